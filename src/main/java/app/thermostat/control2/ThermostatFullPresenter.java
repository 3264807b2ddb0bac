/*
 * Controls a thermostat screen that uses 1 for cool and 2 for heat, adds an aux mode 5, and shows
 * a system mode type as heat, cool, auto or emergency. Setters store the code in thermostatInfo,
 * send it through the model and redraw from the stored value. refreshProgram redraws the type only
 * when it differs from the last one seen, then runs the inherited refresh.
 */
package app.thermostat.control2;

import com.talvefen.saswell.all.R;

import app.device.control.setting.ScreenControl;
import app.thermostat.control.ScreenDelegate;
import app.thermostat.control.ScreenPresenter;
import app.thermostat.control.ScreenView;

import util.ResourceUtil;
import util.StringUtils;

public class ThermostatFullPresenter extends ScreenPresenter {
    /**
     * Last systemModeType drawn, which applySystemModeType compares against to skip an unchanged
     * type; it stays null until the first non-empty type arrives.
     */
    private String lastSystemMode;

    public static ThermostatFullPresenter create() {
        return new ThermostatFullPresenter();
    }

    @Override
    protected void refreshPower() {
        // A non-numeric mode throws NumberFormatException; unknown numbers leave power unchanged.
        switch (Integer.valueOf(thermostatInfo.systemMode)) {
            case 0:
                view.showOffMode();
                thermostatInfo.power = false;
                break;
            // This model sends 2 for heat and 1 for cool (setHeatMode, setCoolMode).
            case 1:
                view.showCoolMode();
                thermostatInfo.power = true;
                break;
            case 2:
                view.showHeatMode();
                thermostatInfo.power = true;
                break;
            case 3:
            case 4:
                view.showEmergencyMode();
                thermostatInfo.power = true;
                break;
            // Mode 5 shows aux mode and turns power on before reaching the default break.
            case 5:
                view.showAuxMode();
                thermostatInfo.power = true;
            default:
                break;
        }
        if (thermostatInfo.power) {
            view.showWarning(thermostatInfo.currentTemperature);
            view.showName(thermostatInfo.targetTemperature);
            view.enableEdit();
            refreshRunMode();
        } else {
            view.showWarning(thermostatInfo.currentTemperature);
            view.showName("OFF");
            view.hideLoading2();
            view.hideProgramInfo();
        }
    }

    @Override
    public void setFanLow() {
        thermostatInfo.fanMode = String.valueOf(1);
        model.setFanMode(1);
        refreshFanMode();
        refreshFan();
    }

    @Override
    public void setFanHigh() {
        thermostatInfo.fanMode = String.valueOf(2);
        model.setFanMode(2);
        refreshFanMode();
        refreshFan();
    }

    @Override
    public void setEmergencyHeatMode() {
        thermostatInfo.systemMode = String.valueOf(3);
        model.setSystemMode(3);
        refreshSystemMode();
        refreshPower();
    }

    @Override
    public void setHeatMode() {
        thermostatInfo.systemMode = String.valueOf(2);
        model.setSystemMode(2);
        refreshSystemMode();
        refreshPower();
    }

    @Override
    public void setCoolMode() {
        thermostatInfo.systemMode = String.valueOf(1);
        model.setSystemMode(1);
        refreshSystemMode();
        refreshPower();
    }

    @Override
    public void setOffMode() {
        thermostatInfo.systemMode = String.valueOf(0);
        model.setSystemMode(0);
        refreshSystemMode();
        refreshPower();
    }

    /**
     * Stores 5 locally, so refreshPower shows aux mode, while the code sent to the model is 4.
     */
    @Override
    public void refresh() {
        thermostatInfo.systemMode = String.valueOf(5);
        model.setSystemMode(4);
        refreshSystemMode();
        refreshPower();
    }

    /**
     * Returns early on an empty type or one equal to lastSystemMode, so the type is redrawn only
     * when it changes; e.g. type "3" twice in a row calls showAutoType once. Codes outside 1 to 4
     * are stored but draw nothing.
     */
    public void applySystemModeType() {
        if (StringUtils.isEmpty(thermostatInfo.systemModeType)) {
            return;
        }
        if (!StringUtils.isEmpty(lastSystemMode) && lastSystemMode.equals(thermostatInfo.systemModeType)) {
            return;
        }
        lastSystemMode = thermostatInfo.systemModeType;
        switch (Integer.valueOf(lastSystemMode)) {
            case 1:
                view.showHeatType();
                break;
            case 2:
                view.showCoolType();
                break;
            case 3:
                view.showAutoType();
                break;
            case 4:
                view.showEmergencyType();
                break;
            default:
                break;
        }
    }

    @Override
    public ScreenView createModel() {
        return ScreenControl.create();
    }

    @Override
    protected void refreshProgram() {
        // The type is applied first, then the inherited refresh runs, then the mode view is
        // redrawn.
        applySystemModeType();
        super.refreshProgram();
        view.refreshModeView();
    }

    @Override
    public void toggleModePopup() {
        // Toggles the mode menu based on whether it is shown right now.
        if (view.isModeMenuShown()) {
            view.hideModeMenu();
        } else {
            view.showModeMenu();
        }
    }

    @Override
    protected void refreshFan() {
        // Fan codes other than 1 and 2 leave the fan display unchanged.
        switch (Integer.valueOf(thermostatInfo.fanMode)) {
            case 1:
                view.showFanLow();
                break;
            case 2:
                view.showFanHigh();
                break;
        }
    }

    @Override
    protected void refreshRunMode() {
        // Run mode text appears only for a programmed, powered unit, using the same 0, 1 and 2
        // mapping; other codes leave it unchanged.
        if (thermostatInfo.isProgram && thermostatInfo.power) {
            switch (Integer.valueOf(thermostatInfo.runMode)) {
                case 0:
                    ((ScreenDelegate) view).showRunMode(ResourceUtil.getString(R.string.run_mode_using_schedule));
                    break;
                case 1:
                    ((ScreenDelegate) view).showRunMode(ResourceUtil.getString(R.string.run_mode_permanent_hold));
                    break;
                case 2:
                    ((ScreenDelegate) view).showRunMode(ResourceUtil.getString(R.string.run_mode_temporary_hold));
                    break;
            }
        } else {
            view.hideProgramInfo();
        }
    }
}
