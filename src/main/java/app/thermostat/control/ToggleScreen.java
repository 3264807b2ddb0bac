package app.thermostat.control;

import app.thermostat.control.base.BaseModelScreen;

/**
 * Asks the screen to refresh its toggle state; the actions are on TogglePresenter.
 */
public interface ToggleScreen extends BaseModelScreen {

    void refreshToggleState();
}
