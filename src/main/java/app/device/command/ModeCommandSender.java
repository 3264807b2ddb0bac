/*
 * Session-based sender that only forwards a caller-built command to the SasManager singleton. The
 * constructor prepares that singleton with the application context.
 */
package app.device.command;

import app.device.command.session.SessionCommandBase;

import command.SasManager;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class ModeCommandSender extends SessionCommandBase {

    protected SasManager sender;

    public ModeCommandSender() {

        sender = SasManager.getInstance();
        sender.setContext(ResourceUtil.getContext());
    }

    public void sendCommand(String id, String session, String sas, String command, ControlManager.NetworkMode mode) {
        sender.sendPairCommand(id, session, sas, command, mode);
    }
}
