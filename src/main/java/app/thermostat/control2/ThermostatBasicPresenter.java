/*
 * Controls a thermostat screen whose system mode codes are 0 off, 1 heat, 2 cool and 3 or 4
 * emergency, with fan codes 1 low and 2 high. Each setter writes its code into thermostatInfo,
 * sends it through the model and then refreshes, so the view is redrawn from the stored value.
 * refreshPower derives the power flag from the mode and decides whether the target temperature and
 * run mode are shown.
 */
package app.thermostat.control2;

import com.talvefen.saswell.all.R;

import app.device.control.setting.ThresholdControl;
import app.thermostat.control.ControlPresenter;
import app.thermostat.control.ControlScreen;
import app.thermostat.control.ControlView;

import util.ResourceUtil;

public class ThermostatBasicPresenter extends ControlPresenter {

    public static ThermostatBasicPresenter create() {
        return new ThermostatBasicPresenter();
    }

    @Override
    protected void refreshPower() {
        // Integer.valueOf throws NumberFormatException on a non-numeric mode; a number outside 0
        // to 4 leaves power as it was.
        switch (Integer.valueOf(thermostatInfo.systemMode)) {
            case 0:
                view.showOffMode();
                thermostatInfo.power = false;
                break;
            case 1:
                view.showHeatMode();
                thermostatInfo.power = true;
                break;
            case 2:
                view.showCoolMode();
                thermostatInfo.power = true;
                break;
            case 3:
            case 4:
                view.showEmergencyMode();
                thermostatInfo.power = true;
                break;
            default:
                break;
        }
        // When powered, the target temperature and run mode are shown; when off, "OFF" takes the
        // target's place and program info is hidden.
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

    /**
     * Emergency heat is sent as 3, which refreshPower shows through showEmergencyMode.
     */
    @Override
    public void setEmergencyHeatMode() {
        thermostatInfo.systemMode = String.valueOf(3);
        model.setSystemMode(3);
        refreshSystemMode();
        refreshPower();
    }

    @Override
    public void setCoolMode() {
        thermostatInfo.systemMode = String.valueOf(2);
        model.setSystemMode(2);
        refreshSystemMode();
        refreshPower();
    }

    @Override
    public void setHeatMode() {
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

    @Override
    public ControlView createModel() {
        return ThresholdControl.create();
    }

    @Override
    protected void refreshProgram() {
        super.refreshProgram();
        view.refreshModeView();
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
        // Run mode text is shown only for a programmed, powered unit: 0 is schedule, 1 permanent
        // hold, 2 temporary hold. Any other code leaves the text as it was.
        if (thermostatInfo.isProgram && thermostatInfo.power) {
            switch (Integer.valueOf(thermostatInfo.runMode)) {
                case 0:
                    ((ControlScreen) view).showRunMode(ResourceUtil.getString(R.string.run_mode_using_schedule));
                    break;
                case 1:
                    ((ControlScreen) view).showRunMode(ResourceUtil.getString(R.string.run_mode_permanent_hold));
                    break;
                case 2:
                    ((ControlScreen) view).showRunMode(ResourceUtil.getString(R.string.run_mode_temporary_hold));
                    break;
            }
        } else {
            view.hideProgramInfo();
        }
    }
}
