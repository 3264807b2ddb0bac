/*
 * Extends the page contract with what the device configuration page supplies and shows: token,
 * device name and ssid, password text and visibility, a connecting dialog, progress and result
 * states.
 */
package app.mvp.control;

import app.base.PageNavigator;

public interface DeviceControlView extends PageNavigator {
    String getToken();

    String getConfigDeviceName();

    String getDeviceSsid();

    void showConnectingDialog();

    void showConnectFailed();

    void showPasswordPlain();

    void setWifiPassword(String password);

    void setWifiSsid(String ssid);

    void setPasswordHidden();

    void dismissConnectingDialog();

    void setProgress(int i);

    void showConnectSuccess();
}
