/*
 * Handles temperature editing and navigation for a thermostat toggle screen. changeTemperature
 * clamps and formats the target while the user adjusts it, stores it in thermostatInfo and shows
 * it; onTempChangeFinish then sends that stored text through the model. openHistory and
 * openProgram build info objects from thermostatInfo and the view's network mode and token, then
 * open the matching fragment.
 */
package app.thermostat.control2;

import android.util.Log;

import com.talvefen.saswell.all.model.domain.HistoryInfo;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFixFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import app.device.control.setting.ToggleControl;
import app.thermostat.control.TogglePresenter;
import app.thermostat.control.ToggleScreen;
import app.thermostat.control.ToggleView;

public class ThermostatTempPresenter extends TogglePresenter {

    public static ThermostatTempPresenter create() {
        return new ThermostatTempPresenter();
    }

    @Override
    public void onTempChangeFinish(float targetTemperature) {
        Log.e("onTempChangeFinsh", thermostatInfo.targetTemperature);
        model.showTitle(thermostatInfo.targetTemperature);
    }

    @Override
    public void changeTemperature(float temper) {
        // Clamping applies only when unit is "0", the value openProgram treats as Celsius; other
        // units pass through unclamped.
        float tempC = temper;
        if (thermostatInfo.unit.equals("0")) {
            if (tempC > maxTemperatureC) {
                tempC = maxTemperatureC;
            }
            if (tempC < minTemperatureC) {
                tempC = minTemperatureC;
            }
        }
        // Values below 10 get a leading "0", e.g. 9.5 becomes "09.5", while 21.0 stays "21.0".
        if (tempC < 10) {
            thermostatInfo.targetTemperature = String.valueOf("0" + tempC);
        } else {
            thermostatInfo.targetTemperature = String.valueOf(tempC);
        }
        Log.e("onTempChange", thermostatInfo.targetTemperature);
        view.showName(thermostatInfo.targetTemperature);
    }

    @Override
    public ToggleView createModel() {
        return ToggleControl.create();
    }

    @Override
    protected void refreshProgram() {
        view.refreshToggleState();
    }

    @Override
    protected boolean isDeviceReady() {
        return false;
    }

    @Override
    public void openHistory() {
        HistoryInfo historyInfo = new HistoryInfo();
        historyInfo.deviceId = thermostatInfo.deviceId;
        historyInfo.networkMode = view.getNetworkMode();
        historyInfo.token = view.getToken();
        view.startFragment(ThermostatHistoryFragment.newInstance(historyInfo));
    }

    @Override
    public void openProgram() {
        ThermostatProgramInfo programInfo = new ThermostatProgramInfo();
        programInfo.deviceId = thermostatInfo.deviceId;
        programInfo.deviceType = thermostatInfo.deviceType;
        programInfo.mNetworkMode = view.getNetworkMode();
        programInfo.token = view.getToken();
        // Temperature limits follow the unit: Celsius limits for unit "0", Fahrenheit limits
        // otherwise.
        programInfo.isTempC = thermostatInfo.unit.equals("0");
        if (programInfo.isTempC) {
            programInfo.minTemp = minTemperatureC;
            programInfo.maxTemp = maxTemperatureC;
        } else {
            programInfo.minTemp = minTemperatureF;
            programInfo.maxTemp = maxTemperatureF;
        }
        programInfo.heatOrCold = 1;
        // Device type 6 opens the free program page and type 7 the fixed one; any other type opens
        // nothing.
        switch (thermostatInfo.deviceType) {
            case 6:
                ((ToggleScreen) view).startFragment(ThermostatProgramFreeFragment.newInstance(programInfo));
                break;
            case 7:
                ((ToggleScreen) view).startFragment(ThermostatProgramFixFragment.newInstance(programInfo));
                break;
            default:
                break;
        }
    }
}
