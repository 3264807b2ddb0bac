/*
 * Adds three calls to ConnectionPresenter: one connects a device to a router and reports through a
 * WifiRouterStore callback, and two save and read a router password by ssid.
 */
package app.mvp.control;

import app.device.wifi.impl.WifiRouterStore;
import app.mvp.device.ConnectionPresenter;

public interface DeviceControlContract extends ConnectionPresenter {
    void connectDevice(String token, String type, String deviceId, String ssid, WifiRouterStore.RouterConnectCallback callback);

    void saveRouterPassword(String ssid, String pwd);

    String getRouterPassword(String ssid);
}
