package app.device.control.base;

import app.base.PageNavigator;

/**
 * Supplies the e-mail that the password is found for.
 */
public interface DeviceControlView extends PageNavigator {
    String getEmail();
}
