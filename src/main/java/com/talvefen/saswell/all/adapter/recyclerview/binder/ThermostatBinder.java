/*
 * Draws a thermostat row: the title, the target and current temperatures, and a state block chosen
 * from the power flag, the online flag, the network mode and the device type. bind runs these
 * steps in a fixed order. The last step, updateLowPowerWarning, picks the power-off, normal or
 * offline layout and may show a low-battery icon, overriding colors and visibility set by the
 * earlier steps. The away and low-battery icons load through Glide, tied to the fragment, with
 * animation turned off.
 */
package com.talvefen.saswell.all.adapter.recyclerview.binder;

import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class ThermostatBinder {

    private GatewayThermostatInfo info;
    private BaseViewHolder holder;
    private ControlManager.NetworkMode networkMode;
    private BaseFragment fragment;
    /**
     * Read from resources once per binder and appended after each temperature shown.
     */
    private String temperatureLabel = ResourceUtil.getString(R.string.temperature);

    private ThermostatBinder(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode networkMode, BaseFragment fragment){
        this.holder = holder;
        this.info = info;
        this.networkMode = networkMode;
        this.fragment = fragment;
    }

    public static ThermostatBinder create(BaseViewHolder holder, GatewayThermostatInfo info, ControlManager.NetworkMode networkMode, BaseFragment fragment){
        return new ThermostatBinder(holder, info, networkMode, fragment);
    }

    /**
     * The title goes first. Every path through updateLowPowerWarning calls showPowerOff,
     * showNormalStatus or showOffline, and each of these sets the name color again, so their color
     * is what the row ends with.
     */
    public void bind() {
        bindTitle();
        bindTargetTemperature();
        bindCurrentTemperature();
        updateLowPowerWarning();
    }


    private void showAway() {
        holder.setGone(R.id.tv_away, true)
              .setText(R.id.tv_away, R.string.away);
        // Glide.with(fragment) ties the load to the fragment's lifecycle. dontAnimate stops a
        // crossfade each time the row is rebound.
        DrawableTypeRequest requestBuilder = Glide.with(fragment).load(R.drawable.away_mode);
        requestBuilder.dontAnimate();
        requestBuilder.into((ImageView) holder.getView(R.id.iv_away));
    }

    private void bindCurrentTemperature() {
        String currentTemperature = info.currentTemperature;
        if (info.online) {
            // Pads only three-character values. "12" stays "12", "5.5" becomes "05.5", and "12.5"
            // is left as it is. Nothing is written when the device is offline.
            if (currentTemperature.length() <= 2) {//显示两位数,12°C
                holder.setText(R.id.tv_current_temperature, info.currentTemperature + temperatureLabel);
            } else if (currentTemperature.length() == 3) {
                holder.setText(R.id.tv_current_temperature, "0" + info.currentTemperature + temperatureLabel);
            } else {
                holder.setText(R.id.tv_current_temperature, info.currentTemperature + temperatureLabel);
            }
        }
    }

    private void bindTargetTemperature() {
        String targetTemperature = info.targetTemperature;
        if (info.online) {
            // Uses the same padding rule as the current temperature; offline rows keep whatever
            // target text the view already holds.
            if (targetTemperature.length() <= 2) {//显示两位数,12°C
                holder.setText(R.id.tv_target_temperature, info.targetTemperature + temperatureLabel);
            } else if (targetTemperature.length() == 3) {
                holder.setText(R.id.tv_target_temperature, "0" + info.targetTemperature + temperatureLabel);
            } else {
                holder.setText(R.id.tv_target_temperature, info.targetTemperature + temperatureLabel);
            }
        }

    }

    private void hideAway() {
        holder.setGone(R.id.tv_away, false);
        DrawableTypeRequest requestBuilder = Glide.with(fragment).load(R.drawable.no_away_mode);
        requestBuilder.dontAnimate();
        requestBuilder.into((ImageView) holder.getView(R.id.iv_away));
    }

    /**
     * Greys every text, shows the power-off view, hides the temperature block and the low-battery
     * icon, and switches the away icon to its not-away image.
     */
    private void showPowerOff() {
        holder.setTextColor(R.id.tv_thermostat_name, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_current_text, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_heat_target_text, ResourceUtil.getColor(R.color.item_text_light_grey));

        holder.setGone(R.id.tv_power_off, true);
        holder.setGone(R.id.rl_temperature, false);
        holder.setGone(R.id.iv_low_power_warning, false);
        hideAway();
    }

    private void showNormalStatus() {
        holder.setTextColor(R.id.tv_thermostat_name, ResourceUtil.getColor(R.color.saswell_dark_grey));
        // Device types 6 and 7 take their color from runMode: "2" gives blue text with the cool
        // icon, and any other value gives red text with the hot icon. All other types always get
        // red values with dark-grey labels.
        if (info.deviceType == 6 || info.deviceType == 7) {
            if (info.runMode.equals("2")) {
                holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_blue));
                holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_blue));
                holder.setImageResource(R.id.iv_heat_or_cold_target, R.drawable.item_mode_cool);
            } else {
                holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_red));
                holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_red));
                holder.setImageResource(R.id.iv_heat_or_cold_target, R.drawable.item_mode_hot);
            }
        } else {
            holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_red));
            holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_red));
            holder.setTextColor(R.id.tv_current_text, ResourceUtil.getColor(R.color.saswell_dark_grey));
            holder.setTextColor(R.id.tv_heat_target_text, ResourceUtil.getColor(R.color.saswell_dark_grey));
        }
        showTemperatureLayout();
        // 如果设备处于外出模式，则需要显示外出模式的图标
        if (info.away) {
            showAway();
        } else {
            hideAway();
        }
    }

    private void updateLowPowerWarning() {
        // In WIFI_MODE this logic applies to every device type. In other modes it applies only to
        // types 3, 4, 6 and 7. The low-battery icon is shown only for types 3 and 4 when
        // lowPowerWarning is exactly "1", and only while the device is powered.
        if (networkMode == ControlManager.NetworkMode.WIFI_MODE) {
            if (!info.power) {
                Log.i("PickerView", "showOnlineStatus: " + info.thermostatId + " 关机");
                showPowerOff();
            } else {
                if (info.online) {
                    Log.i("PickerView", "showOnlineStatus: " + info.thermostatId + " 在线");
                    showNormalStatus();
                } else {
                    Log.i("PickerView", "showOnlineStatus: " + info.thermostatId + " 掉线");
                    showOffline();
                }
                // 只有在开机状态下，电量为低时才需要显示电量图标
                if ((info.deviceType == 3 || info.deviceType == 4) && info.lowPowerWarning.equals("1")) {
                    Log.e("低电量图标 1", "显示低电量图标");
                    holder.setGone(R.id.iv_low_power_warning, true);
                    int lowBatteryIcon = R.drawable.low_power_warning;
                    DrawableTypeRequest requestBuilder = Glide.with(fragment).load(lowBatteryIcon);
                    requestBuilder.dontAnimate();
                    requestBuilder.into((ImageView) holder.getView(R.id.iv_low_power_warning));
                } else {
                    holder.setGone(R.id.iv_low_power_warning, false);
                }
            }
        } else {
            Log.i("PickerView", "showOnlineStatus: " + info.thermostatId + " 离线");
            if (info.deviceType == 3 || info.deviceType == 4 || info.deviceType == 6 || info.deviceType == 7) {
                if (!info.power) {
                    showPowerOff();
                } else {
                    if (info.online) {
                        showNormalStatus();
                    } else {
                        showOffline();
                    }
                    // 只有在开机状态下，电量为低时才需要显示电量图标
                    if ((info.deviceType == 3 || info.deviceType == 4) && info.lowPowerWarning.equals("1")) {
                        Log.e("低电量图标 1", "显示低电量图标");
                        holder.setGone(R.id.iv_low_power_warning, true);
                        int lowBatteryIcon = R.drawable.low_power_warning;
                        DrawableTypeRequest requestBuilder = Glide.with(fragment).load(lowBatteryIcon);
                        requestBuilder.dontAnimate();
                        requestBuilder.into((ImageView) holder.getView(R.id.iv_low_power_warning));
                    } else {
                        holder.setGone(R.id.iv_low_power_warning, false);
                    }
                }
            } else {
                // Other device types outside WIFI_MODE ignore the power flag and never change the
                // low-battery icon's visibility.
                if (info.online) {
                    showNormalStatus();
                } else {
                    showOffline();
                }
            }
        }
    }

    /**
     * Keeps the name dark grey, shows the power-off view in place of the temperature block and
     * clears the away icon. Temperature colors are left as they were.
     */
    private void showOffline() {
        holder.setTextColor(R.id.tv_thermostat_name, ResourceUtil.getColor(R.color.saswell_dark_grey));

        holder.setGone(R.id.tv_power_off, true);
        holder.setGone(R.id.rl_temperature, false);
        hideAway();
    }

    // 显示温度布局
    private void showTemperatureLayout() {
        holder.setGone(R.id.tv_power_off, false);
        holder.setGone(R.id.rl_temperature, true);
    }

    /**
     * The title's length is measured in bytes from getBytes(), not in characters. Titles over 34
     * bytes are cut to 11 characters plus "...". A 30-letter ASCII title (30 bytes) shows in full,
     * while 12 characters of three bytes each (36 bytes) are cut. Power only changes the color,
     * black when on and gray when off.
     */
    private void bindTitle() {
        boolean power = info.power;
        int titleColor = Color.BLACK;
        byte[] titleByte = info.thermostatTitle.getBytes();
        if (power) {
            if (titleByte.length <= 34) {
                holder.setText(R.id.tv_thermostat_name, info.thermostatTitle);
            } else {
                holder.setText(R.id.tv_thermostat_name, info.thermostatTitle.substring(0, 11) + "...");
            }
        } else {
            titleColor = Color.GRAY;
            if (titleByte.length <= 34) {
                holder.setText(R.id.tv_thermostat_name, info.thermostatTitle);
            } else {
                holder.setText(R.id.tv_thermostat_name, info.thermostatTitle.substring(0, 11) + "...");
            }
        }
        holder.setTextColor(R.id.tv_thermostat_name, titleColor);
    }

}
