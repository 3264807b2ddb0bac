/*
 * Abstract presenter that ties the thermostat control and panel views to GatewayStatusPresenter.
 * Subclasses supply gateway setup, saving, click checks and refresh. Setup and save both take a
 * NetworkMode, and save's parameters match ThermostatControlView.saveControl.
 */
package app.device.presenter;

import manager.device.control.ControlManager.NetworkMode;

import app.gateway.control.status.GatewayStatusPresenter;

public abstract class GatewayPresenter
        extends GatewayStatusPresenter<ThermostatControlView, ThermostatPanelView> {

    public abstract void setupGateway(String tempInter, String systemMode, String acctName, NetworkMode networkMode);

    public abstract void saveGateway(String gatewayId, String tempInter, String systemMode, NetworkMode networkMode);

    public abstract void isClickAllowed();

    public abstract void refreshData();

}
