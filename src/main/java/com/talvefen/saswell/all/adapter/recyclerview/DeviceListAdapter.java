/*
 * Shows a mixed list of devices in which each item's type number picks a row layout and a binder
 * class that fills that row. Binding passes the family id, network mode and host fragment to the
 * binder, and for some types it also passes the whole data list. When the list is replaced,
 * devices that were shown expanded keep that flag in the new data, matched by device id.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.adapter.recyclerview.binder.GatewayViewHelper;
import com.talvefen.saswell.all.adapter.recyclerview.binder.HeatPumpBinder;
import com.talvefen.saswell.all.adapter.recyclerview.binder.MixWaterBinder;
import com.talvefen.saswell.all.adapter.recyclerview.binder.ReceiverBinder;
import com.talvefen.saswell.all.adapter.recyclerview.binder.ThermostatBinder;
import com.talvefen.saswell.all.adapter.recyclerview.binder.ThermostatItemHelper;
import com.talvefen.saswell.all.adapter.recyclerview.binder.VentilatorItemHelper;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import manager.device.control.ControlManager;

public class DeviceListAdapter extends BaseMultiItemQuickAdapter<DeviceInfo, BaseViewHolder> {

    private String familyId;
    private ControlManager.NetworkMode networkMode;
    private BaseFragment fragment;

    /**
     * 网管属性维护帮定类
     */
    private GatewayViewHelper gatewayHolder;

    /**
     * Device ids gathered in replaceData from the outgoing data; it is cleared at the start of
     * each call.
     */
    List<String> visibleDeviceIds = new ArrayList<>();

    /**
     * Returns the helper made for the gateway row bound most recently, or null if no type 2 row
     * has been bound yet.
     */
    public GatewayViewHelper getGatewayHolder() {return gatewayHolder; }

    public DeviceListAdapter(List<DeviceInfo> data, String familyId, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        super(data);
        this.familyId = familyId;
        this.networkMode = networkMode;
        this.fragment = fragment;
        openLoadAnimation();
        // These numbers must match what each DeviceInfo returns from getItemType; convert's switch
        // has no case for 5.
        addItemType(1, R.layout.list_item_thermostat_layout);
        addItemType(2, R.layout.list_item_gateway_layout);
        addItemType(3, R.layout.list_item_gateway_receiver_layout);
        addItemType(4, R.layout.list_item_gateway_thermostat_layout);
        addItemType(6, R.layout.list_item_gateway_ventilator_layout);
        addItemType(7, R.layout.list_item_gateway_heat_pump_layout);
        addItemType(8, R.layout.list_item_gateway_mix_water_thermostat_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        try {
            // Each case casts the item to the subclass its type implies; a mismatch throws
            // ClassCastException, which is caught below, so that binder never runs.
            switch (item.getItemType()) {
                case 1:
                    ThermostatItemHelper.create(helper, (ThermostatInfo) item, familyId, networkMode, fragment, mData).bind();
                    break;
                case 2:
                    // Replaced on every gateway bind.
                    gatewayHolder = GatewayViewHelper.newInstance(helper, (GatewayInfo) item, familyId, networkMode, fragment, mData);
                    gatewayHolder.bindItem();
                    break;
                case 3:
                    ReceiverBinder.create(helper, (GatewayReciverInfo) item, familyId, networkMode, fragment).bind();
                    break;
                case 4:
                    ThermostatBinder.create(helper, (GatewayThermostatInfo) item, networkMode, fragment).bind();
                    break;
                case 6:
                    VentilatorItemHelper.create(helper, (GatewayThermostatInfo) item, networkMode, fragment).bind();
                    break;
                case 7:
                    // Types 7 and 8 call their own update method instead of bind.
                    HeatPumpBinder.create(helper, (GatewayThermostatInfo) item, networkMode, fragment).updateHeatPumpMode();
                    break;
                case 8:
                    MixWaterBinder.create(helper, (GatewayThermostatInfo) item, networkMode, fragment).updateMixWater();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so one bad item does not stop
            // the rest of the list from binding.
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 替换数据时保留旧数据中已展开设备的显示状态
     *
     * @param newData 新数据
     */
    @Override
    public void replaceData(Collection<? extends DeviceInfo> newData) {


        // Only items with a non-empty title and isShow set are recorded.
        visibleDeviceIds.clear();
            for (int i = 0; i < mData.size(); i++) {
                DeviceInfo deviceInfo = mData.get(i);
                if (!TextUtils.isEmpty(deviceInfo.deviceTitle)&&deviceInfo.isShow) {
                        visibleDeviceIds.add(deviceInfo.deviceId);
                }
            }
        for (int i = 0; i < visibleDeviceIds.size(); i++) { Log.i(TAG, "replaceDataOverride: deviceID "+visibleDeviceIds.get(i));
        }
        for (int i = 0; i < newData.size(); i++) {
            // newData is cast to ArrayList, so callers must pass an ArrayList or the cast throws.
            DeviceInfo deviceInfo1 = ((ArrayList<DeviceInfo>) newData).get(i);
            if (!TextUtils.isEmpty(deviceInfo1.deviceTitle)&& visibleDeviceIds.contains(deviceInfo1.deviceId)) {
                // A match only sets isShow to true, and unmatched items keep the isShow they came
                // with; e.g. if old d1 was shown and the new data has a titled d1, the new d1 is
                // shown too.
                deviceInfo1.isShow=true;
                Log.i(TAG, "replaceDataOverride: "+((ArrayList<DeviceInfo>) newData).get(i).deviceTitle+"==>"+((ArrayList<DeviceInfo>) newData).get(i).isShow);
                }
            }

        // The flags are set before delegating, so the replaced list is drawn with them already
        // applied.
        super.replaceData(newData);
    }
}
