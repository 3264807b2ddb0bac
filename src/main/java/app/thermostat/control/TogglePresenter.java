/*
 * StateSyncPresenter over ToggleView and ToggleScreen; subclasses implement opening history and
 * program.
 */
package app.thermostat.control;

import app.thermostat.control.presenter.StateSyncPresenter;

public abstract class TogglePresenter extends StateSyncPresenter<ToggleView, ToggleScreen> {

    public abstract void openHistory();

    public abstract void openProgram();
}
