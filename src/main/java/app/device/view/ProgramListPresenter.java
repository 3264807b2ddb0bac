/*
 * Abstract ProgramPresenter restricted to program list and thermostat list views.
 */
package app.device.view;

import app.control.presenter.ProgramPresenter;

public abstract class ProgramListPresenter<M extends ProgramListView, V extends ThermostatListView>
        extends ProgramPresenter<M, V> {

}
