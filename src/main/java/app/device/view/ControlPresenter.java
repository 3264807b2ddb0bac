/*
 * Generic abstract presenter over a program view and a thermostat view, with callbacks for value,
 * name and action changes.
 */
package app.device.view;

import app.mvp.device.ModelViewPresenter;

public abstract class ControlPresenter<M extends ProgramView, V extends ThermostatView>
        extends ModelViewPresenter<M, V> {

    /**
     * Receives an int progress value; no range is enforced here.
     */
    public abstract void onValueChanged(int progress);

    public abstract void onNameChanged(String name);

    public abstract void onActionClicked(String val);
}
