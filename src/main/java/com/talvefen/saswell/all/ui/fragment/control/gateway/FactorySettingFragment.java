/*
 * Shows a gateway's factory-settings list. Each row is a module built from the thermostat count
 * and a permission string, and tapping a row opens a nested list of parameters for that module.
 * onCreate reads the thermostat list and the permission from the arguments and runs initData, so
 * the module list and the ThermostatListPresenter exist before onCreateView builds the adapters.
 * The outer adapter keeps one row expanded at a time, tracked in expandedPosition. A row tap first
 * stops the presenter's refresh, then sets either a run mode or a fan speed on it.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.adapter.listview.holder.CommonViewHolder;
import com.talvefen.saswell.all.adapter.recyclerview.ParamListAdapter;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;

import app.ui.list.BaseListAdapter;
import app.control.gateway.ThermostatListPresenter;

import entity.DeviceItem;
import entity.ModuleItem;

import util.ModuleUtil;
import util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import me.yokeyword.fragmentation.SupportFragment;

public class FactorySettingFragment extends SupportFragment {
    Unbinder unbinder;
    TextView tvTitle;
    LinearLayout llSubTitle;
    RecyclerView rvListView;

    protected Activity activity;
    /**
     * A ThermostatListPresenter despite the field name. Row taps call stopRefresh, setRunMode and
     * setFanSpeed on it.
     */
    private ThermostatListPresenter settingAdapter;
    /**
     * -1 means no row is open. Any other value is an index into the module rows, and only that row
     * shows its nested list.
     */
    private int expandedPosition;
    public List<ModuleItem> moduleList;
    /**
     * networkMode and gatewayKey are passed on, as they stand here, to each ParamListAdapter and
     * to the presenter.
     */
    public ControlManager.NetworkMode networkMode;
    private List<GatewayThermostatInfo> thermostatInfos;
    public String gatewayKey, settingPermission;

    /**
     * The list and the permission are stored under the keys that onCreate reads back, so the two
     * places must use the same key strings.
     */
    public static FactorySettingFragment newInstance(ArrayList<GatewayThermostatInfo> infos, String SettingPermission) {
        Bundle args = new Bundle();
        FactorySettingFragment fragment = new FactorySettingFragment();
        args.putSerializable("arg_ventialtor_factory_control", infos);

        args.putSerializable("SettingPermission", SettingPermission);

        fragment.setArguments(args);
        return fragment;
    }

    private void setupModuleAdapter(final RecyclerView recyclerView, final List<ModuleItem> modules) {
        recyclerView.setAdapter(new BaseListAdapter<ModuleItem>(getActivity(), modules, R.layout.item_module_layout) {
            @Override
            public void bindItem(CommonViewHolder holder, final ModuleItem item, final int position) {
                //设置标题
                holder.setText(R.id.txt_name, item.getName() + "");

                final ImageView icon = (ImageView) holder.getView(R.id.img_dri);

                final RecyclerView titleRecycler = (RecyclerView) holder.getView(R.id.titleRecycler);
                // Visibility and arrow rotation are worked out again on every bind, so a recycled
                // row keeps no open or closed state from the row that used it before.
                titleRecycler.setVisibility(position == expandedPosition ? View.VISIBLE : View.GONE);
                icon.setRotation(position == expandedPosition ? 90f : 0f);

                // The first two modules use the fixed id "19", the rest map to the thermostats
                String id;
                // For example, position 3 takes the thermostatId at index 1 of thermostatInfos.
                // This mapping matches the ids that initData writes onto moduleList.
                if (position < 2) {
                    id = "19";
                } else {
                    id = thermostatInfos.get(position - 2).thermostatId;
                }

                // A new inner adapter is built on every bind, from this row's device items and the
                // id chosen above.
                setupDeviceAdapter(titleRecycler, modules.get(position).getDeviceItems(), id);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refresh is stopped before both collapsing and expanding.
                        settingAdapter.stopRefresh();
                        if (titleRecycler.getVisibility() == View.VISIBLE) {
                            // Collapsing clears expandedPosition, so a later rebind keeps this row
                            // closed.
                            expandedPosition = -1;
                            titleRecycler.setVisibility(View.GONE);
                            icon.setRotation(0f);
                        } else {
                            // The row open before closes when its row is bound again.
                            expandedPosition = position;
                            notifyDataSetChanged();
                            // The first two rows set run mode 0. Other rows pass their own row
                            // position to setFanSpeed, so row 4 passes 4, not the thermostat index
                            // 2.
                            if (position < 2) {
                                settingAdapter.setRunMode(0);
                            } else {
                                settingAdapter.setFanSpeed(position);
                            }
                            titleRecycler.setVisibility(View.VISIBLE);
                            icon.setRotation(90f);
                        }

                    }
                });
            }
        });
    }

    /**
     * Every inner list gets the deviceId of the first thermostat, whatever the row, together with
     * that row's id, so thermostatInfos must not be empty.
     */
    private void setupDeviceAdapter(RecyclerView recyclerView, List<DeviceItem> items, String id) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);


        recyclerView.setAdapter(new ParamListAdapter(getActivity(), items, gatewayKey, thermostatInfos.get(0).deviceId, id, networkMode));

    }

    /**
     * Builds the modules from the thermostat count and stamps each one with the same id rule that
     * bindItem uses. It needs at least one thermostat, and at least as many as the module count
     * minus two.
     */
    public void initData() {
        expandedPosition = -1;
        moduleList = ModuleUtil.buildModules(thermostatInfos.size(), settingPermission);
        for (int i = 0; i < moduleList.size(); i++) {
            moduleList.get(i).thermostatId = i < 2 ? "19" : thermostatInfos.get(i - 2).thermostatId;
        }
        // The presenter gets this fragment and the same moduleList instance that the outer adapter
        // is later built from.
        settingAdapter = new ThermostatListPresenter(this, thermostatInfos, moduleList, gatewayKey, thermostatInfos.get(0).deviceId, networkMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_setting_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.modeRecycler);

        //设置recycelView布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("选中了", "");
            }
        });
        // moduleList must already exist at this point, which holds because onCreate ran initData.
        setupModuleAdapter(recyclerView, moduleList);
        return view;

    }

    @Override
    public void onAttach(Context context) {
        // The activity is kept for onViewCreated, which locks orientation and fits the title bar
        // against it.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // bind fills tvTitle, llSubTitle and rvListView, so it must come before initView, which
        // uses the first two.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
    }

    public void initView(View view, Bundle savedInstanceState) {
        ViewUtil.fitTitleBar(llSubTitle, activity);
        tvTitle.setText("工厂设置");
    }

    /**
     * Replaces the moduleList field and calls refresh on the adapter of rvListView. That view has
     * the id modeRecycler, the same list onCreateView set the module adapter on.
     */
    public void refreshModules(List<ModuleItem> modules) {
        moduleList = modules;
        BaseListAdapter adapter = (BaseListAdapter) rvListView.getAdapter();
        adapter.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            thermostatInfos = (List<GatewayThermostatInfo>) bundle.getSerializable("arg_ventialtor_factory_control");
            settingPermission = (String) bundle.getSerializable("SettingPermission");
        }
        // initData runs here rather than in onCreateView, so the presenter and the modules are
        // built once per fragment instance.
        initData();
    }

    /**
     * Reached through the binding's debounced listener. Only the title-back id is handled, and it
     * pops this fragment off the stack.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                pop();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released after the base class tears the view down. unbind throws if it is
        // called a second time.
        unbinder.unbind();
    }


}
