/*
 * Adapts the inherited presenter's binding calls to the simpler SmartConfigCallback. connectRouter
 * forwards the router SSID, password and mode to presenter.bindDevice and turns its ConfigCallback
 * into a success or a localized failure message. cancelConnect passes its arguments straight to
 * presenter.finishBinding.
 */
package app.device.wifi.impl;

import app.base.BasePresenter;
import app.device.wifi.ConfigCallback;
import app.mvp.control.ControlView;
import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class SmartConfigHandler extends BasePresenter implements ControlView {

    public static SmartConfigHandler create() {
        return new SmartConfigHandler();
    }

    @Override
    public void connectRouter(String routerSsid, String routerPassword, ControlManager.NetworkMode networkMode, final SmartConfigCallback handler) {
        presenter.bindDevice(routerSsid, routerPassword, networkMode, new ConfigCallback() {
            @Override
            public void onSuccess() {
                // A null handler is allowed; the outcome is then discarded.
                if (null != handler) {
                    handler.onSuccess();
                }
            }

            @Override
            public void onError(int error) {
                // The numeric error code is dropped, and every error becomes the same
                // room-add-failed string resource.
                if (null != handler) {
                    handler.onMessage(ResourceUtil.getString(R.string.room_add_failed_msg));
                }
            }

            @Override
            public void onProgress(int progress) {
                // Progress is only logged and never reaches the handler.
                Logger.d("progress = " + progress, new Object[0]);
            }
        });
    }

    @Override
    public void cancelConnect(String networkMode, String cmd, ControlManager.NetworkMode deviceType) {
        presenter.finishBinding(networkMode, cmd, deviceType);
    }

    public interface SmartConfigCallback {
        void onSuccess();
        void onMessage(String msg);
    }
}
