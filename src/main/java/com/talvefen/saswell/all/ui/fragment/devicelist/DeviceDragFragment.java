/*
 * Shows the cached thermostat names in a vertical list whose rows can be reordered by dragging.
 * initViews builds the list from DeviceCache, hands the adapter to a DragItemTouchCallback and
 * attaches an ItemTouchHelper built on that callback to the RecyclerView. The adapter gets this
 * fragment as its OnStartDragListener, so any drag it requests is started through onStartDrag on
 * that helper. Tapping the back icon asks the presenter to refresh.
 */
package com.talvefen.saswell.all.ui.fragment.devicelist;

import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.ModelView;
import app.thermostat.gateway.GatewayPresenter;
import app.thermostat.gateway.GatewayScreen;
import app.control.thermostat.ControlPagePresenter;
import app.core.module.main.recycler.helper.DragItemTouchCallback;
import app.core.module.main.recycler.helper.ListDivider;
import app.core.module.main.recycler.helper.OnStartDragListener;
import app.state.DeviceCache;

import manager.device.control.ControlManager;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.adapter.recyclerview.DragItemAdapter;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

import java.util.ArrayList;

import util.ResourceUtil;

public class DeviceDragFragment extends BaseStatusBarFragment<GatewayPresenter> implements GatewayScreen, OnStartDragListener {

    /**
     * Assigned by DeviceDragFragment_ViewBinding before initViews uses them.
     */
    ImageView ivTitleBack;
    TextView tvTitle;
    AppBarLayout appbar;
    RecyclerView recycler;

    DragItemAdapter adapter;
    /**
     * Created in initViews; onStartDrag relies on it, so drags can only start after the view is
     * set up.
     */
    private ItemTouchHelper itemTouchHelper;

    public DeviceDragFragment() {
        String imageCachePath = Environment.getExternalStorageDirectory().getPath() + "/";
    }

    @Override
    protected String getTitle2(){
        return ResourceUtil.getString(R.string.group_management);
    }

    public static DeviceDragFragment newInstance() {
        return new DeviceDragFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drag_layout;
    }

    @Override
    public ModelView createPresenter() {
        return ControlPagePresenter.create();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the row to the helper attached to the list, which then moves it with the finger
        // and reports the moves to its callback.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        tvTitle.setText(R.string.group_management);
        // The adapter is given the shared DeviceCache.thermostatNames list, so a reorder done through the
        // adapter can be seen by other users of that cache. Login clears it; it is filled here from
        // the room names the device list load collected.
        if (DeviceCache.thermostatNames == null) {
            DeviceCache.thermostatNames = new ArrayList<>(DeviceCache.cachedRoomName);
        }
        adapter = new DragItemAdapter(DeviceCache.thermostatNames, this);
        // Changes in the adapter's contents do not change the RecyclerView's own size, so a
        // reorder does not force it to be measured again.
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.addItemDecoration(new ListDivider(activity, LinearLayout.VERTICAL));

        // The callback is built on the same adapter that the list shows, so the touch helper and
        // the list act on one data set.
        DragItemTouchCallback callback = new DragItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recycler);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back icon is handled; each tap runs the presenter's refresh.
            case R.id.iv_title_back:
                presenter.refresh();
                break;
        }
    }

    /**
     * Group management is only offered in Wi-Fi mode.
     */
    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return ControlManager.NetworkMode.WIFI_MODE;
    }

    @Override
    public String getToken() {
        // Returns the token field inherited from the base fragment; nothing in this class sets it.
        return token;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
