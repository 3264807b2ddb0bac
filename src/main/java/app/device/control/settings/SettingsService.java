package app.device.control.settings;

import app.account.register.RegisterManager;
import app.base.ViewMarker;

public interface SettingsService extends ViewMarker {
    /**
     * Applies settings for one row against the given service URL, reporting through the handler.
     */
    void applySettings(String serviceUrl, String row, RegisterManager.RegisterCallback handler);
}
