/*
 * Control view that adds one call for showing the gateway name.
 */
package app.device.presenter.gateway;

import app.device.view.ControlView;

public interface GatewayControlView extends ControlView{

    void showGatewayName(String gatewayName);

}
