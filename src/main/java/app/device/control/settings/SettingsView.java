package app.device.control.settings;

import app.base.PageNavigator;

/**
 * Supplies device identity fields and shows loading, error and success states during settings
 * work.
 */
public interface SettingsView extends PageNavigator {
    String getModelName();

    void showLoading4();

    String getDisplayName();

    void hideLoading4();

    void showError();

    String getFirmwareVersion();

    void showSuccess();

    String getDeviceAddress();
}
