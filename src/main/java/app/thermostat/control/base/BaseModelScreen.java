/*
 * GatewayView typed to ControlThermostatInfo; the model screens in this package extend it.
 */
package app.thermostat.control.base;

import app.device.view.GatewayView;

import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;

public interface BaseModelScreen extends GatewayView<ControlThermostatInfo> {

}
