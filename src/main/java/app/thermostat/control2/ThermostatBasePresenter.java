/*
 * Thin ToggleItemPresenter variant that supplies a ToggleItemControl model, does nothing when
 * asked to refresh the program, and always reports the device as ready.
 */
package app.thermostat.control2;

import app.device.control.setting.ToggleItemControl;
import app.thermostat.control.ToggleItemPresenter;
import app.thermostat.control.ToggleItemView;

public class ThermostatBasePresenter extends ToggleItemPresenter {

    public static ThermostatBasePresenter create() {
        return new ThermostatBasePresenter();
    }

    @Override
    public ToggleItemView createModel() {
        return ToggleItemControl.create();
    }

    @Override
    protected void refreshProgram() {

    }

    @Override
    protected boolean isDeviceReady() {
        return true;
    }
}
