/*
 * Shared base of several command senders. It caches the session, device id, sas and network mode
 * from separate view calls and attaches them to each request it forwards to the inherited
 * presenter. showDevice installs a listener that turns presenter control results into
 * OperationCallback calls.
 */
package app.device.command.session;

import android.util.Log;

import app.callback.status.OperationCallback;

import app.device.presenter.gateway.GatewayControlView;

import app.mvp.device.ConnectionPresenterImpl;

import manager.device.control.ControlListener;

import manager.device.control.ControlManager;

public class SessionCommandBase extends ConnectionPresenterImpl implements GatewayControlView {

    private String session;
    private String deviceId;
    private String sas;
    private ControlManager.NetworkMode networkMode;
    private OperationCallback callback;
    /**
     * Created once per instance and handed to the presenter by showDevice; a later showDevice call
     * re-registers the same listener and replaces only the callback it reports to.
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

    @Override
    public void showDevice(OperationCallback callback) {
        this.callback = callback;
        presenter.setControlListener(controlListener);
    }

    /**
     * The storing methods (showStatus, showError, showGatewayName, setNetworkMode) only save
     * values. The sending methods read those values at call time, so the storing calls must come
     * first or null is forwarded.
     */
    @Override
    public void showStatus(String session) {
        this.session = session;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void setPowerOn(boolean isOn) {
        // Logs the requested state at error level before sending the away request.
        Log.e("离家setAway2 ", String.valueOf(isOn));
        presenter.setAway(deviceId, session, sas, isOn, networkMode);
    }

    @Override
    public void showError(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void showTitle(String title) {
        presenter.sendTitle(deviceId, session, sas, title, networkMode);
    }

    @Override
    public void showProgress() {
        presenter.showProgress(deviceId, session, sas, networkMode);
    }

    @Override
    public void showGatewayName(String sas) {
        this.sas = sas;
    }

    @Override
    public void hideProgress() {
        presenter.hideProgress(deviceId, session, sas, networkMode);
    }

    @Override
    public void refresh() {
        presenter.refresh(deviceId, session, sas, networkMode);
    }
}
