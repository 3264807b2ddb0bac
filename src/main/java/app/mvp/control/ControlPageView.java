/*
 * Extends the page contract with what the device-adding page supplies and shows: network mode,
 * token and device id, plus progress, adding, success, failure and dialog states.
 */
package app.mvp.control;

import app.base.PageNavigator;
import manager.device.control.ControlManager;

public interface ControlPageView extends PageNavigator {
    ControlManager.NetworkMode getNetworkMode();

    String getToken();

    void showAddingState();

    void setProgress(int stringRes);

    boolean isReceiver();

    void showAddFailed();

    void showAddSuccess();

    void showAddReceiver();

    void showAddDialog(boolean is);

    String getDeviceId();

    boolean isCancelable();

    void showAddThermostat();
}
