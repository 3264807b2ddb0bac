/*
 * Takes status strings pushed from the device, merges them into thermostatInfo and checks whether
 * the device has taken a change made locally. A status is used only if it contains the device id
 * and "/S00/"; it is parsed with DeviceInfoConverter and replaces thermostatInfo. Within two
 * seconds of lastChangeTime, the field named by lastOperation is compared between the old local
 * values and the new ones, and a match clears lastChangeTime. updateDeviceStatus reads
 * thermostatInfo at once, so initDevice must already have loaded it from the view's control info.
 */
package app.thermostat.control.presenter;

import android.app.Activity;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;

import app.thermostat.control.base.BaseModelScreen;
import app.thermostat.control.base.BaseModelView;
import app.thermostat.control.base.BaseThermostatPresenter;
import app.device.convert.DeviceInfoConverter;
import manager.device.control.ControlManager;
import util.StringUtils;

public abstract class StateSyncPresenter<M extends BaseModelView, V extends BaseModelScreen> extends BaseThermostatPresenter<M, V> {
    @Override
    protected void updateDeviceStatus(String str) {
        String str2 = this.thermostatInfo.deviceId;
        int i = this.thermostatInfo.deviceType;
        // An empty status or an empty device id is logged and dropped.
        if (StringUtils.isEmpty(str) || StringUtils.isEmpty(str2)) {
            Logger.d("deviceStateChange error. deviceId:" + str2 + " states:" + str, new Object[0]);
        } else if (str.contains(str2) && str.contains("/S00/")) {
            Logger.d("获取到全状态：state = " + str, new Object[0]);
            ThermostatInfo parseThermostatInfo = DeviceInfoConverter.parseThermostatInfo(str, i);
            // A lastChangeTime of 0, the value after a confirmation, makes the elapsed time huge,
            // so the report is taken directly; e.g. a change made 500 ms ago falls through to the
            // check below, while one made 2500 ms ago does not.
            if (System.currentTimeMillis() - this.lastChangeTime >= 2000) {
                Logger.d("获取到全状态1：state = " + str, new Object[0]);
                this.thermostatInfo = parseThermostatInfo;
                updateThermostatView();
                return;
            }
            // localInfo still holds the value set locally, so it can be compared with the device's
            // report after that report has been shown.
            ThermostatInfo localInfo = this.thermostatInfo;
            this.thermostatInfo = parseThermostatInfo;
            updateThermostatView();
            // Check the reported state against the value of the last operation
            boolean controlConfirmed;
            // Codes: 1 power, 2 target temperature, 3 away, 4 system mode, 5 fan mode; any other
            // code never confirms.
            switch (this.lastOperation) {
                case 1:
                    controlConfirmed = localInfo.power == parseThermostatInfo.power;
                    break;
                case 2:
                    controlConfirmed = localInfo.targetTemperature.equals(parseThermostatInfo.targetTemperature);
                    break;
                case 3:
                    controlConfirmed = localInfo.away == parseThermostatInfo.away;
                    break;
                case 4:
                    controlConfirmed = localInfo.systemMode.equals(parseThermostatInfo.systemMode);
                    break;
                case 5:
                    controlConfirmed = localInfo.fanMode.equals(parseThermostatInfo.fanMode);
                    break;
                default:
                    controlConfirmed = false;
                    break;
            }
            if (controlConfirmed) {
                // Clearing lastChangeTime ends the two-second window for later reports.
                this.lastChangeTime = 0;
                this.thermostatInfo = parseThermostatInfo;
                updateThermostatView();
                Logger.d("Control Success.", new Object[0]);
            }
        }
    }

    @Override
    protected void initData() {
        if (this.thermostatInfo != null) {
            Log.e("标题 5", this.thermostatInfo.deviceTitle + "");
        }
    }

    @Override
    protected void initDevice() {
        this.thermostatInfo = ((ControlThermostatInfo) ((BaseModelScreen) this.view).getControlInfo()).thermostatInfo;
    }

    /**
     * By default the device view is the program part alone; screens with more controls override
     * this.
     */
    @Override
    protected void updateDeviceView() {
        refreshProgram();
    }

    protected void refreshProgram() {
    }

    /**
     * Ready devices take whole-degree targets.
     */
    @Override
    protected boolean isDeviceReady() {
        return true;
    }

    /**
     * Whether the controls act only while the device is powered; overridden per model.
     */
    protected boolean needsPower() {
        return true;
    }

    public void checkDirectMode(Activity activity) {
        // Only direct-mode connections are disconnected.
        if (((BaseModelScreen) this.view).getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            ((BaseModelView) this.model).disconnect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view can be null here, so it is checked before its activity is read.
        if (this.view != null) {
            checkDirectMode(((BaseModelScreen) this.view).getActivity());
        }
    }
}
