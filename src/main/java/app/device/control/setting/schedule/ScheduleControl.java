/*
 * Sends a schedule mode to one device through the presenter. The device id comes from showError,
 * the token from showTitle and the network mode from setNetworkMode. setMode reads all three as
 * stored, so they must be set first or nulls are sent. showDevice stores the callback and attaches
 * the listener, which turns presenter results into callback success or failure and drops the
 * failure code.
 */
package app.device.control.setting.schedule;

import app.callback.status.OperationCallback;
import app.mvp.device.ConnectionPresenterImpl;
import app.thermostat.control.detail.DetailView;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

public class ScheduleControl extends ConnectionPresenterImpl implements DetailView {
    /**
     * Private, unlike the protected fields of the other controls, so only this class's setters can
     * fill them.
     */
    private String deviceId, deviceToken;
    private ControlManager.NetworkMode networkMode;
    private OperationCallback callback;
    private ControlListener listener = new ControlListener() {
        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onFailure(int failedCode) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    };

    public static ScheduleControl create() {
        return new ScheduleControl();
    }


    @Override
    public void showDevice(OperationCallback callback) {
        this.callback = callback;

        presenter.setControlListener(listener);
    }

    @Override
    public void showTitle(String title) {
        deviceToken = title;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void showError(String error) {
        this.deviceId = error;
    }

    @Override
    public void setMode(int mode) {
        presenter.setScheduleMode(deviceId, deviceToken, mode, networkMode);
    }
}
