/*
 * BaseScreenPresenter over ScreenView and ScreenDelegate; subclasses must implement refresh.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseScreenPresenter;

public abstract class ScreenPresenter extends BaseScreenPresenter<ScreenView, ScreenDelegate> {

    public abstract void refresh();
}
