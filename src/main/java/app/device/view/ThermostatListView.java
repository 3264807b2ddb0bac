/*
 * Thermostat view with no added members, used as the list-side view type.
 */
package app.device.view;

public interface ThermostatListView extends ThermostatView {

}
