/*
 * Contract for a presenter that logs in, binds a device and moves it between network modes. The
 * asynchronous operations report through LoginManager callbacks rather than return values.
 */
package app.device.control.network;

import app.account.login.LoginManager;
import app.mvp.device.ConnectionPresenter;
import com.talvefen.saswell.all.model.domain.DeviceInfo;

import manager.device.control.ControlManager;

public interface NetworkPresenter extends ConnectionPresenter {
    void bindDevice(String deviceAddress, String password, LoginManager.LoginCallback handler);

    /**
     * Saves the user name, and the password when remember is set.
     */
    void saveLogin(String userName, String password, boolean remember);

    /**
     * connectNetwork identifies the device by its SSID, while switchNetwork identifies it by
     * address. Both take the target ControlManager mode.
     */
    void connectNetwork(String deviceSsid, ControlManager.NetworkMode networkMode, LoginManager.NetworkModeCallback handler);

    void switchNetwork(String deviceAddress, ControlManager.NetworkMode networkMode, LoginManager.NetworkModeCallback handler);

    void refresh();

    DeviceInfo findDeviceInfo(String data, int DSK, int stateCode);
}
