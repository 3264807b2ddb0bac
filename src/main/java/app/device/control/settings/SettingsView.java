package app.device.control.settings;

import app.base.PageNavigator;

/**
 * The register page: its user name (the e-mail), password and confirmation fields, each password
 * shown or masked.
 */
public interface SettingsView extends PageNavigator {
    String getPassword();

    void hidePassword();

    String getEmail();

    void showVerifyPassword();

    void showPassword();

    String getVerifyPassword();

    void hideVerifyPassword();
}
