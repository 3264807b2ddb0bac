/*
 * Maps thermostat schedule and control actions onto the inherited presenter. Applying or updating
 * a schedule builds a command payload from sas and the schedule id, and the other actions pass
 * their arguments straight on.
 */
package app.device.command;

import app.device.command.session.SessionCommandBase;

import app.device.presenter.ThermostatControlView;

import manager.device.control.ControlManager;

public class PairedCommandSender extends SessionCommandBase implements ThermostatControlView {

    public static PairedCommandSender create() {
        return new PairedCommandSender();
    }

    @Override
    public void applySchedule(String deviceId, String session, String sas, String scheduleId, ControlManager.NetworkMode mode) {
        // For sas "S" and schedule "7" the payload is "S,1,7", sent with the fixed code "43";
        // updateSchedule differs only in putting 0 in the middle field.
        presenter.sendCommand(deviceId, session, "43", sas + ",1," + scheduleId, mode);
    }

    @Override
    public void applyControl(String deviceId, String session, String sas, ControlManager.NetworkMode mode) {
        presenter.applyControl(deviceId, session, sas, mode);
    }

    @Override
    public void saveControl(String deviceId, String session, String sas, ControlManager.NetworkMode mode) {
        presenter.saveControl(deviceId, session, sas, mode);
    }

    @Override
    public void saveSchedule(String deviceId, String session, String sas, String content, ControlManager.NetworkMode mode) {
        // content is passed unchanged as the command argument.
        presenter.sendCommand(deviceId, session, sas, content, mode);
    }

    @Override
    public void updateSchedule(String deviceId, String session, String sas, String scheduleId, ControlManager.NetworkMode mode) {
        presenter.sendCommand(deviceId, session, "43", sas + ",0," + scheduleId, mode);
    }
}
