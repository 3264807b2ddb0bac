/*
 * ConnectionPresenter that accepts an OperationCallback and sends commands given a device id,
 * operation type and ControlManager network mode.
 */
package app.thermostat.control.device;

import app.callback.status.OperationCallback;
import app.mvp.device.ConnectionPresenter;

import manager.device.control.ControlManager;

public interface DeviceControlView extends ConnectionPresenter {

    void setCallback(OperationCallback callback);

    void sendCommand(final String cmd, final String id, int optType, ControlManager.NetworkMode mode);
}
