/*
 * Control-side view contract for thermostats, used as GatewayPresenter's control type, that adds
 * saving and applying of control and schedule settings to the gateway control view. Each operation
 * takes string values plus a NetworkMode.
 */
package app.device.presenter;

import manager.device.control.ControlManager.NetworkMode;

import app.device.presenter.gateway.GatewayControlView;

public interface ThermostatControlView extends GatewayControlView {

    /**
     * Has the same parameter list as GatewayPresenter.saveGateway.
     */
    void saveControl(String gatewayId, String tempInter, String systemMode, NetworkMode networkMode);

    void applySchedule(String scheduleId, String requestedMode, String holidayMode, String apiId, NetworkMode networkMode);

    void applyControl(String scheduleId, String lockMode, String systemMode, NetworkMode networkMode);

    void saveSchedule(String scheduleId, String ScheName, String templcReduction, String templcAdd, NetworkMode networkMode);

    void updateSchedule(String scheduleId, String requestId, String systemMode, String holidayMode, NetworkMode networkMode);

}
