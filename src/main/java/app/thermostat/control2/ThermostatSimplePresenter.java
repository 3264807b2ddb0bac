/*
 * ListPresenter variant that supplies a ListControl model and overrides initState with an empty
 * body that does not call the inherited one.
 */
package app.thermostat.control2;

import app.device.control.setting.ListControl;
import app.thermostat.control.ListPresenter;
import app.thermostat.control.ListView2;

public class ThermostatSimplePresenter extends ListPresenter {

    public static ThermostatSimplePresenter create() {
        return new ThermostatSimplePresenter();
    }

    @Override
    public ListView2 createModel() {
        return ListControl.create();
    }

    @Override
    public void initState() {

    }
}
