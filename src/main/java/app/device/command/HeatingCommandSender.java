/*
 * Pair-command sender built on the session base. Its constructor prepares the SasManager singleton
 * with the application context before any send.
 */
package app.device.command;

import app.device.command.session.SessionCommandBase;

import app.device.presenter.ControlMarker;

import command.SasManager;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class HeatingCommandSender extends SessionCommandBase implements ControlMarker {

    protected SasManager sender;

    public HeatingCommandSender() {

        sender = SasManager.getInstance();
        sender.setContext(ResourceUtil.getContext());
    }

    /**
     * Fixes the third sendPairCommand argument to "1A" and passes the caller's sas in fourth
     * place.
     */
    public void sendWithType(String id, String session, String sas, ControlManager.NetworkMode mode) {
        sender.sendPairCommand(id, session, "1A", sas, mode);
    }

    public void sendCommand(String id, String session, String sas, String command, ControlManager.NetworkMode mode) {
        sender.sendPairCommand(id, session, sas, command, mode);
    }
}
