package app.thermostat.control;

import app.thermostat.control.base.BaseModelScreen;

/**
 * Only turning on is requested through the screen; turning off is on TogglePresenter.
 */
public interface ToggleScreen extends BaseModelScreen {

    void turnOn();
}
