package app.thermostat.control;

import app.thermostat.control.presenter.StateSyncPresenter;

/**
 * State sync presenter for a single on/off control.
 */
public abstract class TogglePresenter extends StateSyncPresenter<ToggleView, ToggleScreen> {

    /**
     * Returns void despite its name, so no result reaches the caller.
     */
    public abstract void isClickAllowed();

    public abstract void turnOff();
}
