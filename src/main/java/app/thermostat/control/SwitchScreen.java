package app.thermostat.control;

import app.thermostat.control.base.BaseModelScreen;

/**
 * Asks the screen to show its current status.
 */
public interface SwitchScreen extends BaseModelScreen {

    void refreshStatus();
}
