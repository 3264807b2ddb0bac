/*
 * DeviceView serving as GatewayPresenter's second type argument; adds nothing.
 */
package app.thermostat.gateway;

import app.mvp.device.DeviceView;

public interface GatewayScreen extends DeviceView {
}
