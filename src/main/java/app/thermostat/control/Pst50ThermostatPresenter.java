/*
 * Declares the mode actions of a four-mode thermostat on top of StateSyncPresenter; subclasses
 * implement each mode choice and opening the program page.
 */
package app.thermostat.control;

import app.thermostat.control.presenter.StateSyncPresenter;

/**
 * State sync presenter for a thermostat with four modes (off, auto, day, night) picked from a mode
 * menu.
 */
public abstract class Pst50ThermostatPresenter extends StateSyncPresenter<ToggleListener, ToggleListScreen> {

    public abstract void toggleModeMenu();

    public abstract void setOff();

    public abstract void setAutoMode();

    /**
     * Day or night, by the time of day.
     */
    public abstract void setSeasonMode();

    public abstract void openProgram();
}
