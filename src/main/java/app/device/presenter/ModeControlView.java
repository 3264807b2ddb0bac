/*
 * Adds nothing to the gateway control view; mode screens use that contract unchanged.
 */
package app.device.presenter;

import app.device.presenter.gateway.GatewayControlView;

public interface ModeControlView extends GatewayControlView{

}
