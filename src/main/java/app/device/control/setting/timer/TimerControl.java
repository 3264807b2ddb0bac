/*
 * Drives a device's timer through the presenter, using the device id, token and network mode
 * stored by showError, showTitle and setNetworkMode. setTime and setTimeWithLabel send timer
 * values, hideLoading requests the timer and refresh refreshes it. setCallback routes presenter
 * results to the callback. setTimeWithLabel sends two commands in a fixed order with a pause
 * between them.
 */
package app.device.control.setting.timer;

import app.callback.status.OperationCallback;
import app.device.view.ProgramListView;
import app.mvp.device.ConnectionPresenterImpl;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

public class TimerControl extends ConnectionPresenterImpl implements ProgramListView {
    protected String deviceId, deviceToken;
    protected ControlManager.NetworkMode networkMode;
    private OperationCallback callback;
    private ControlListener listener = new ControlListener() {
        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onFailure(int failedCode) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    };

    public static TimerControl create() {
        return new TimerControl();
    }

    @Override
    public void setTime(int time, int time1) {
        presenter.setTimer(deviceId, deviceToken, time, time1, networkMode);
    }

    @Override
    public void setTimeWithLabel(int time, int time1, String label) {
        presenter.setTimerWithLabel(deviceId, deviceToken, time, time1, label, networkMode);
        // Blocks the calling thread for one second between the labelled timer command and the away
        // command; if the thread is interrupted, the trace is printed and the away command is
        // still sent.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Each labelled timer set is followed by sending away as false.
        presenter.setAway(deviceId, deviceToken, false, networkMode);

    }

    @Override
    public void setCallback(OperationCallback callback) {
        this.callback = callback;

        presenter.setControlListener(listener);
    }

    @Override
    public void showTitle(String title) {
        deviceToken = title;
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void showError(String error) {
        this.deviceId = error;
    }

    /**
     * Sends nothing when loading starts; the timer request goes out in hideLoading.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        presenter.requestTimer(deviceId, deviceToken, networkMode);
    }


    @Override
    public void refresh() {
        presenter.refreshTimer(deviceId, deviceToken, networkMode);
    }
}
