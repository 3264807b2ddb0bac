/*
 * Abstract ProgramPresenter restricted to program detail and thermostat detail views; the day and
 * week program presenters extend it.
 */
package app.device.view;

import app.control.presenter.ProgramPresenter;

public abstract class ThermostatPresenter<M extends ProgramDetailView, V extends ThermostatDetailView>
        extends ProgramPresenter<M, V>{
}
