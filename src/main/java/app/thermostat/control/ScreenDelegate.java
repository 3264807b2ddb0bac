package app.thermostat.control;

import app.thermostat.control.base.BaseScreenDelegate;

/**
 * Extends the base delegate with an aux mode and four system mode types.
 */
public interface ScreenDelegate extends BaseScreenDelegate {

    void showHeatType();

    void showCoolType();

    void showAutoType();

    void showEmergencyType();

    void showAuxMode();
}
