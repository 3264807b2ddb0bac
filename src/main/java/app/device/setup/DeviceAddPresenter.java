/*
 * Presenter for joining a device to a router: refreshState fills the SSID and password fields from
 * the configured device name and its stored password, and startConfig asks the model from
 * createModel to connect, passing the progress and outcome to the view. The callbacks check view
 * (and on success model) for null because they may arrive after the view is gone. On success the
 * password is saved for later refreshState calls, and exitConfig moves to the device list.
 */
package app.device.setup;

import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import app.device.wifi.impl.WifiRouterStore;
import app.mvp.control.DeviceControlContract;
import app.mvp.control.DevicePresenter;

public class DeviceAddPresenter extends DevicePresenter {

    public static DeviceAddPresenter create() {
        return new DeviceAddPresenter();
    }

    @Override
    public DeviceControlContract createModel() {
        return WifiRouterStore.create();
    }

    @Override
    public void refreshState() {
        if (view != null) {
            view.setWifiSsid(view.getConfigDeviceName());
            // The stored password is looked up by the configured device name, while onSuccess
            // saves it under the SSID given to startConfig, so it is found again only when those
            // two strings match.
            view.setWifiPassword(model.getRouterPassword(view.getConfigDeviceName()));
        }
    }

    @Override
    public void startConfig(final String ssid, final String password) {
        // view is used here without a null check, so startConfig must only be called while a view
        // is attached.
        view.showLoading();
        view.showConnectingDialog();
        model.connectDevice(view.getToken(), ssid, password, view.getDeviceSsid(), new WifiRouterStore.RouterConnectCallback() {
            @Override
            public void onBegin() {
                if (view != null) {
                    view.showConnectFailed();
                    view.dismissConnectingDialog();
                }
            }

            @Override
            public void onProgress(int value) {
                if (view != null) {
                    view.setProgress(value);
                }
            }

            @Override
            public void onSuccess() {
                if (view != null && model != null) {
                    // The password is saved only on a successful connect, never for a failed
                    // attempt.
                    model.saveRouterPassword(ssid, password);
                    view.showConnectSuccess();
                    view.dismissConnectingDialog();
                }
            }
        });
    }

    @Override
    public void exitConfig() {
        if (model != null && view != null) {
            view.startActivity(DeviceListFragment.class, false);
        }
    }

    @Override
    public void setPasswordVisible(boolean shown) {
        if (shown) {
            view.showPasswordPlain();
        } else {
            view.setPasswordHidden();
        }
    }

    @Override
    public void onAttached() {

    }
}
