/*
 * Shows a device's controls as a list in which each DeviceItem becomes either a toggle row or a
 * parameter row, picked by the item's own type value. Tapping a toggle row sends "1" or "0" for
 * the item's code. Tapping a parameter row's header opens a horizontal picker, built by
 * setupParamRecycler, that settles on one value at a time and sends the value it comes to rest on.
 * Every command goes through SasManager with the device id, gateway id and network mode given to
 * the constructor. The row position kept in expandedPosition is the one that reopens when rows are
 * rebound.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.adapter.listview.holder.CommonViewHolder;

import command.SasManager;

import app.ui.list.BaseListAdapter;

import entity.DeviceItem;

import java.util.List;

import manager.device.control.ControlManager;

public class ParamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared in onCreateViewHolder with the value getItemViewType returns, which is
     * DeviceItem.getType(). Type 1 builds a toggle row and type 2 a parameter row; only these two
     * values produce a holder.
     */
    private static int TYPE_SWITCH = 1;
    private static int TYPE_PARAMS = 2;
    /**
     * Written by every parameter picker's scroll listener with the last state it reported, so all
     * pickers in this adapter share the one value.
     */
    private        int scrollState;
    private Context       context;
    private List<DeviceItem> items;

    private String deviceId;
    private String gatewayId;
    private        ControlManager.NetworkMode networkMode;
    /**
     * Static, so it is shared by every instance of this adapter. It starts at 0, which opens the
     * first row on its first bind if that row is a parameter row; -1 matches no row.
     */
    private static int expandedPosition = 0;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so changes made to it show after the adapter is notified. The
     * inflater is created once here and reused for every holder.
     */
    public ParamListAdapter(Context context, List<DeviceItem> items, String deviceId, String gatewayId, String title, ControlManager.NetworkMode networkMode) {
        this.context = context;
        this.items = items;
        this.deviceId = deviceId;
        this.networkMode = networkMode;
        this.gatewayId = gatewayId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports 0 rows, so getItemViewType and onBindViewHolder are never
        // asked to index it.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        DeviceItem item = items.get(position);
        return item.getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DeviceItem item = items.get(position);
        if (holder instanceof SwitchItemHolder) {
            SwitchItemHolder switchItemHolder = (SwitchItemHolder) holder;
            // Only the exact string "1" shows the open icon; "0" and any other value show the
            // closed icon.
            final String data = item.getValue();
            // String concatenation turns a null title into the text "null" rather than failing.
            switchItemHolder.titleView.setText(item.getTitle() + "");
            if (data.equals("1")) {
                switchItemHolder.switchView.setImageResource(R.mipmap.ic_open);
            } else {
                switchItemHolder.switchView.setImageResource(R.mipmap.ic_close);
            }
            // The listener is set again on every bind so that it captures this row's current item.
            // It reads item.getValue() at tap time rather than the bind-time data, so taps on the
            // same row alternate between the two commands.
            switchItemHolder.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items without a code ignore taps completely, and their icon stays as bound.
                    if (item.getCode() == null) {
                        return;
                    }
                    // The icon flips right away, before the device confirms, and the item's value
                    // follows it, so each tap sends the opposite of the previous one.
                    if (item.getValue().equals("0")) {
                        switchItemHolder.switchView.setImageResource(R.mipmap.ic_open);
                        if (item.getCode() == null) {
                            return;
                        }
                        // The new value is stored before the command is sent, so the next tap and
                        // any rebind, which reads item.getValue() again, already see the toggled
                        // state.
                        item.setValue("1");
                        SasManager.getInstance().sendCommand(deviceId, gatewayId, item.getCode(), "1", networkMode);
                    } else {
                        switchItemHolder.switchView.setImageResource(R.mipmap.ic_close);
                        if (item.getCode() == null) {
                            return;
                        }
                        item.setValue("0");
                        SasManager.getInstance().sendCommand(deviceId, gatewayId, item.getCode(), "0", networkMode);
                    }
                }
            });
        } else {
            // Any holder that is not a toggle holder is treated as a parameter row here.
            ParamItemHolder paramItemHolder = (ParamItemHolder) holder;
            final List<String> params = item.getParams();
            paramItemHolder.titleView.setText(item.getTitle());
            // Value and unit are joined with no separator, for example "22" and "°C" give "22°C".
            paramItemHolder.valueView.setText(item.getValue() + item.getUnit());
            // Holders are recycled, so each bind first resets the row to collapsed (arrow at 180,
            // list gone). Without this, a holder last shown expanded for another row would stay
            // open.
            paramItemHolder.arrowView.setRotation(180);
            paramItemHolder.paramsContainer.setVisibility(View.GONE);
            // 判断当前是否为展开状态的position
            if (expandedPosition == position) {
                // 判断当前列表滚动的状态，只有当前列表是静止滚动状态，才让item展开显示参数列表
                if (paramItemHolder.paramsRecycler.getScrollState() == 0) {
                    paramItemHolder.paramsContainer.setVisibility(View.VISIBLE);
                }
            }
            // 如果参数代码为 null，不显示箭头图标
            if (item.getCode() == null) {
                paramItemHolder.arrowView.setVisibility(View.GONE);
            }
            // 给参数显示按钮设置点击事件，用于展开和收起参数列表
            paramItemHolder.paramsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果参数代码为 null，点击事件不做任何反应
                    if (item.getCode() == null) {
                        return;
                    }
                    // 如果参数列表为展开状态，收起参数列表，箭头旋转回去
                    if (paramItemHolder.paramsContainer.getVisibility() == View.VISIBLE) {
                        // -1 matches no position, so after a collapse no row reopens when rows are
                        // rebound.
                        expandedPosition = -1;
                        paramItemHolder.paramsContainer.setVisibility(View.GONE);
                        paramItemHolder.arrowView.setRotation(180);
                    } else {
                        // Remembers this row's bind-time position so that the next bind of that
                        // position shows the list open again.
                        expandedPosition = position;
                        paramItemHolder.paramsContainer.setVisibility(View.VISIBLE);
                        paramItemHolder.arrowView.setRotation(270);
                    }
                }
            });
            // A new adapter, layout manager, snap helper and scroll listener are attached on every
            // bind, in place of the ones a recycled holder's picker had.
            setupParamRecycler(paramItemHolder.paramsRecycler, item, params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which means the row kind follows the data rather
        // than the position.
        if (viewType == TYPE_SWITCH) {
            return new SwitchItemHolder(inflater.inflate(R.layout.item_switch_layout, parent, false));
        } else if (viewType == TYPE_PARAMS) {
            return new ParamItemHolder(inflater.inflate(R.layout.item_content_layout, parent, false));
        } else if (viewType == TYPE_PARAMS) {
            return new ContentHolder(inflater.inflate(R.layout.item_content_layout, parent, false));
        }
        return null;
    }

    /**
     * Caches the title and switch icon once, when the holder is created, so binds do not repeat
     * the view lookups.
     */
    public class SwitchItemHolder extends RecyclerView.ViewHolder {

        private TextView  titleView;
        private ImageView switchView;

        public SwitchItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title_name);
            switchView = (ImageView) itemView.findViewById(R.id.img_switch);
        }
    }

    /**
     * Looks up once the header, value text, arrow, collapsible container and nested picker that
     * onBindViewHolder fills on every bind.
     */
    public class ParamItemHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RelativeLayout paramsLayout;
        private LinearLayout paramsContainer;
        private TextView valueView;
        private ImageView arrowView;
        private RecyclerView paramsRecycler;

        public ParamItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            paramsLayout = (RelativeLayout) itemView.findViewById(R.id.rl_params);
            paramsContainer = (LinearLayout) itemView.findViewById(R.id.ll_params);
            valueView = (TextView) itemView.findViewById(R.id.txt_params);
            arrowView = (ImageView) itemView.findViewById(R.id.img_jt);
            paramsRecycler = (RecyclerView) itemView.findViewById(R.id.paramsRecycler);
        }
    }

    /**
     * Builds one row's picker. Each param string becomes a text entry, BannerLayoutManager lays
     * the entries out, and PagerSnapHelper makes a scroll settle on exactly one entry. When
     * scrolling stops, the entry at the snapped position is sent as the new value. The listener
     * reads item.getParams() again at that moment rather than using the params argument.
     */
    private void setupParamRecycler(RecyclerView recyclerView, final DeviceItem item, List<String> params) {
        final BaseListAdapter<String> adapter = new BaseListAdapter<String>(context, params, R.layout.item_param_layout) {
            @Override
            public void bindItem(CommonViewHolder holder, final String data, int position) {
                TextView textView = (TextView) holder.getView(R.id.item_param_name);
                textView.setText(data);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an entry only shows a toast with its text. Commands are sent
                        // only by the scroll listener below.
                        Toast.makeText(ParamListAdapter.this.context, "点击：" + data, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        final BannerLayoutManager layoutManager = new BannerLayoutManager();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        //将RecyclerView的滚动或移动与Banner中的Item一对一结合
        recyclerView.setOnFlingListener(null);
        recyclerView.clearOnScrollListeners();
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // 当滚动停止时，获取到当前item的位置，用于提交设置数据
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once the picker is idle, so a fling sends one command for the final
                // entry, not one per entry passed. For params ["16","17","18"] settling on the
                // middle entry, position is 1 and "17" is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    int position = layoutManager.getPosition(view);
                    Log.e("滑动至position", String.valueOf(position));
                    // Items without a code still log the position but send nothing.
                    if (item.getCode() != null) {
                        SasManager.getInstance().sendCommand(deviceId, gatewayId, item.getCode(), (String) item.getParams().get(position), networkMode);
                    }
                }
                // Recorded for every state change, not only idle.
                ParamListAdapter.this.scrollState = newState;
            }
        });
    }

    /**
     * Looks up the same views as ParamItemHolder but keeps them in locals, so the holder itself
     * holds no references to them.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {

        public ContentHolder(View itemView) {
            super(itemView);
            TextView titleView = (TextView) itemView.findViewById(R.id.txt_title);
            RelativeLayout paramsLayout = (RelativeLayout) itemView.findViewById(R.id.rl_params);
            LinearLayout paramsContainer = (LinearLayout) itemView.findViewById(R.id.ll_params);
            TextView valueView = (TextView) itemView.findViewById(R.id.txt_params);
            ImageView arrowView = (ImageView) itemView.findViewById(R.id.img_jt);
            RecyclerView paramsRecycler = (RecyclerView) itemView.findViewById(R.id.paramsRecycler);
        }
    }
}
