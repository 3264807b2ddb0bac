/*
 * Presents a thermostat with off, auto, day and night system modes, using a model from
 * LevelControl.create and controls that do not need power. Each mode setter writes systemMode into
 * thermostatInfo, sends a mode to the model, closes the menu and stamps lastOperation 4 and the
 * time through markControlPending, then redraws through updateModeDisplay. updateModeDisplay maps
 * the stored mode to one indicator and the auto flag, then shows either the target temperature or
 * "OFF" depending on power.
 */
package app.thermostat.control2;

import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import app.thermostat.control.Pst50ThermostatPresenter;
import app.thermostat.control.ToggleListener;
import app.device.control.setting.LevelControl;
import util.TimeUtil;

public class SystemModeControl extends Pst50ThermostatPresenter {
    @Override
    public ToggleListener createModel() {
        return LevelControl.create();
    }

    @Override
    protected boolean needsPower() {
        return false;
    }

    @Override
    protected void updateDeviceView() {
        this.view.refreshStatus();
        this.view.refreshControls();
        updateModeDisplay();
    }

    @Override
    public void setAutoMode() {
        this.thermostatInfo.systemMode = String.valueOf(1);
        this.model.setSystemMode(1);
        markControlPending();
        updateModeDisplay();
        this.view.setAutoModeActive(true);
    }

    @Override
    public void toggleModeMenu() {
        if (this.view.isModeMenuShown()) {
            this.view.hideModeMenu();
        } else {
            this.view.showModeMenu();
        }
        // Opening or closing the menu on its own also stamps lastOperation 4 and the time.
        this.lastOperation = 4;
        this.lastChangeTime = System.currentTimeMillis();
    }

    @Override
    public void setOff() {
        this.thermostatInfo.systemMode = String.valueOf(0);
        this.model.setSystemMode(0);
        markControlPending();
        updateModeDisplay();
        this.view.setAutoModeActive(false);
    }

    @Override
    public void setSeasonMode() {
        // The hour of day decides between mode 2 and mode 3
        int i = TimeUtil.getCurrentTime().hour;
        // Hours 22 to 23 and 0 to 4 store 3, e.g. hour 23 or hour 3; hours 5 to 21, e.g. hour 12,
        // store 2.
        if (i < 5 || i >= 22) {
            this.thermostatInfo.systemMode = String.valueOf(3);
        } else {
            this.thermostatInfo.systemMode = String.valueOf(2);
        }
        this.model.setSystemMode(2);
        markControlPending();
        updateModeDisplay();
        this.view.setAutoModeActive(false);
    }

    @Override
    public void openProgram() {
        ThermostatProgramInfo thermostatProgramInfo = new ThermostatProgramInfo();
        thermostatProgramInfo.deviceId = this.thermostatInfo.deviceId;
        thermostatProgramInfo.deviceType = this.thermostatInfo.deviceType;
        thermostatProgramInfo.mNetworkMode = this.view.getNetworkMode();
        thermostatProgramInfo.token = this.view.getToken();
        thermostatProgramInfo.isTempC = this.thermostatInfo.unit.equals("0");
        if (thermostatProgramInfo.isTempC) {
            thermostatProgramInfo.minTemp = minTemperatureC;
            thermostatProgramInfo.maxTemp = maxTemperatureC;
        } else {
            thermostatProgramInfo.minTemp = minTemperatureF;
            thermostatProgramInfo.maxTemp = maxTemperatureF;
        }
        // heatOrCold is always 1 here, unlike the mode-dependent value in RetryControlPresenter.
        thermostatProgramInfo.heatOrCold = 1;
        this.view.startFragment(ThermostatProgramFreeFragment.newInstance(thermostatProgramInfo));
    }

    private void updateModeDisplay() {
        // Values other than 0 to 3 change no mode indicator but still reach the power branch
        // below; a non-numeric string throws NumberFormatException.
        switch (Integer.valueOf(this.thermostatInfo.systemMode).intValue()) {
            case 0:
                this.view.showOffMode();
                this.view.setAutoModeActive(false);
                break;
            case 1:
                this.view.showAutoMode();
                this.view.setAutoModeActive(true);
                break;
            case 2:
                this.view.showDayMode();
                this.view.setAutoModeActive(false);
                break;
            case 3:
                this.view.showNightMode();
                this.view.setAutoModeActive(false);
                break;
        }
        // When powered, the target temperature is shown as the name and editing is enabled; when
        // unpowered, "OFF" is shown and hideLoading2 runs, with editing left as it was.
        if (this.thermostatInfo.power) {
            this.view.showWarning(this.thermostatInfo.currentTemperature);
            this.view.showName(this.thermostatInfo.targetTemperature);
            this.view.enableEdit();
            return;
        }
        this.view.showWarning(this.thermostatInfo.currentTemperature);
        this.view.showName("OFF");
        this.view.hideLoading2();
    }

    private void markControlPending() {
        this.view.hideModeMenu();
        // Uses the same code 4 as toggleModeMenu, so a mode change and a menu toggle are recorded
        // alike.
        this.lastOperation = 4;
        this.lastChangeTime = System.currentTimeMillis();
    }

    public static SystemModeControl create() {
        return new SystemModeControl();
    }
}
