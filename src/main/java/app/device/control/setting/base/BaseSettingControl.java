/*
 * Shared base for the setting controls. Some view-named methods store state: showError stores the
 * device id, showStatus the token, and setNetworkMode the mode. The other methods send commands
 * built from those stored values through the inherited presenter. showDevice must run before
 * results can reach the caller, because it stores the callback and also registers the listener
 * with the presenter. Subclasses read the protected fields when they add sends of their own.
 */
package app.device.control.setting.base;

import android.util.Log;

import app.mvp.device.ConnectionPresenterImpl;
import app.callback.status.OperationCallback;
import app.thermostat.control.base.BaseModelView;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

public class BaseSettingControl extends ConnectionPresenterImpl implements BaseModelView {
    /**
     * Stay null until showError and showStatus run; each send passes them as they are.
     */
    protected String deviceId, deviceToken;
    protected ControlManager.NetworkMode networkMode;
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

    @Override
    public void showDevice(OperationCallback callback) {
        this.callback = callback;

        presenter.setControlListener(listener);
    }

    @Override
    public void showStatus(String dayName) {
        deviceToken = dayName;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }


    @Override
    public void setPowerOn(boolean isPowerOn) {
        Log.e("离家setAway1 ", String.valueOf(isPowerOn));
        presenter.setAway(deviceId, deviceToken, isPowerOn, networkMode);
    }

    @Override
    public void showError(String error) {
        this.deviceId = error;
    }

    /**
     * Sends its argument as a raw hex command through the presenter instead of storing it.
     */
    @Override
    public void showTitle(String hex) {
        presenter.sendHexCommand(deviceId, deviceToken, hex, networkMode);
    }

    @Override
    public void showProgress() {
        presenter.requestDeviceState(deviceId, deviceToken, networkMode);
    }

    @Override
    public void hideProgress() {
        presenter.requestDeviceConfig(deviceId, deviceToken, networkMode);
    }

    @Override
    public void refresh() {
        presenter.refreshDevice(deviceId, deviceToken, networkMode);
    }
}
