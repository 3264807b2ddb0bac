/*
 * ViewMarker contract that registers a user name and password and reports through
 * RegisterManager's callback.
 */
package app.device.control.settings;

import app.account.register.RegisterManager;
import app.base.ViewMarker;

public interface SettingsService extends ViewMarker {
    void register(String userName, String password, RegisterManager.RegisterCallback callback);
}
