/*
 * Forwards a mode change to the presenter with the device id, type and network mode given on each
 * call, so it keeps no device state of its own. setCallback stores the callback and registers the
 * listener, which maps presenter success to onSuccess and any failure code to onFailure.
 */
package app.device.control.setting.mode;

import app.callback.status.OperationCallback;
import app.mvp.device.ConnectionPresenterImpl;
import app.thermostat.control.device.DeviceControlView;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

public class ModeControl extends ConnectionPresenterImpl implements DeviceControlView {
    private OperationCallback callback;
    /**
     * The null checks mean a null passed to setCallback turns results into no-ops.
     */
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


    public static ModeControl create() {
        return new ModeControl();
    }


    @Override
    public void setCallback(OperationCallback callback) {
        this.callback = callback;
        presenter.setControlListener(listener);
    }

    @Override
    public void sendCommand(String deviceId, String deviceType, int mode, ControlManager.NetworkMode networkMode) {
        presenter.setMode(deviceId, deviceType, mode, networkMode);
    }
}
