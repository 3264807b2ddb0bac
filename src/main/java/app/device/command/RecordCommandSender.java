/*
 * Sends schedule-view actions through the inherited presenter's generic sendCommand, supplying a
 * fixed code or an item id as needed.
 */
package app.device.command;

import app.device.command.session.SessionCommandBase;

import app.device.presenter.ScheduleControlView;

import manager.device.control.ControlManager;

public class RecordCommandSender extends SessionCommandBase implements ScheduleControlView {

    public static RecordCommandSender create() {
        return new RecordCommandSender();
    }

    @Override
    public void saveScheduleMode(String deviceId, String session, String sas, ControlManager.NetworkMode mode) {
        // Passes the fixed code "1A" in place of sas, and sas moves into the command slot.
        presenter.sendCommand(deviceId, session, "1A", sas, mode);
    }

    @Override
    public void deleteScheduleItem(String deviceId, String session, String sas, String id, ControlManager.NetworkMode mode) {
        // The item id travels as the command argument, after sas.
        presenter.sendCommand(deviceId, session, sas, id, mode);
    }
}
