package app.device.control.base;

import app.account.password.PasswordFinder;
import app.base.ViewMarker;

public interface DeviceControlCallback extends ViewMarker {
    /**
     * Reports a device update by token; the handler receives the result.
     */
    void onDeviceUpdate(String token, PasswordFinder.PasswordResetCallback handler);
}
