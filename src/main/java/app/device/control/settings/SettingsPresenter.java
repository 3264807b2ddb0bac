package app.device.control.settings;

import app.base.ModelView;

/**
 * The register page's actions: show or mask either password, back, register.
 */
public abstract class SettingsPresenter extends ModelView<SettingsService, SettingsView> {
    public abstract void setPasswordVisible(boolean visible);
    public abstract void setVerifyPasswordVisible(boolean visible);
    public abstract void back();
    public abstract void register();
}
