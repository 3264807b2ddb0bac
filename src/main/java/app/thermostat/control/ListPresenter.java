/*
 * Fixes FanControlPresenter's type arguments to ListView2 and ListScreen; declares nothing more.
 */
package app.thermostat.control;

import app.thermostat.control.presenter.FanControlPresenter;

public abstract class ListPresenter extends FanControlPresenter<ListView2, ListScreen> {

}
