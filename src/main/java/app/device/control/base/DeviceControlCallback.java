/*
 * ViewMarker contract that requests a password reset for an e-mail and reports through
 * PasswordFinder's callback.
 */
package app.device.control.base;

import app.account.password.PasswordFinder;
import app.base.ViewMarker;

public interface DeviceControlCallback extends ViewMarker {
    void requestPasswordReset(String email, PasswordFinder.PasswordResetCallback callback);
}
