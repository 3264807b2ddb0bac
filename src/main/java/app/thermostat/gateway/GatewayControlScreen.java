package app.thermostat.gateway;

import android.app.Activity;

import app.mvp.device.DeviceView;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;

import java.util.List;

/**
 * Screen that shows the device list, a device's menu, confirmations and a gateway's password
 * prompt.
 */
public interface GatewayControlScreen extends DeviceView {

    /**
     * Shows a device time reply ("20-24-01-02-03-04").
     */
    void showLookTime(String time);

    /**
     * Position of the list row last clicked.
     */
    int getSelectedPosition();

    /**
     * Asks for the gateway's password before its control screen opens.
     */
    void showPasswordInput(ControlGatewayThermostatInfo gatewayInfo);

    /**
     * The device menu; theme is an icon resource.
     */
    void showDialog(String content, int theme, String title, String negativeText, String positiveText);

    void showConfirmDialog(String icon, String theme, String title, String negativeText);

    void showDevices(List<DeviceInfo> devices);

    Activity getActivity();

    /**
     * The screen also holds its own cached device list.
     */
    List<DeviceInfo> getCachedGateways();

    void filterDevices(String deviceId);
}
