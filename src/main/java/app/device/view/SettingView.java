/*
 * Setting view contract extending ConnectionPresenter with title, network mode, error, int mode
 * and device display calls; the device call takes an OperationCallback.
 */
package app.device.view;

import app.mvp.device.ConnectionPresenter;
import app.callback.status.OperationCallback;
import manager.device.control.ControlManager;

public interface SettingView extends ConnectionPresenter{

    void showTitle(String name);

    void setNetworkMode(ControlManager.NetworkMode networkMode);

    void showError(String message);

    void setMode(int mode);

    void showDevice(OperationCallback operationCallback);
}
