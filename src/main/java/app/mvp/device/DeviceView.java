package app.mvp.device;

import app.base.PageNavigator;
import manager.device.control.ControlManager;

/**
 * Page contract that supplies the network mode and token.
 */
public interface DeviceView extends PageNavigator {
    ControlManager.NetworkMode getNetworkMode();

    String getToken();
}
