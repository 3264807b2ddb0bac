/*
 * Gateway view adapter that only inherits the presenter; create() returns a new instance on each
 * call.
 */
package app.gateway.list;

import app.mvp.device.ConnectionPresenterImpl;
import app.thermostat.gateway.GatewayView;

public class GatewayCommandFactory extends ConnectionPresenterImpl implements GatewayView {


    public static GatewayCommandFactory create() {
        return new GatewayCommandFactory();
    }


}
