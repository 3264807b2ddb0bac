/*
 * Factory-only presenter with no members of its own; create returns a fresh instance.
 */
package app.account.password;

import app.base.BasePresenter;
import app.device.control.base.DeviceStatusView;

public class PasswordResetHelper extends BasePresenter implements DeviceStatusView {

    public static PasswordResetHelper create() {
        return new PasswordResetHelper();
    }
}
