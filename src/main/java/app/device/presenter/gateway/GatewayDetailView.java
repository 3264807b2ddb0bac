/*
 * Fixes GatewayView's control-info type to ControlGatewayThermostatInfo, so getControlInfo returns
 * that type.
 */
package app.device.presenter.gateway;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;

import app.device.view.GatewayView;

public interface GatewayDetailView extends GatewayView<ControlGatewayThermostatInfo> {

}
