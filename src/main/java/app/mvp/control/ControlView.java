/*
 * Declares model operations for router pairing. connectRouter takes ssid, password and network
 * mode and reports through a SmartConfigHandler callback, and cancelConnect takes token, device id
 * and mode.
 */
package app.mvp.control;

import app.base.ViewMarker;
import app.device.wifi.impl.SmartConfigHandler;
import manager.device.control.ControlManager;

public interface ControlView extends ViewMarker {
    void connectRouter(String ssid, String pwd, final ControlManager.NetworkMode mode, SmartConfigHandler.SmartConfigCallback callback);

    void cancelConnect(String token, String deviceId, ControlManager.NetworkMode mode);
}
