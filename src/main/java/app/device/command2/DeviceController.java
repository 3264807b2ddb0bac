/*
 * Sends paired commands to a device through the SasManager instance, which the constructor fetches
 * and gives the context from ResourceUtil before any send. sendSetting and sendSchedule differ
 * only in the fixed command code they pass and in the payload: the schedule payload joins the hex
 * and option strings with a comma, so "0A1B" and "3" become "0A1B,3".
 */
package app.device.command2;

import app.callback.status.OperationCallback;
import app.device.presenter.schedule.WeekMarker;
import app.mvp.device.ConnectionPresenterImpl;

import command.SasManager;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

import util.ResourceUtil;

public class DeviceController extends ConnectionPresenterImpl implements WeekMarker {
    private OperationCallback callback;

    protected SasManager controller;

    public DeviceController() {
        new ControlListener() {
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
        // The context is set right after getInstance so later sendPairCommand calls find it; every
        // new controller sets it again on the instance getInstance returns.
        controller = SasManager.getInstance();
        controller.setContext(ResourceUtil.getContext());
    }

    public void sendSetting(String deviceId, String deviceToken, String settingString, ControlManager.NetworkMode mode) {
        controller.sendPairCommand(deviceId, deviceToken,
                "06", settingString, mode);
    }

    public void sendSchedule(String deviceId, String deviceToken, String hexString, String optionString, ControlManager.NetworkMode mode) {
        controller.sendPairCommand(deviceId, deviceToken,
                "08", hexString + "," + optionString, mode);
    }


}
