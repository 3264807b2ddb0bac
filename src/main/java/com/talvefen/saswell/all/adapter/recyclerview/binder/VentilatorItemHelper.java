/*
 * Binds one ventilator row from a GatewayThermostatInfo. bind() chooses an online or offline look
 * for the CO, PM and VOC readings. In both states it shows the fault warning only when isWarn is
 * set. The helper keeps just the holder and info, and create() is the only way to build one.
 */
package com.talvefen.saswell.all.adapter.recyclerview.binder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class VentilatorItemHelper {

    private BaseViewHolder holder;
    private GatewayThermostatInfo info;
    private VentilatorItemHelper(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode networkMode, final BaseFragment fragment) {
        this.holder = holder;
        this.info=info;
        init();
    }
    public static VentilatorItemHelper create(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        return new VentilatorItemHelper(holder, info, networkMode, fragment);
    }


    private void init() {

    }
    /**
     * Online, the three value texts are refreshed and drawn in dark grey next to their own icons.
     * Offline, the texts are only greyed and keep whatever they held before, while all three icons
     * switch to the offline drawable.
     */
    public void bind() {
        if (info.online){
            //在线状态
            holder.setText(R.id.ventilator_co_value, info.coValue);
            holder.setText(R.id.ventilator_pm_value, info.pmValue);
            holder.setText(R.id.ventilator_voc_value,info.vocValue);
            holder.setTextColor(R.id.ventilator_co_value, ResourceUtil.getColor(R.color.item_text_dark_grey));
            holder.setTextColor(R.id.ventilator_pm_value, ResourceUtil.getColor(R.color.item_text_dark_grey));
            holder.setTextColor(R.id.ventilator_voc_value,ResourceUtil.getColor(R.color.item_text_dark_grey));
            holder.setImageResource(R.id.iv_pm,R.drawable.pm_icon);
            holder.setImageResource(R.id.iv_co,R.drawable.co_icon);
            holder.setImageResource(R.id.iv_voc,R.drawable.voc_icon);
            // The warning check is the same in both branches, so a fault can also show on an
            // offline row.
            if (info.isWarn)
                //是否显示故障告警
                holder.setGone(R.id.ventilator_error_status,true);
            else
                holder.setGone(R.id.ventilator_error_status,false);
        }else
        {
            //离线状态
            holder.setTextColor(R.id.ventilator_co_value, ResourceUtil.getColor(R.color.item_text_light_grey));
            holder.setTextColor(R.id.ventilator_pm_value, ResourceUtil.getColor(R.color.item_text_light_grey));
            holder.setTextColor(R.id.ventilator_voc_value,ResourceUtil.getColor(R.color.item_text_light_grey));
            holder.setImageResource(R.id.iv_pm,R.drawable.ven_offline_bg);
            holder.setImageResource(R.id.iv_co,R.drawable.ven_offline_bg);
            holder.setImageResource(R.id.iv_voc,R.drawable.ven_offline_bg);
            if (info.isWarn)
                //是否显示故障告警
                holder.setGone(R.id.ventilator_error_status,true);
            else
                holder.setGone(R.id.ventilator_error_status,false);
        }

    }
}
