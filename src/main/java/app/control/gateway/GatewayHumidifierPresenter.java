/*
 * Drives a gateway-attached device through the lock presenter's API, mostly by forwarding calls to
 * an ExtendedCommandSender model and by building command payloads from the cast
 * GatewayThermostatInfo. Device type 6 is handled apart: the inherited mode field routes each
 * value to the target temperature (mode 0), the humidifier setpoint (1) or the dehumidifier
 * setpoint (2). changeTemperature only stores and shows the value, and onTempChangeFinish sends
 * it. Other device types fall back to LockPresenter. thermostatInfo, view and model are inherited
 * state and must be set before these methods run.
 */
package app.control.gateway;

import android.os.Handler;

import com.talvefen.saswell.all.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.all.model.domain.GatewayMultiProgramInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.history.GaterwayHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayMultiProgramFragment;

import app.device.command.ExtendedCommandSender;
import app.device.presenter.LockControlView;
import app.device.presenter.LockPresenter;

import manager.device.control.ControlManager;

public class GatewayHumidifierPresenter extends LockPresenter {

    public static GatewayHumidifierPresenter create() {
        return new GatewayHumidifierPresenter();
    }

    @Override
    public void changeTemperature(float temp) {
        if (((GatewayThermostatInfo) thermostatInfo).deviceType == 6) {
            switch (mode) {
                case 0:
                    ((GatewayThermostatInfo) thermostatInfo).targetTemperature = temp < 10 ? "0" + String.valueOf(temp) : String.valueOf(temp);
                    view.showName(((GatewayThermostatInfo) thermostatInfo).targetTemperature);
                    break;
                case 1:
                    ((GatewayThermostatInfo) thermostatInfo).setHumidifier = String.valueOf((int) (temp));
                    view.showLockNote(((GatewayThermostatInfo) thermostatInfo).setHumidifier);
                    break;
                case 2:
                    ((GatewayThermostatInfo) thermostatInfo).setDehumidifer = String.valueOf((int) (temp));
                    view.showLockName(((GatewayThermostatInfo) thermostatInfo).setDehumidifer);
                    break;
            }
        } else {
            super.changeTemperature(temp);
        }
    }

    @Override
    public void applyFullLock(String token, String timeZone, String deviceId, String masterId, String startTime, String endTime, ControlManager.NetworkMode networkMode) {
        model.applyFullLock(token, timeZone, deviceId, masterId, startTime, endTime, networkMode);
    }

    @Override
    public void applyLockSchedule(String token, String timezone, String deviceId, String masterId, String time, ControlManager.NetworkMode networkMode) {
        model.applyLockSchedule(token, timezone, deviceId, masterId, time, networkMode);
    }

    @Override
    public void applyLockTime(String token, String timezone, String deviceId, String masterId, ControlManager.NetworkMode networkMode) {

        model.saveLockSchedule(token, timezone, deviceId, masterId, networkMode);
    }

    @Override
    public void applyLockMode(String token, String timezone, String masterId, ControlManager.NetworkMode networkMode) {

        model.saveLockMode(token, timezone, masterId, networkMode);
    }

    @Override
    public void applyLockPin(String token, String deviceId, ControlManager.NetworkMode networkMode) {
        // Of all the methods in this class, only this one checks that model is non-null.
        if (model != null) {
            model.applyLockPin(token, deviceId, networkMode);
        }
    }

    @Override
    public LockControlView createModel() {
        return ExtendedCommandSender.create();
    }

    @Override
    public void onTempChangeFinish(float temp) {
        if (((GatewayThermostatInfo) thermostatInfo).deviceType == 6) {
            switch (mode) {
                case 0:
                    // Same zero padding as changeTemperature; in mode 0 the text only goes to
                    // model.showTitle and no gateway command is sent.
                    String target = temp < 10 ? "0" + String.valueOf(temp) : String.valueOf(temp);
                    model.showTitle(target);
                    break;
                case 1:
                    String humidity = String.valueOf((int) (temp));
                    // Payload is thermostatId, "0", humidity, e.g. thermostat "2" at 45 gives
                    // "2,0,45" under command "43"; mode 2 below uses "1" as the middle field.
                    model.confirmLockSchedule(view.getToken(), ((GatewayThermostatInfo) thermostatInfo).deviceId, "43", ((GatewayThermostatInfo) thermostatInfo).thermostatId + "," + "0" + "," + humidity, view.getNetworkMode());
                    break;
                case 2:
                    String dehumidity = String.valueOf((int) (temp));
                    model.confirmLockSchedule(view.getToken(), ((GatewayThermostatInfo) thermostatInfo).deviceId, "43", ((GatewayThermostatInfo) thermostatInfo).thermostatId + "," + "1" + "," + dehumidity, view.getNetworkMode());
                    break;
            }
        } else {
            super.onTempChangeFinish(temp);
        }
    }

    @Override
    public void setLockName(String cmd, String value) {
        // Prefixing the thermostatId targets this thermostat among those behind the gateway's
        // deviceId, e.g. value "5" becomes "2,5".
        model.confirmLockSchedule(view.getToken(), ((GatewayThermostatInfo) thermostatInfo).deviceId, cmd, ((GatewayThermostatInfo) thermostatInfo).thermostatId + "," + value, view.getNetworkMode());
    }


    @Override
    public void saveLockSchedule(String token, String timezone, String deviceId, String masterId, ControlManager.NetworkMode networkMode) {
        model.editLockSchedule(token, timezone, deviceId, masterId, networkMode);
    }

    @Override
    public void saveLockMode(String token, String timezone, String masterId, ControlManager.NetworkMode networkMode) {

        model.applyLockMode(token, timezone, masterId, networkMode);
    }

    @Override
    public void showLockName(String cmd) {
        // Sends cmd with the fixed value "0"; deleteLock sends the same cmd shape with "1".
        model.confirmLockSchedule(view.getToken(), ((GatewayThermostatInfo) thermostatInfo).deviceId, cmd, ((GatewayThermostatInfo) thermostatInfo).thermostatId + ",0", view.getNetworkMode());
    }

    @Override
    public void checkLockMode(String token, String timezone, String masterId, ControlManager.NetworkMode networkMode) {
        if (((GatewayThermostatInfo) thermostatInfo).deviceType == 6) {
            // Type 6 sends command "1A" now and, one second later, command "48" with value "1".
            model.confirmLockSchedule(token, timezone, "1A", masterId, networkMode);
            // send the follow-up command one second later
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Token and network mode are read from view when the runnable runs, not taken
                    // from the method arguments.
                    model.confirmLockSchedule(view.getToken(), ((GatewayThermostatInfo) thermostatInfo).deviceId, "48", "1", view.getNetworkMode());
                }
            }, 1000);
        } else {
            model.deleteLockMode(token, timezone, masterId, networkMode);
        }
    }

    @Override
    public void deleteLock(String cmd) {
        model.confirmLockSchedule(view.getToken(), ((GatewayThermostatInfo) thermostatInfo).deviceId, cmd, ((GatewayThermostatInfo) thermostatInfo).thermostatId + ",1", view.getNetworkMode());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops after the base resume when no view is attached.
        if (view == null) return;
        // Device types 5, 6 and 7 skip the warning display; the rest show it when lowPowerWarning
        // is "1" and showLockTime otherwise.
        if (((GatewayThermostatInfo) thermostatInfo).deviceType == 5) {
            return;
        }
        if (((GatewayThermostatInfo) thermostatInfo).deviceType == 6) {
            return;
        }
        if (((GatewayThermostatInfo) thermostatInfo).deviceType == 7) {
            return;
        }
        if (((GatewayThermostatInfo) thermostatInfo).lowPowerWarning.equals("1")) {
            view.showLockSchedule();
        } else {
            view.showLockTime();
        }
    }

    @Override
    protected boolean isDeviceReady() {
        // Always false for this presenter.
        return false;
    }

    @Override
    protected void updateDeviceView() {
        view.loadLock();
    }

    @Override
    protected void updateThermostatView() {
        // The base view update runs first; type 6 then layers the humidity controls on top.
        super.updateThermostatView();
        if (((GatewayThermostatInfo) thermostatInfo).deviceType == 6) {
            updateDeviceView();
            // humidifierStatus "0" shows the panel; any other value hides it.
            if (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0")) {
                view.showLockPanel();
            } else {
                view.hideLockPanel();
            }
            view.showLockId(((GatewayThermostatInfo) thermostatInfo).curHumidifier);
            // With power off, all three setpoints show "OFF" instead of their stored values.
            if (((GatewayThermostatInfo) thermostatInfo).power) {
                view.showLockNote(((GatewayThermostatInfo) thermostatInfo).setHumidifier);
                view.showLockName(((GatewayThermostatInfo) thermostatInfo).setDehumidifer);
                view.showName(((GatewayThermostatInfo) thermostatInfo).targetTemperature);
            } else {
                view.showLockNote("OFF");
                view.showLockName("OFF");
                view.showName("OFF");
            }

            view.showLockMode();
        }
    }

    @Override
    public void isClickAllowed() {
        // Opens the history screen seeded with this thermostat's ids and the view's token and
        // network mode.
        GatewayHistoryInfo info = new GatewayHistoryInfo();
        info.deviceId = ((GatewayThermostatInfo) thermostatInfo).deviceId;
        info.networkMode = view.getNetworkMode();
        info.token = view.getToken();
        info.thermostatId = ((GatewayThermostatInfo) thermostatInfo).thermostatId;
        view.startFragment(GaterwayHistoryFragment.newInstance(info));
    }

    @Override
    public String getLockId() {
        // Reports the stored maxTemperature; getLockName below reports minTemperature.
        return ((GatewayThermostatInfo) thermostatInfo).maxTemperature;
    }

    @Override
    public String getLockName() {
        return ((GatewayThermostatInfo) thermostatInfo).minTemperature;
    }

    @Override
    public void refreshLock() {
        GatewayMultiProgramInfo mInfo = new GatewayMultiProgramInfo();
        mInfo.deviceId = ((GatewayThermostatInfo) thermostatInfo).deviceId;
        // masterId and thermostatId both receive the thermostat's id.
        mInfo.masterId = ((GatewayThermostatInfo) thermostatInfo).thermostatId;
        mInfo.thermostatId = ((GatewayThermostatInfo) thermostatInfo).thermostatId;
        mInfo.deviceType = ((GatewayThermostatInfo) thermostatInfo).deviceType;
        mInfo.mNetworkMode = view.getNetworkMode();
        mInfo.token = view.getToken();

        // unit "0" selects the inherited Celsius limits; any other unit uses the Fahrenheit ones.
        mInfo.isTempC = ((GatewayThermostatInfo) thermostatInfo).unit.equals("0");

        if (mInfo.isTempC) {
            mInfo.minTemp = minTemperatureC;
            mInfo.maxTemp = maxTemperatureC;
        } else {
            mInfo.minTemp = minTemperatureF;
            mInfo.maxTemp = maxTemperatureF;
        }
        mInfo.heatOrCold = 1;
        // The fragment opens only for device types 3, 4 and 5; for other types the info is built
        // and discarded.
        if (mInfo.deviceType == 3 || mInfo.deviceType == 4 || mInfo.deviceType == 5) {
            view.startFragment(GatewayMultiProgramFragment.newInstance(mInfo));
        }
    }

    @Override
    public void clearLock() {
        // Re-shows the stored targetTemperature; for type 6 in mode 0 that is the value
        // changeTemperature last wrote.
        view.showName(((GatewayThermostatInfo) thermostatInfo).targetTemperature);
    }
}
