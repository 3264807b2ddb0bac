/*
 * Program-side view contract extending ConnectionPresenter with time display, network mode, title,
 * error, loading and refresh calls, and a setter for an OperationCallback.
 */
package app.device.view;

import app.mvp.device.ConnectionPresenter;
import app.callback.status.OperationCallback;
import manager.device.control.ControlManager;

public interface ProgramView extends ConnectionPresenter {
    void setTime(int hour, int minute);

    /**
     * Takes hour and minute like setTime, plus a day text.
     */
    void setTimeWithLabel(int hour, int minute, String dayText);

    void setNetworkMode(ControlManager.NetworkMode networkMode);

    void showTitle(String name);

    void showError(String message);

    void showLoading();

    void hideLoading();

    void refresh();

    void setCallback(OperationCallback operationCallback);
}
