/*
 * Switch-style control presenter that builds its model with SwitchControl.create, redraws only the
 * status on device updates, and opens the energy and program screens. Both open methods copy the
 * device id, token and network mode into a new info object and hand a new fragment to the view.
 * The program screen always gets heatOrCold 1 and the fixed program fragment.
 */
package app.thermostat.control2;

import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.model.domain.EnergyInfo;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.energy.EnergyConsumptionFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFixFragment;

import app.thermostat.control.SwitchPresenter;
import app.thermostat.control.SwitchView;
import app.device.control.setting.SwitchControl;

public class EnergyProgramControl extends SwitchPresenter {
    @Override
    public SwitchView createModel() {
        return SwitchControl.create();
    }

    @Override
    protected boolean needsPower() {
        return true;
    }

    @Override
    protected void updateDeviceView() {
        this.view.refreshStatus();
    }

    @Override
    public void openEnergyConsumption() {
        EnergyInfo energyInfo = new EnergyInfo();
        // The device id comes from the view's control info, not from thermostatInfo, and the cast
        // needs that info to be a ControlThermostatInfo.
        energyInfo.deviceId = ((ControlThermostatInfo) this.view.getControlInfo()).thermostatInfo.deviceId;
        energyInfo.token = this.view.getToken();
        energyInfo.networkMode = this.view.getNetworkMode();
        this.view.startFragment(EnergyConsumptionFragment.newInstance(energyInfo));
    }

    @Override
    public void openProgram() {
        ThermostatProgramInfo thermostatProgramInfo = new ThermostatProgramInfo();
        thermostatProgramInfo.deviceId = this.thermostatInfo.deviceId;
        thermostatProgramInfo.deviceType = this.thermostatInfo.deviceType;
        thermostatProgramInfo.mNetworkMode = this.view.getNetworkMode();
        thermostatProgramInfo.token = this.view.getToken();
        // unit "0" picks the Celsius limits, and any other value picks Fahrenheit.
        thermostatProgramInfo.isTempC = this.thermostatInfo.unit.equals("0");
        if (thermostatProgramInfo.isTempC) {
            thermostatProgramInfo.minTemp = minTemperatureC;
            thermostatProgramInfo.maxTemp = this.maxTemperatureC;
        } else {
            thermostatProgramInfo.minTemp = minTemperatureF;
            thermostatProgramInfo.maxTemp = maxTemperatureF;
        }
        thermostatProgramInfo.heatOrCold = 1;
        this.view.startFragment(ThermostatProgramFixFragment.newInstance(thermostatProgramInfo));
    }

    public static EnergyProgramControl create() {
        return new EnergyProgramControl();
    }
}
