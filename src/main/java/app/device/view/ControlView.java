/*
 * Control-side view contract extending ConnectionPresenter with status, title, error, progress,
 * refresh, device and power display calls. It also has a setter that hands the current NetworkMode
 * to the view.
 */
package app.device.view;

import app.mvp.device.ConnectionPresenter;
import app.callback.status.OperationCallback;
import manager.device.control.ControlManager;

public interface ControlView extends ConnectionPresenter {

    void showStatus(String status);

    void setNetworkMode(ControlManager.NetworkMode networkMode);

    void showTitle(String name);

    void showError(String message);

    void showProgress();

    void hideProgress();

    void refresh();

    void showDevice(OperationCallback operationCallback);

    void setPowerOn(boolean powerOn);
}
