package app.thermostat.gateway;

import android.app.Activity;

import app.mvp.device.DeviceView;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;

import java.util.List;

/**
 * Screen that shows gateways, their status, settings and devices.
 */
public interface GatewayControlScreen extends DeviceView {

    void showTitle(String title);

    int getGatewayCount();

    void showGateway(ControlGatewayThermostatInfo gateway);

    /**
     * online is an int and is passed through as given.
     */
    void showGatewayStatus(String gatewayId, int online, String uuid, String ver, String ip);

    void showGatewaySetting(String gatewayId, String name, String power, String simId);

    void showDevices(List<DeviceInfo> devices);

    Activity getActivity();

    /**
     * The screen also holds its own cached gateway list.
     */
    List<DeviceInfo> getCachedGateways();

    void showMessage(String msg);
}
