/*
 * Binds one thermostat row in a RecyclerView adapter. bind() fills the title and temperatures,
 * then picks one of four status routines by deviceType. Each routine applies an online or offline
 * style, a heat or cool colour scheme and the away indicator. The constructor attaches the click
 * and long-click listeners. A long press on the house view opens an action panel whose three
 * buttons lead to group management, rename and remove. The panel's visibility is kept in
 * thermostat.isShow and copied into the matching entry of the shared deviceList.
 */
package com.talvefen.saswell.all.adapter.recyclerview.binder;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceDragFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.rename.RenameFragment;

import app.state.DeviceCache;

import command.SasManager;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

/**
 * 绑定温控器列表项的显示与点击事件
 */
public class ThermostatItemHelper {

    /**
     * The view holder and the thermostat being bound; token is passed on to setAway and to rename,
     * networkMode decides which actions are allowed, and fragment hosts the screens those actions
     * open.
     */
    private BaseViewHolder holder;
    private ThermostatInfo thermostat;
    private String token;
    private ControlManager.NetworkMode networkMode;
    private BaseFragment fragment;

    /**
     * Time of the last accepted away toggle, read by canClick; starting at 0 lets the first toggle
     * through.
     */
    private long lastClickTime = 0;
    /**
     * Unit suffix resolved once per helper and appended to both temperature readings.
     */
    private String temperatureUnit = ResourceUtil.getString(R.string.temperature);

    /**
     * Replaced by the constructor argument, so this is the adapter's own list; syncShowState
     * writes into the entry at this row's adapter position.
     */
    List<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();

    /**
     * Listeners are attached here, so each create call wires the row's views once, while bind()
     * only updates what is displayed.
     */
    private ThermostatItemHelper(BaseViewHolder holder, ThermostatInfo thermostat, String token, ControlManager.NetworkMode networkMode, final BaseFragment fragment, List<DeviceInfo> deviceList) {
        this.holder = holder;
        this.thermostat = thermostat;
        this.token = token;
        this.networkMode = networkMode;
        this.fragment = fragment;
        this.deviceList = deviceList;

        bindListeners();
    }

    public static ThermostatItemHelper create(BaseViewHolder holder, ThermostatInfo thermostat, String token, ControlManager.NetworkMode networkMode, BaseFragment fragment, List<DeviceInfo> deviceList) {
        return new ThermostatItemHelper(holder, thermostat, token, networkMode, fragment, deviceList);
    }


    /**
     * Order matters: the title and temperature texts are set before the status routine, which then
     * recolours them and may hide the temperature row.
     */
    public void bind() {

        if (thermostat.isShow) {
            showPanel();
        } else {
            hideThermostatPanel();
        }

        setTitle();

        setTargetTemperature();

        setCurrentTemperature();

        switch (thermostat.deviceType) {
            case 1:
                updateStatusD();
                break;
            case 2:
            case 5:
                updateStatusB();
                break;
            case 3:
            case 6:
            case 7:
            case 9:
                updateStatusC();
                break;
            case 4:
            case 8:
            case 10:
                updateStatusA();
                break;
            // Any deviceType not listed above gets no styling, so colours and visibility stay as
            // the views already had them.
            default:
                break;
        }
    }

    /**
     * Hides both the temperature row and the power-off label, leaving the row with neither; used
     * when the status string has too few fields.
     */
    private void hideTemperatureRow() {
        holder.setGone(R.id.rl_temperature, false);
        holder.setGone(R.id.tv_power_off, false);
    }

    /**
     * The short-status check runs after the online or offline style, so it overrides whichever of
     * the two views that style showed.
     */
    private void updateStatusA() {
        if (thermostat.online) {
            setOnlineStyle();

            updateModeStatusA();

            updateAway(thermostat.away);
        } else {
            setOfflineStyle();
        }

        // String.split drops trailing empty fields, so "1,2,3,,,,,," yields 3 parts and still
        // counts as short; routines A, B and C need 9 parts, D needs 5.
        String[] remainSplit = thermostat.status.split(",");
        if (remainSplit.length < 9) {
            hideTemperatureRow();
        }
    }

    private void updateModeStatusA() {
        // systemMode must be numeric text, since Integer.valueOf throws NumberFormatException
        // otherwise. Mode 4 depends on deviceType: 10 shows cool, others show heat; unlisted modes
        // change nothing.
        int systemMode = Integer.valueOf(thermostat.systemMode);
        switch (systemMode) {
            case 1:
            case 3:
                applyHotMode();
                break;
            case 2:
                applyCoolMode();
                break;
            case 4:
                if (thermostat.deviceType == 10) {
                    applyCoolMode();
                } else {
                    applyHotMode();
                }
                break;
        }
    }

    private void updateStatusB() {
        if (thermostat.online) {
            setOnlineStyle();

            updateModeStatusB();

            updateAway(thermostat.away);
        } else {
            setOfflineStyle();
        }

        String[] remainSplit = thermostat.status.split(",");
        if (remainSplit.length < 9) {
            this.hideTemperatureRow();
        }
    }

    /**
     * Unlike A, mode 3 cools here and modes 4 and 5 heat with no device-type check.
     */
    private void updateModeStatusB() {
        int systemMode = Integer.valueOf(thermostat.systemMode);
        switch (systemMode) {
            case 1:
            case 4:
            case 5:
                applyHotMode();
                break;
            case 2:
            case 3:
                applyCoolMode();
                break;
            default:
                break;
        }
    }

    /**
     * C and D never read systemMode: when online they always use the heat colours.
     */
    private void updateStatusC() {
        if (thermostat.online) {
            setOnlineStyle();

            applyHotMode();

            updateAway(thermostat.away);
        } else {
            setOfflineStyle();
        }
        String[] remainSplit = thermostat.status.split(",");
        if (remainSplit.length < 9) {
            this.hideTemperatureRow();
        }
    }

    /**
     * Same as C except that the status string needs only 5 fields to keep the temperature row.
     */
    private void updateStatusD() {
        if (thermostat.online) {
            setOnlineStyle();

            applyHotMode();

            updateAway(thermostat.away);
        } else {
            setOfflineStyle();
        }

        String[] remainSplit = thermostat.status.split(",");
        if (remainSplit.length < 5) {
            this.hideTemperatureRow();
        }
    }

    /**
     * Shared by the panel and its three buttons: any click first collapses an open panel and syncs
     * the state, then the view id picks the action; a click on the panel itself only collapses it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (thermostat.isShow) {
                hideThermostatPanel();
                thermostat.setShow(false);
                syncShowState();
            }

            switch (v.getId()) {
                case R.id.tv_group_management:
                    openGroupManagement();
                    break;
                case R.id.tv_rename_thermostat:
                    renameThermostat();
                    break;
                case R.id.tv_remove_thermostat:
                    removeThermostat();
                    break;
                default:
                    break;
            }
        }
    };

    private void hideThermostatPanel() {
        holder.setGone(R.id.lin_show_thermostat, false);
    }

    private void bindListeners() {
        holder.getView(R.id.lin_show_thermostat).setOnClickListener(clickListener);
        holder.getView(R.id.tv_group_management).setOnClickListener(clickListener);
        holder.getView(R.id.tv_rename_thermostat).setOnClickListener(clickListener);
        holder.getView(R.id.tv_remove_thermostat).setOnClickListener(clickListener);
        // Tapping the house only collapses an open panel; it never opens one.
        holder.getView(R.id.house).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thermostat.isShow) {
                    hideThermostatPanel();
                    thermostat.setShow(false);
                    syncShowState();
                }
            }
        });
        // Returning true consumes the long press, so the house's click listener does not also fire
        // and collapse the panel just opened.
        holder.getView(R.id.house).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!thermostat.isShow) {
                    thermostat.isShow = true;
                    showPanel();
                    syncShowState();
                }
                return true;
            }
        });
        holder.getView(R.id.fl_cb_away).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAway();
            }
        });
    }

    /**
     * Refused in direct mode. DeviceCache.editing is reset before the drag screen opens, and its
     * result returns to the fragment under request code 106.
     */
    private void openGroupManagement() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
        } else {
            DeviceCache.editing = false;
            fragment.startFragmentForResult(DeviceDragFragment.newInstance(), 106);
        }
    }

    /**
     * Checks run in order (offline, then power off, then the 1.5 s debounce), each with its own
     * toast. The checkbox is flipped through updateAway and then read back for setAway; because
     * power is already true here, updateAway sets it to exactly the requested value.
     */
    private void toggleAway() {
        if (thermostat.online) {
            if (thermostat.power) {
                if (canClick()) {
                    updateAway(!((CheckBox) holder.getView(R.id.cb_away)).isChecked());

                    SasManager.getInstance().setAway(token, thermostat.deviceId, ((CheckBox) holder.getView(R.id.cb_away)).isChecked(), ControlManager.NetworkMode.WIFI_MODE);
                } else {
                    ToastUtil.show(ResourceUtil.getString(R.string.try_again_after_one_second));
                }
            } else //开关未打开
            {
                ToastUtil.show(ResourceUtil.getString(R.string.open_power));
            }
        } else //设备不在线 
        {
            ToastUtil.show(ResourceUtil.getString(R.string.device_offline));
        }
    }

    /**
     * Rejected clicks leave lastClickTime unchanged: after an accepted click at t=10000, a click
     * at 11000 is rejected (1000 < 1500) and one at 11500 is accepted.
     */
    private boolean canClick() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= 1500) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refused in direct mode and skipped silently when fragment is null; otherwise fragment must
     * be a DeviceListFragment, and this row's adapter position is stored on it before the confirm
     * dialog is shown.
     */
    private void removeThermostat() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
            return;
        } else {
            if (fragment == null) {
                return;
            }
            ((DeviceListFragment) fragment).setSelectedPosition(holder.getAdapterPosition());

            ((DeviceListFragment) fragment).showConfirmDialog(ResourceUtil.getString(R.string.dialog_notice),
                    ResourceUtil.getString(R.string.really_want_remove), ResourceUtil.getString(R.string.remove_yes), ResourceUtil.getString(R.string.remove_no));
        }
    }

    /**
     * Refused in direct mode; otherwise builds a RenameInfo with the current title as oldTitle and
     * opens the rename screen under request code 102.
     */
    private void renameThermostat() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
        } else {
            RenameInfo info = new RenameInfo();
            info.token = token;
            info.deviceId = thermostat.deviceId;
            info.oldTitle = thermostat.deviceTitle;
            info.renameType = RenameInfo.RenameType.TypeThermostat;
            fragment.startFragmentForResult(RenameFragment.newInstance(info), 102);
        }
    }

    /**
     * Greys the title and temperature texts and clears the away indicator. It ends with
     * showPowerOffLabel, so an offline row shows the power-off label instead of temperatures.
     */
    private void setOfflineStyle() {
        holder.setTextColor(R.id.tv_title, ResourceUtil.getColor(R.color.item_text_light_grey));

        holder.setGone(R.id.rl_temperature, true);
        holder.setGone(R.id.tv_power_off, false);
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_current_text, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setTextColor(R.id.tv_target_text, ResourceUtil.getColor(R.color.item_text_light_grey));

        updateAway(false);

        showPowerOffLabel();
    }

    /**
     * Shows the temperature row, then lets power decide: powered on keeps it, powered off swaps it
     * for the power-off label. Only the current temperature turns red here; the mode routine sets
     * both temperature colours afterwards.
     */
    private void setOnlineStyle() {
        holder.setTextColor(R.id.tv_title, ResourceUtil.getColor(R.color.saswell_dark_grey));

        holder.setGone(R.id.tv_current_text, true);
        holder.setGone(R.id.iv_heat_or_cold_target, true);

        holder.setGone(R.id.rl_temperature, true);

        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_red));
        holder.setTextColor(R.id.tv_current_text, ResourceUtil.getColor(R.color.saswell_dark_grey));
        holder.setTextColor(R.id.tv_target_text, ResourceUtil.getColor(R.color.saswell_dark_grey));

        if (thermostat.power) {
            showTemperatureRow();
        } else {
            showPowerOffLabel();
        }
    }

    /**
     * Needs a valid adapter position: getAdapterPosition returns -1 for a row not bound to the
     * adapter, and get would then throw. The log records the entry's previous isShow before it is
     * overwritten.
     */
    private void syncShowState() {
        DeviceInfo localDevice = deviceList.get(holder.getAdapterPosition());
        Log.i("isShow========", localDevice.deviceTitle+"===>"+localDevice.isShow);
        deviceList.get(holder.getAdapterPosition()).isShow = thermostat.isShow;
    }

    private void showTemperatureRow() {
        holder.setGone(R.id.rl_temperature, true);
        holder.setGone(R.id.tv_power_off, false);
    }

    private void showPowerOffLabel() {
        holder.setGone(R.id.rl_temperature, false);
        holder.setGone(R.id.tv_power_off, true);
    }

    /**
     * The away indicator shows only when power is on and away is true; otherwise label, icon and
     * checkbox all clear, so a powered-off thermostat never appears away.
     */
    private void updateAway(boolean away) {
        if (thermostat.power && away) {
            holder.setGone(R.id.tv_away, true);
            holder.getView(R.id.iv_away).setSelected(true);
            holder.setChecked(R.id.cb_away, true);
        } else {
            holder.setGone(R.id.tv_away, false);
            holder.getView(R.id.iv_away).setSelected(false);
            holder.setChecked(R.id.cb_away, false);
        }
    }

    /**
     * Length is counted in bytes of the default charset (UTF-8 on Android), so non-ASCII titles
     * shorten sooner. A 31-letter ASCII title becomes its first 12 letters plus "...", and a
     * 12-character title of three-byte characters (36 bytes) keeps all 12 but still gets "...".
     */
    private void setTitle() {
        if (thermostat.deviceTitle.getBytes().length > 30) {
            holder.setText(R.id.tv_title, thermostat.deviceTitle.substring(0, Math.min(12, thermostat.deviceTitle.length())) + "...");
        } else {
            holder.setText(R.id.tv_title, thermostat.deviceTitle);
        }
    }

    private void setTargetTemperature() {
        holder.setText(R.id.tv_target_temperature, thermostat.targetTemperature + temperatureUnit);
    }

    private void setCurrentTemperature() {
        holder.setText(R.id.tv_current_temperature, thermostat.currentTemperature + temperatureUnit);
    }

    /**
     * Sets both temperatures blue and the target icon to the cool drawable; applyHotMode below is
     * the red, hot-icon counterpart.
     */
    private void applyCoolMode() {
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_blue));
        holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_blue));
        holder.setImageResource(R.id.iv_heat_or_cold_target, R.drawable.item_mode_cool);
    }

    private void applyHotMode() {
        holder.setTextColor(R.id.tv_current_temperature, ResourceUtil.getColor(R.color.saswell_red));
        holder.setTextColor(R.id.tv_target_temperature, ResourceUtil.getColor(R.color.saswell_red));
        holder.setImageResource(R.id.iv_heat_or_cold_target, R.drawable.item_mode_hot);
    }

    private void showPanel() {
        holder.setGone(R.id.lin_show_thermostat, true);
    }
}
