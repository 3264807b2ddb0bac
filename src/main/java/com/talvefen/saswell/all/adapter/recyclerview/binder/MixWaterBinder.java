/*
 * Shows a mix-water row's target temperature followed by a degree sign, and colors the value and
 * its label by the online flag. An instance comes from create, and nothing is drawn until
 * updateMixWater is called.
 */
package com.talvefen.saswell.all.adapter.recyclerview.binder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class MixWaterBinder {

    private GatewayThermostatInfo info;
    private BaseViewHolder holder;

    private MixWaterBinder(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode networkMode, BaseFragment fragment){
        this.holder = holder;
        this.info = info;

        init();
    }

    public static MixWaterBinder create(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode networkMode, BaseFragment fragment){
        return new MixWaterBinder(holder, info, networkMode, fragment);
    }

    private void init() {
    }

    public void updateMixWater(){
        // The temperature is written whether or not the device is online, so an offline row still
        // shows the last target, only in light grey. For example, "45" shows as "45°".
        holder.setText(R.id.tv_mix_water_thermostat_temp, info.targetTemperature + "°");

        if (!info.online) {
            holder.setTextColor(R.id.tv_mix_water_thermostat_temp, ResourceUtil.getColor(R.color.item_text_light_grey));
            holder.setTextColor(R.id.tv_mix_water_thermostat, ResourceUtil.getColor(R.color.item_text_light_grey));
        } else {
            holder.setTextColor(R.id.tv_mix_water_thermostat_temp, ResourceUtil.getColor(R.color.saswell_blue));
            holder.setTextColor(R.id.tv_mix_water_thermostat, ResourceUtil.getColor(R.color.item_text_dark_grey));

        }

    }

}
