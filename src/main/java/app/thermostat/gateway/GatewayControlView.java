/*
 * ConnectionPresenter for gateway lists: reads a user's gateways by type, loads the list and a
 * gateway's status through ListCallback, removes or renames a gateway through CommandCallback, and
 * sends raw commands with a network mode.
 */
package app.thermostat.gateway;

import java.util.List;

import app.gateway.list.GatewayListManager;
import app.mvp.device.ConnectionPresenter;

import com.talvefen.saswell.all.model.domain.DeviceInfo;

import manager.device.control.ControlManager;

public interface GatewayControlView extends ConnectionPresenter {

    List<DeviceInfo> getGatewayList(String userId, int type);

    void loadGatewayStatus(String gatewayId, int pos, GatewayListManager.ListCallback callback);

    void loadGatewayList(String userId, GatewayListManager.ListCallback callback);

    void removeGateway(String cmd, String id, GatewayListManager.CommandCallback listener);

    void changeGatewaySetting(final String cmd, final String gatewayId, final String name, final ControlManager.NetworkMode networkMode, final GatewayListManager.CommandCallback listener);

    void checkCompanyDevices(List<DeviceInfo> gateways);

    /**
     * Unlike removeGateway and changeGatewaySetting, this takes no callback, so callers get no
     * result through it.
     */
    void sendGatewayCommand(String cmd, String id, ControlManager.NetworkMode networkMode);

    List<DeviceInfo> getCachedGateways();
}
