package app.device.control.settings;

import app.base.ModelView;

/**
 * Adds edit and visibility toggles to the usual polling pair.
 */
public abstract class SettingsPresenter extends ModelView<SettingsService, SettingsView> {
    public abstract void setEditable(boolean isEditable);
    public abstract void setVisible(boolean isVisible);
    public abstract void startPolling();
    public abstract void stopPolling();
}
