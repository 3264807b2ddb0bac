/*
 * Sends pair commands directly through the shared SasManager singleton. The constructor fetches
 * that singleton and gives it the application context before any send can run. Both send methods
 * hand their arguments to sendPairCommand, and sendWithType fixes its third argument to "2A".
 */
package app.device.command;

import app.callback.status.OperationCallback;

import app.device.presenter.DeviceMarker;

import app.mvp.device.ConnectionPresenterImpl;

import command.SasManager;

import manager.device.control.ControlListener;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class CallbackCommandSender extends ConnectionPresenterImpl implements DeviceMarker {


    private OperationCallback callback;

    /**
     * Assigned in the constructor and protected, so subclasses can read or replace it.
     */
    protected SasManager sender;

    public CallbackCommandSender() {
        // this listener is created but never registered
        new ControlListener() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

        };
        sender = SasManager.getInstance();
        sender.setContext(ResourceUtil.getContext());
    }

    /**
     * The caller's sas moves to the fourth argument, so for id "d1" the call becomes
     * sendPairCommand("d1", session, "2A", sas, mode).
     */
    public void sendWithType(String id, String session, String sas, ControlManager.NetworkMode mode) {
        sender.sendPairCommand(id, session, "2A", sas, mode);
    }

    public void sendCommand(String id, String session, String sas, String command, ControlManager.NetworkMode mode) {
        sender.sendPairCommand(id, session, sas, command, mode);
    }
}
