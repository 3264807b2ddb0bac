/*
 * ModelViewPresenter over GatewayView and GatewayScreen; subclasses must implement refresh.
 */
package app.thermostat.gateway;

import app.mvp.device.ModelViewPresenter;

public abstract class GatewayPresenter extends ModelViewPresenter<GatewayView, GatewayScreen> {

    public abstract void refresh();
}
