package app.device.control.base;

import app.base.PageNavigator;

/**
 * Supplies the device name the control presenter works with.
 */
public interface DeviceControlView extends PageNavigator {
    String getDeviceName();
}
