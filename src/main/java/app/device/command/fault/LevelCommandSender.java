/*
 * Collects the device id, session key, user token and network mode through separate view calls,
 * then sends them together with a mode value when setMode runs. showDevice installs a listener on
 * the inherited presenter that relays control results to the stored callback.
 */
package app.device.command.fault;

import app.callback.status.OperationCallback;

import app.device.presenter.setting.SettingEditView;

import app.mvp.device.ConnectionPresenterImpl;

import manager.device.control.ControlListener;

import manager.device.control.ControlManager;

public class LevelCommandSender extends ConnectionPresenterImpl implements SettingEditView {

    private String sessionKey;
    private String deviceId;
    private String userToken;
    private ControlManager.NetworkMode networkMode;
    private OperationCallback callback;
    /**
     * Drops the failure code because OperationCallback.onFailure takes none. Results that arrive
     * before showDevice, or while the callback is null, are ignored.
     */
    private ControlListener controlListener = new ControlListener() {

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onFailure(int code) {
            if (callback != null) {
                callback.onFailure();
            }
        }

    };

    public static LevelCommandSender create() {
        return new LevelCommandSender();
    }

    @Override
    public void showDevice(OperationCallback callback) {
        this.callback = callback;
        presenter.setControlListener(controlListener);
    }

    @Override
    public void showTitle(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void showError(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void setMode(int mode) {
        // Reads whatever fields have been stored so far, so any setter not yet called contributes
        // null.
        presenter.setMode(deviceId, sessionKey, userToken , mode, networkMode);
    }

    @Override
    public void showSettingName(String userToken) {
        this.userToken = userToken;
    }
}
