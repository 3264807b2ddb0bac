/*
 * Abstract base that turns thermostatInfo into screen state and turns taps into view calls.
 * Subclasses send the mode and fan commands and draw power, fan and run mode. updateDeviceView
 * refreshes the status, then power, fan and program, in that order. The mode and fan menus open or
 * close according to the view's own shown state. After a mode or fan change, a subclass calls
 * refreshSystemMode or refreshFanMode, which stamp the lastOperation and lastChangeTime fields
 * kept in BaseControlPresenter.
 */
package app.thermostat.control.base;

import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

/**
 * Presenter for thermostats whose power follows the system mode (mode 0 is off): the screen shows
 * the mode, the fan mode, the run mode and the program switch, each from thermostatInfo.
 */
public abstract class BaseScreenPresenter<M extends BaseScreenView, V extends BaseScreenDelegate> extends BaseControlPresenter<M, V> {

    public abstract void setHeatMode();

    public abstract void setCoolMode();

    public abstract void setOffMode();

    public abstract void setEmergencyHeatMode();

    public abstract void setFanLow();

    public abstract void setFanHigh();

    /**
     * Draws the system mode and derives power from it.
     */
    protected abstract void refreshPower();

    protected abstract void refreshFan();

    protected abstract void refreshRunMode();

    @Override
    protected void updateDeviceView() {
        view.refreshStatus();
        refreshPower();
        refreshFan();
        refreshProgram();
    }

    @Override
    protected void refreshProgram() {
        // The program switch depends on isProgram alone; no other field of thermostatInfo is read
        // here.
        if (thermostatInfo.isProgram) {
            view.showProgramEnabled();
        } else {
            view.showProgramDisabled();
        }
    }

    /**
     * Closes the mode menu and marks operation 4 (system mode), so a status report within two
     * seconds is checked against it.
     */
    protected void refreshSystemMode() {
        view.hideModeMenu();
        lastOperation = 4;
        lastChangeTime = System.currentTimeMillis();
    }

    /**
     * Same as refreshSystemMode, for the fan menu and operation 5.
     */
    protected void refreshFanMode() {
        view.hideFanMenu();
        lastOperation = 5;
        lastChangeTime = System.currentTimeMillis();
    }

    public void toggleModePopup() {
        // The view's shown state decides, so a tap opens a closed menu and closes an open one.
        if (view.isModeMenuShown()) {
            view.hideModeMenu();
        } else {
            view.showModeMenu();
        }
    }

    public void toggleFanPopup() {
        if (view.isFanMenuShown()) {
            view.hideFanMenu();
        } else {
            view.showFanMenu();
        }
    }

    /**
     * Opens the program editor with this device's identity, connection and temperature limits.
     */
    public void toggleProgram() {
        ThermostatProgramInfo thermostatProgramInfo = new ThermostatProgramInfo();
        thermostatProgramInfo.deviceId = thermostatInfo.deviceId;
        thermostatProgramInfo.deviceType = thermostatInfo.deviceType;
        // The network mode and token come from the view rather than from thermostatInfo.
        thermostatProgramInfo.mNetworkMode = view.getNetworkMode();
        thermostatProgramInfo.token = view.getToken();
        // Unit "0" counts as Celsius, so the editor gets minTemperatureC and maxTemperatureC; any
        // other unit string gets the Fahrenheit limits.
        thermostatProgramInfo.isTempC = thermostatInfo.unit.equals("0");
        if (thermostatProgramInfo.isTempC) {
            thermostatProgramInfo.minTemp = minTemperatureC;
            thermostatProgramInfo.maxTemp = maxTemperatureC;
        } else {
            thermostatProgramInfo.minTemp = minTemperatureF;
            thermostatProgramInfo.maxTemp = maxTemperatureF;
        }
        thermostatProgramInfo.heatOrCold = 1;
        view.startFragment(ThermostatProgramFreeFragment.newInstance(thermostatProgramInfo));
    }
}
