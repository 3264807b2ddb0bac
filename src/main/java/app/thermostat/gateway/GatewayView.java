/*
 * ConnectionPresenter serving as GatewayPresenter's first type argument; adds nothing.
 */
package app.thermostat.gateway;

import app.mvp.device.ConnectionPresenter;

public interface GatewayView extends ConnectionPresenter {
}
