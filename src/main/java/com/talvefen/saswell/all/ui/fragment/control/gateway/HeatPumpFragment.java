/*
 * Shows the properties of one gateway-connected device as a list and lets the user change the
 * first few of them through a shared setting panel. The device is either a heat pump or a
 * mixing-water thermostat, chosen by the isHeatPump argument. newInstance packs the device info
 * and the flag into arguments; onCreate reads them, builds the rows and creates the presenter,
 * which gets the same list and, for a heat pump only, sends an initial query. onCreateView hands
 * the rows to a RecyclerView adapter, and onViewCreated binds the views and wires the seek bar. A
 * row click records its position in selectedIndex and opens the switch, mode or slider part of the
 * panel; confirm reads the visible icon or the slider and passes a setting code and value to the
 * presenter.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.adapter.listview.holder.CommonViewHolder;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;

import item.ListItem;

import app.control.gateway.HeatPumpPresenter;
import app.device.presenter.StateMarker;
import app.ui.list.BaseListAdapter;

import util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The panel's current choice is held only in which icon is visible (open or close; heat, cool or
 * both) and in the seek bar's progress. Confirm reads those views, not a field, so the values it
 * sends are whatever the last row click and option taps left on screen.
 */
public class HeatPumpFragment extends SupportFragment implements StateMarker {
    /**
     * Built in initPresenter from the same items list the adapter shows; every confirmed setting
     * goes out through its sendSetting.
     */
    protected HeatPumpPresenter presenter;
    /**
     * Read from the arguments in onCreate; its gatewayThermostatInfo supplies thermostatId for
     * every setting command and, for the mixing thermostat, the starting value of each row.
     */
    protected ControlGatewayThermostatInfo controlInfo;
    /**
     * Stored in onAttach and used in onViewCreated and initView to lock portrait orientation and
     * fit the title bar.
     */
    protected Activity activity;

    @BindView(R.id.rv_heat_pump_list)
    RecyclerView rvListView;
    @BindView(R.id.ll_sub_title)
    LinearLayout llSubTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题

    @BindView(R.id.rv_setting)
    RelativeLayout rvSetting;//保存、取消区域

    @BindView(R.id.tv_setting)
    TextView tvSetting;//设定提示文字

    @BindView(R.id.ll_switch_setting)
    LinearLayout llSwitchSetting;

    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Unboxed by every if and ternary that tests it, so a fragment whose arguments lack this key
     * throws at the first test in initItems.
     */
    Boolean isHeatPump;//true:热泵  false：混水温控器


    @BindView(R.id.ll_mode_setting)
    LinearLayout llModeSetting;

    @BindView(R.id.iv_heat_cool)
    ImageView ivHeatAndCool;//制热&制冷
    @BindView(R.id.iv_heat)
    ImageView ivHeat;//制热
    @BindView(R.id.iv_cool)
    ImageView ivCool;//制冷
    @BindView(R.id.ll_heat_and_cool)
    LinearLayout llHeatAndCool;

    @BindView(R.id.ll_bar_setting)
    LinearLayout llBarSetting;//拖动条布局

    @BindView(R.id.bar_set_value)
    SeekBar barSetValue;//拖动条
    @BindView(R.id.tv_bar_value)
    TextView tvBarValue;//拖动条数值

    /**
     * Set in onViewCreated and released in onDestroyView; the bound views are only usable between
     * those two calls.
     */
    Unbinder unbinder;
    //设备属性列表
    List<ListItem> items;

    //列表点击记录位置
    int selectedIndex;

    /**
     * Both values are stored as Serializable under the keys that onCreate reads back, so the key
     * strings in the two places must match.
     */
    public static HeatPumpFragment newInstance(ControlGatewayThermostatInfo info, Boolean isHeatPump) {
        Bundle args = new Bundle();

        HeatPumpFragment fragment = new HeatPumpFragment();
        args.putSerializable("arg_heat_pump_control", info);
        args.putSerializable("isHeatPump", isHeatPump);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs after onCreate, so items has already been built by initPresenter when it is passed to
     * initList here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heat_pump_control, container, false);
        // ButterKnife is not bound until onViewCreated, so the list is looked up by id here rather
        // than through rvListView.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_heat_pump_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Row clicks are handled by listeners set on each item view in initList; this listener is
        // on the RecyclerView itself and only logs.
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("选中了", "");
            }
        });
        initList(recyclerView, items);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, controlInfo and isHeatPump stay null, and initPresenter below reads
        // both.
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlGatewayThermostatInfo) args.getSerializable("arg_heat_pump_control");
            isHeatPump = (Boolean) args.getSerializable("isHeatPump");
        }
        // Runs in onCreate, not after the view exists, because the rows must be ready before
        // onCreateView gives them to the adapter.
        initPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before initView, which uses the bound title, panel and seek bar fields.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
    }

    public void initView(View root, Bundle savedInstanceState) {
        ViewUtil.fitTitleBar(llSubTitle, activity);

        // The heat pump shows "heat pump settings" and the mixing thermostat shows "mixing
        // thermostat settings".
        tvTitle.setText(isHeatPump ? "热泵设置" : "混水温控器设置");

        //设定提示框处理
        rvSetting.getBackground().setAlpha(30);

        barSetValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //拖动条进度变化时触发
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The slider opens only for heat-pump rows 2 and 3 and mixing row 4, so this test
                // covers every slider the panel shows.
                if (isHeatPump || selectedIndex == 4) {
                    // Progress is in tenths above 10, with the tenths digit rounded down to 0 or
                    // 5: progress 67 gives 6 + (7 - 2) / 10.0 + 10 = 16.5°, and progress 63 gives
                    // 6 + 0 / 10.0 + 10 = 16.0°.
                    tvBarValue.setText(String.valueOf(barSetValue.getProgress() / 10 + (barSetValue.getProgress() % 10 - (barSetValue.getProgress() % 10 % 5)) / 10.0 + 10) + "°");
                }
            }

            //拖动条开始拖动时触发
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            //拖动条停止拖动时触发
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Replaces the field and calls refresh on the adapter attached to rvListView, so it needs the
     * bound view and works only between onViewCreated and onDestroyView.
     */
    public void refreshItems(List<ListItem> items) {
        this.items = items;
        ((BaseListAdapter) rvListView.getAdapter()).refresh();
    }

    /**
     * items must exist before the presenter is built, because the presenter is given that list
     * instance.
     */
    public void initPresenter() {
        initItems();
        presenter = new HeatPumpPresenter(this, controlInfo, items, isHeatPump);
        //混水板不发查询指令
        if (isHeatPump) {
            // The query takes token, deviceId, thermostatId and networkMode from controlInfo, so a
            // heat pump's info must carry all four.
            presenter.sendCommand(controlInfo.token, controlInfo.gatewayThermostatInfo.deviceId, controlInfo.gatewayThermostatInfo.thermostatId, controlInfo.networkMode);
        }
    }

    /**
     * Row order is the contract for the rest of the fragment: the arrow rule in initList, the
     * click switch and the confirm switch all branch on position. Inserting or reordering rows
     * changes which setting a position opens and sends.
     */
    public void initItems() {
        items = new ArrayList<>();

        if (isHeatPump) {
            // Heat-pump rows start with fixed values and have arrows only on the first four:
            // power, work mode, return-water target and tank target. The two targets must keep the
            // one-decimal form, such as "16.0", that the slider setup parses.
            ListItem item = new ListItem();
            item.setTitle("开关机状态");
            item.setParams("开启");
            items.add(item);

            item = new ListItem();
            item.setTitle("工作模式设定");
            item.setParams("制热");
            items.add(item);

            item = new ListItem();
            item.setTitle("回水温度设定");
            item.setParams("16.0");
            items.add(item);

            item = new ListItem();
            item.setTitle("水箱温度设定");
            item.setParams("16.0");
            items.add(item);

            item = new ListItem();
            item.setTitle("系统故障1");
            item.setParams("--");
            items.add(item);

            item = new ListItem();
            item.setTitle("系统故障2");
            item.setParams("--");
            items.add(item);

            item = new ListItem();
            item.setTitle("系统故障3");
            item.setParams("--");
            items.add(item);

            item = new ListItem();
            item.setTitle("系统故障4");
            item.setParams("--");
            items.add(item);

            item = new ListItem();
            item.setTitle("压机电流");
            item.setParams("20");
            items.add(item);

            item = new ListItem();
            item.setTitle("回水温度");
            item.setParams("12.0");
            items.add(item);

            item = new ListItem();
            item.setTitle("出水温度");
            item.setParams("12.0");
            items.add(item);

            item = new ListItem();
            item.setTitle("水箱温度温度");
            item.setParams("12.0");
            items.add(item);

            item = new ListItem();
            item.setTitle("室外温度");
            item.setParams("12.0");
            items.add(item);

            item = new ListItem();
            item.setTitle("盘管温度");
            item.setParams("13.0");
            items.add(item);

            item = new ListItem();
            item.setTitle("吸气温度");
            item.setParams("30.0");
            items.add(item);

            item = new ListItem();
            item.setTitle("压机运行频率");
            item.setParams("11");
            items.add(item);

            item = new ListItem();
            item.setTitle("制流风机转速");
            item.setParams("33");
            items.add(item);

            item = new ListItem();
            item.setTitle("高压压力值");
            item.setParams("22");
            items.add(item);

            item = new ListItem();
            item.setTitle("EVI回路力压值");
            item.setParams("11");
            items.add(item);

            item = new ListItem();
            item.setTitle("经济器出温度");
            item.setParams("13.0");
            items.add(item);

            item = new ListItem();
            item.setTitle("经济器进温度");
            item.setParams("13.5");
            items.add(item);
        } else {
            // Mixing-thermostat rows take their values from the device info at creation; rows 0 to
            // 4 (power, mode, pump switch, valve switch, target temperature) are the editable
            // ones.
            ListItem item = new ListItem();
            item.setTitle("开关机状态");
            item.setParams(controlInfo.gatewayThermostatInfo.power ? "开启" : "关闭");
            items.add(item);

            item = new ListItem();
            item.setTitle("冷热模式");
            // runMode "1" shows heat and any other value shows cool; runMode must not be null,
            // since equals is called on it.
            item.setParams(!controlInfo.gatewayThermostatInfo.runMode.equals("1") ? "制冷" : "制热");
            items.add(item);

            item = new ListItem();
            item.setTitle("水泵开关");
            item.setParams(controlInfo.gatewayThermostatInfo.waterPumpStatus ? "开启" : "关闭");
            items.add(item);

            item = new ListItem();
            item.setTitle("阀门开关");
            item.setParams(controlInfo.gatewayThermostatInfo.valveStatus ? "开启" : "关闭");
            items.add(item);

            item = new ListItem();
            item.setTitle("制冷温度设定");
            item.setParams(controlInfo.gatewayThermostatInfo.targetTemperature + "°");
            items.add(item);

            item = new ListItem();
            item.setTitle("工作状态");
            item.setParams(controlInfo.gatewayThermostatInfo.outputStatus ? "工作" : "停止");
            items.add(item);

            item = new ListItem();
            item.setTitle("水泵状态");
            // Reads the same waterPumpStatus flag as row 2, but sits past position 4, so it has no
            // arrow and opens no panel.
            item.setParams(controlInfo.gatewayThermostatInfo.waterPumpStatus ? "开启" : "关闭");
            items.add(item);

            item = new ListItem();
            item.setTitle("出水温度");
            item.setParams(controlInfo.gatewayThermostatInfo.outWaterTemp + "°");
            items.add(item);

            item = new ListItem();
            item.setTitle("当前阀门开度");
            item.setParams(controlInfo.gatewayThermostatInfo.valveValue + "%");
            items.add(item);

            item = new ListItem();
            item.setTitle("回水温度");
            item.setParams(controlInfo.gatewayThermostatInfo.inWaterTemp + "°");
            items.add(item);
        }
    }

    /**
     * bindItem runs for each row as it is bound and sets the text, arrow and click listener again
     * every time. A recycled row view therefore always carries the position it currently shows.
     */
    private void initList(RecyclerView rvListView, List<ListItem> items) {
        rvListView.setAdapter(new BaseListAdapter<ListItem>(getActivity(), items, R.layout.item_content_layout) {
            @Override
            public void bindItem(CommonViewHolder holder, ListItem item, final int position) {
                holder.setText(R.id.txt_title, item.getTitle());
                holder.setText(R.id.txt_params, item.getParams());

                // Arrows mark the rows the click switch opens a panel for: positions 0 to 3 on a
                // heat pump and 0 to 4 on the mixing thermostat.
                if (isHeatPump ? position > 3 : position > 4) {
                    holder.setVisible(R.id.img_jt, false);
                } else {
                    holder.setVisible(R.id.img_jt, true);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded for every row, including those the switch below ignores;
                        // confirm and the seek bar listener both read it.
                        selectedIndex = position;
                        switch (position) {
                            case 0:
                                tvSetting.setText("开关机");
                                rvSetting.setVisibility(View.VISIBLE);
                                llSwitchSetting.setVisibility(View.VISIBLE);
                                llModeSetting.setVisibility(View.GONE);
                                llBarSetting.setVisibility(View.GONE);
                                // Any value other than "关闭" (off) counts as on and shows the open
                                // icon.
                                if (item.getParams().equals("关闭")) {
                                    ivClose.setVisibility(View.VISIBLE);
                                    ivOpen.setVisibility(View.INVISIBLE);
                                } else {
                                    ivClose.setVisibility(View.INVISIBLE);
                                    ivOpen.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 1:
                                if (isHeatPump) {
                                    tvSetting.setText("工作模式");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.GONE);
                                    llModeSetting.setVisibility(View.VISIBLE);
                                    llBarSetting.setVisibility(View.GONE);

                                    // The mode row's text selects the icon: "制冷" shows cool, "制热"
                                    // shows heat, and any other text shows the combined
                                    // heat-and-cool option.
                                    if (item.getParams().equals("制冷")) {
                                        ivHeatAndCool.setVisibility(View.INVISIBLE);
                                        ivHeat.setVisibility(View.INVISIBLE);
                                        ivCool.setVisibility(View.VISIBLE);
                                    } else if (item.getParams().equals("制热")) {
                                        ivHeatAndCool.setVisibility(View.INVISIBLE);
                                        ivHeat.setVisibility(View.VISIBLE);
                                        ivCool.setVisibility(View.INVISIBLE);
                                    } else {
                                        ivHeatAndCool.setVisibility(View.VISIBLE);
                                        ivHeat.setVisibility(View.INVISIBLE);
                                        ivCool.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    tvSetting.setText("冷热模式");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.GONE);
                                    llModeSetting.setVisibility(View.VISIBLE);
                                    llBarSetting.setVisibility(View.GONE);
                                    // The mixing thermostat offers only heat or cool, so the
                                    // combined option is hidden and confirm picks between codes 1
                                    // and 2.
                                    llHeatAndCool.setVisibility(View.GONE);//混水温控器不需要显示
                                    if (item.getParams().equals("制冷")) {
                                        ivHeat.setVisibility(View.INVISIBLE);
                                        ivCool.setVisibility(View.VISIBLE);
                                    } else {
                                        ivHeat.setVisibility(View.VISIBLE);
                                        ivCool.setVisibility(View.INVISIBLE);
                                    }
                                }
                                break;
                            case 2:
                                if (isHeatPump) {
                                    tvSetting.setText("回水温度");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.GONE);
                                    llModeSetting.setVisibility(View.GONE);
                                    llBarSetting.setVisibility(View.VISIBLE);
                                    // The maximum is set before the progress so the new value is
                                    // not clamped by an earlier maximum. 450 tenths above 10 is a
                                    // top value of 55.0°.
                                    barSetValue.setMax(450);
                                    // The row text is turned back into progress: "16.0" becomes
                                    // "160", and subtracting 100 gives 60, which the listener
                                    // shows again as 16.0°.
                                    barSetValue.setProgress(Integer.valueOf(item.getParams().replace(".", "").replace("°", "")) - 100);
                                    // Written after setProgress, so it replaces any text the seek
                                    // bar listener wrote while the progress was being set.
                                    tvBarValue.setText(item.getParams());
                                } else {
                                    tvSetting.setText("水泵开关");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.VISIBLE);
                                    llModeSetting.setVisibility(View.GONE);
                                    llBarSetting.setVisibility(View.GONE);
                                    if (item.getParams().equals("关闭")) {
                                        ivClose.setVisibility(View.VISIBLE);
                                        ivOpen.setVisibility(View.INVISIBLE);
                                    } else {
                                        ivClose.setVisibility(View.INVISIBLE);
                                        ivOpen.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            case 3:
                                if (isHeatPump) {
                                    tvSetting.setText("水箱温度");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.GONE);
                                    llModeSetting.setVisibility(View.GONE);
                                    llBarSetting.setVisibility(View.VISIBLE);
                                    barSetValue.setMax(450);
                                    barSetValue.setProgress(Integer.valueOf(item.getParams().replace(".", "").replace("°", "")) - 100);
                                    tvBarValue.setText(item.getParams());
                                } else {
                                    tvSetting.setText("阀门开关");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.VISIBLE);
                                    llModeSetting.setVisibility(View.GONE);
                                    llBarSetting.setVisibility(View.GONE);
                                    if (item.getParams().equals("关闭")) {
                                        ivClose.setVisibility(View.VISIBLE);
                                        ivOpen.setVisibility(View.INVISIBLE);
                                    } else {
                                        ivClose.setVisibility(View.INVISIBLE);
                                        ivOpen.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            // Position 4 opens a panel only for the mixing thermostat; on a heat
                            // pump that row is read-only.
                            case 4:
                                if (!isHeatPump) {
                                    tvSetting.setText("制冷温度设定");
                                    rvSetting.setVisibility(View.VISIBLE);
                                    llSwitchSetting.setVisibility(View.GONE);
                                    llModeSetting.setVisibility(View.GONE);
                                    llBarSetting.setVisibility(View.VISIBLE);
                                    // Tenths of a degree above 10, as on the heat pump's bars:
                                    // 10.0 to 24.0 degrees.
                                    barSetValue.setMax(140);
                                    // The mixing-board target is written as targetTemperature +
                                    // "°". Parsing then depends on how that value prints: a value
                                    // without a decimal digit gives a progress outside the bar.
                                    barSetValue.setProgress(Integer.valueOf(item.getParams().replace(".", "").replace("°", "")) - 100);
                                    tvBarValue.setText(item.getParams());
                                }
                        }
                    }
                });
            }
        });
    }


    /**
     * Option taps only change which icon is visible and return, so the panel stays open. Back pops
     * the fragment and returns. Cancel and confirm break out of the switch and reach the line that
     * hides the panel.
     */
    @OnClick({R.id.iv_title_back, R.id.btn_cancel_setting, R.id.btn_confirm_setting, R.id.tv_open, R.id.tv_close,
            R.id.tv_heat_cool, R.id.tv_heat, R.id.tv_cool})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                pop();
                return;

            case R.id.btn_cancel_setting:
                //取消设定
                break;

            case R.id.btn_confirm_setting:
                //确认设定
                switch (selectedIndex) {
                    case 0:
                        //开关机
                        if (ivClose.getVisibility() == View.VISIBLE) {
                            presenter.sendSetting("41", controlInfo.gatewayThermostatInfo.thermostatId + "," + "0");
                        } else {
                            presenter.sendSetting("41", controlInfo.gatewayThermostatInfo.thermostatId + "," + "1");
                        }

                        break;

                    case 1:
                        // Heat-pump work mode sends "0" for heat and cool, "1" for heat, and "2"
                        // when only the cool icon is shown.
                        if (isHeatPump) {
                            //工作模式
                            if (ivHeatAndCool.getVisibility() == View.VISIBLE) {
                                presenter.sendSetting("23", "0");
                            } else if (ivHeat.getVisibility() == View.VISIBLE) {
                                presenter.sendSetting("23", "1");
                            } else {
                                presenter.sendSetting("23", "2");
                            }
                        } else {
                            //冷热模式
                            if (ivHeat.getVisibility() == View.VISIBLE) {
                                presenter.sendSetting("03", "1");
                            } else {
                                presenter.sendSetting("03", "2");
                            }
                        }

                        break;

                    case 2:
                        if (isHeatPump) {
                            // Uses the same rounding as the slider label, so the value sent
                            // matches what is displayed: progress 67 sends thermostatId followed
                            // by ",16.5" under code "21".
                            presenter.sendSetting("21", controlInfo.gatewayThermostatInfo.thermostatId + "," + String.valueOf(barSetValue.getProgress() / 10 + (barSetValue.getProgress() % 10 - (barSetValue.getProgress() % 10 % 5)) / 10.0 + 10));
                        } else {
                            if (ivClose.getVisibility() == View.VISIBLE) {
                                presenter.sendSetting("34", controlInfo.gatewayThermostatInfo.thermostatId + "," + "0");
                            } else {
                                presenter.sendSetting("34", controlInfo.gatewayThermostatInfo.thermostatId + "," + "1");
                            }
                        }

                        break;

                    case 3:
                        if (isHeatPump) {
                            // Tank target follows the same rule under code "22"; progress 60, for
                            // example, sends thermostatId followed by ",16.0".
                            presenter.sendSetting("22", controlInfo.gatewayThermostatInfo.thermostatId + "," + String.valueOf(barSetValue.getProgress() / 10 + (barSetValue.getProgress() % 10 - (barSetValue.getProgress() % 10 % 5)) / 10.0 + 10));
                        } else {
                            if (ivClose.getVisibility() == View.VISIBLE) {
                                presenter.sendSetting("35", controlInfo.gatewayThermostatInfo.thermostatId + "," + "0");
                            } else {
                                presenter.sendSetting("35", controlInfo.gatewayThermostatInfo.thermostatId + "," + "1");
                            }
                        }

                        break;

                    case 4:
                        // The slider value is converted with the same formula as the label before
                        // it is sent under code "35".
                        presenter.sendSetting("35", controlInfo.gatewayThermostatInfo.thermostatId + "," + String.valueOf(barSetValue.getProgress() / 10 + (barSetValue.getProgress() % 10 - (barSetValue.getProgress() % 10 % 5)) / 10.0 + 10));
                        break;
                }


                break;

            case R.id.tv_open:
                // Tap targets for the switch options; confirm later reads these icons to choose
                // between 0 and 1.
                ivClose.setVisibility(View.INVISIBLE);
                ivOpen.setVisibility(View.VISIBLE);
                return;

            case R.id.tv_close:
                ivClose.setVisibility(View.VISIBLE);
                ivOpen.setVisibility(View.INVISIBLE);
                return;

            case R.id.tv_heat_cool:
                // Exactly one of the three mode icons is left visible, which is what the confirm
                // branch for position 1 tests.
                ivHeat.setVisibility(View.INVISIBLE);
                ivHeatAndCool.setVisibility(View.VISIBLE);
                ivCool.setVisibility(View.INVISIBLE);
                return;

            case R.id.tv_heat:
                ivHeat.setVisibility(View.VISIBLE);
                ivHeatAndCool.setVisibility(View.INVISIBLE);
                ivCool.setVisibility(View.INVISIBLE);
                return;

            case R.id.tv_cool:
                ivHeat.setVisibility(View.INVISIBLE);
                ivHeatAndCool.setVisibility(View.INVISIBLE);
                ivCool.setVisibility(View.VISIBLE);
                return;

            default:
                return;
        }

        //只有确认或取消后才关闭设定框
        rvSetting.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are released here, so nothing may touch the panel or list fields after this
        // point until the view is created again.
        unbinder.unbind();
    }

}
