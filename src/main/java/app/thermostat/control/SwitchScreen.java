package app.thermostat.control;

import app.thermostat.control.base.BaseModelScreen;

/**
 * Asks the screen to show the switch as on.
 */
public interface SwitchScreen extends BaseModelScreen {

    void turnOn();
}
