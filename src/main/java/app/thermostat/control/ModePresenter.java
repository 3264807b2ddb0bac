/*
 * FanControlPresenter over ModeView and ModeScreen; subclasses implement showing auto or manual
 * mode.
 */
package app.thermostat.control;

import app.thermostat.control.presenter.FanControlPresenter;

public abstract class ModePresenter extends FanControlPresenter<ModeView, ModeScreen> {

    public abstract void showAutoMode();

    public abstract void showManualMode();
}
