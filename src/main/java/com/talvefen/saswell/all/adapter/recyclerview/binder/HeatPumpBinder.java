/*
 * Colors a heat-pump row's label and picks its run-mode icon from a GatewayThermostatInfo, drawing
 * into a BaseViewHolder. An instance is obtained through create, and nothing is drawn until
 * updateHeatPumpMode is called, because init does no work.
 */
package com.talvefen.saswell.all.adapter.recyclerview.binder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class HeatPumpBinder {

    private GatewayThermostatInfo info;
    private BaseViewHolder holder;

    /**
     * Private, so create is the only way to build an instance. Only the holder and the info are
     * stored.
     */
    private HeatPumpBinder(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode networkMode, BaseFragment fragment){
        this.holder = holder;
        this.info = info;

        init();
    }

    public static HeatPumpBinder create(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode networkMode, BaseFragment fragment){
        return new HeatPumpBinder(holder, info, networkMode, fragment);
    }

    private void init() {
    }

    public void updateHeatPumpMode(){
        // The run-mode icon is chosen only while online: "0" is off, "1" is heat, any other value
        // is cool. Offline the icon is always off with light text.
        if (info.online) {
            // Online rows get dark text. The icon is then chosen by exact string match on runMode,
            // for example "1" gives the heat icon and "5" the cool icon.
            holder.setTextColor(R.id.tv_heat_pump, ResourceUtil.getColor(R.color.item_text_dark_grey));
            if(info.runMode.equals("0")){
                holder.setImageResource(R.id.iv_heat_pump_mode, R.drawable.mode_off);
            }else if(info.runMode.equals("1")){
                holder.setImageResource(R.id.iv_heat_pump_mode, R.drawable.mode_heat);
            }else{
                holder.setImageResource(R.id.iv_heat_pump_mode, R.drawable.mode_cool);
            }
        } else {
            holder.setTextColor(R.id.tv_heat_pump, ResourceUtil.getColor(R.color.item_text_light_grey));
            holder.setImageResource(R.id.iv_heat_pump_mode, R.drawable.mode_off);

        }

    }

}
