/*
 * Fixes BaseScreenPresenter's type arguments to ControlView and ControlScreen; declares nothing
 * more.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseScreenPresenter;

public abstract class ControlPresenter extends BaseScreenPresenter<ControlView, ControlScreen> {
}
