/*
 * Turns program-detail view calls into presenter commands for one device. showError, showTitle and
 * showDayName store their argument as the device id, token and type, and setNetworkMode stores the
 * mode. The send methods read those stored values as they stand, so they must be set before any
 * send or nulls go out. setCallback attaches the listener to the presenter, after which presenter
 * results reach the callback as success or failure, with the failure code dropped.
 */
package app.device.command2;

import app.callback.status.OperationCallback;
import app.mvp.device.ConnectionPresenterImpl;
import app.device.view.ProgramDetailView;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

public class ControlCommand extends ConnectionPresenterImpl implements ProgramDetailView {
    /**
     * Only reaches the presenter through setCallback; a null callback makes both results do
     * nothing.
     */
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

    /**
     * Filled by showError (id), showTitle (token) and showDayName (type); they stay null until
     * those run.
     */
    protected String deviceId, deviceType, deviceToken;
    protected ControlManager.NetworkMode networkMode;
    private OperationCallback callback;

    public static ControlCommand create() {
        return new ControlCommand();
    }

    @Override
    public void setTime(int hour, int minute) {
        presenter.sendProgramTime(deviceId, deviceToken, deviceType, hour, minute, networkMode);
    }

    @Override
    public void setTimeWithLabel(int week, int hour, String minute) {
        presenter.sendProgramTimeLabel(deviceId, deviceToken, deviceType, week, hour, minute, networkMode);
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
    public void setScheduleItem(String week, int index, String value) {
        presenter.sendScheduleItem(deviceId, deviceToken, deviceType, week, index, value, networkMode);
    }

    @Override
    public void setNetworkMode(ControlManager.NetworkMode networkMode) {
        this.networkMode = networkMode;
    }

    @Override
    public void showError(String error) {
        this.deviceId = error;
    }

    @Override
    public void setScheduleTime(String week, int hour, int minute) {
        // Reuses sendProgramTime with the week string in the slot where setTime passes deviceType,
        // so the stored type is not sent here.
        presenter.sendProgramTime(deviceId, deviceToken, week, hour, minute, networkMode);
    }

    @Override
    public void showDayName(String dayName) {
        this.deviceType = dayName;
    }

    @Override
    public void showLoading() {
        presenter.requestProgram(deviceId, deviceToken, deviceType, networkMode);
    }

    @Override
    public void hideLoading() {
        presenter.disableProgramSwitch(deviceId, deviceToken, deviceType, networkMode);
    }

    @Override
    public void refresh() {
        presenter.turnOn(deviceId, deviceToken, deviceType, networkMode);
    }
}
