/*
 * Thermostat view extended with a getter for the detail title.
 */
package app.device.view;

public interface ThermostatDetailView extends ThermostatView {

    String getDetailTitle();
}
