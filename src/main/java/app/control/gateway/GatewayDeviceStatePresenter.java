/*
 * Adapts the schedule-record presenter to gateway thermostats by casting the inherited
 * thermostatInfo to GatewayThermostatInfo and passing its deviceId and thermostatId to a
 * RecordCommandSender model. Device type 7 is handled apart: its hidden-parameter state is parsed
 * here, and isDeviceReady reports false for it.
 */
package app.control.gateway;

import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;

import app.device.command.RecordCommandSender;
import app.device.presenter.ProgramRecordPresenter;
import app.device.presenter.ScheduleControlView;

import manager.device.control.ControlManager;

public class GatewayDeviceStatePresenter extends ProgramRecordPresenter {

    public static GatewayDeviceStatePresenter create() {
        return new GatewayDeviceStatePresenter();
    }


    @Override
    public void applyScheduleRecord(String token, String timeZone, String masterId, ControlManager.NetworkMode networkMode) {
        // thermostatInfo must hold a GatewayThermostatInfo, or the cast throws ClassCastException.
        model.deleteScheduleItem(token, ((GatewayThermostatInfo) thermostatInfo).deviceId, timeZone, masterId, networkMode);
    }

    @Override
    public void applyRecordMode(String masterId, ControlManager.NetworkMode networkMode) {
        model.saveScheduleMode(masterId, ((GatewayThermostatInfo) thermostatInfo).deviceId, ((GatewayThermostatInfo) thermostatInfo).thermostatId, networkMode);
    }

    @Override
    public ScheduleControlView createModel() {
        return RecordCommandSender.create();
    }

    @Override
    public void updateHiddenParam(String state) {
        // Hidden-parameter status (/S10/) is listed here only for device type 7; other types keep
        // the base display.
        if (((GatewayThermostatInfo)thermostatInfo).deviceType == 7) {
            // The state needs at least five '/'-separated fields; the fifth is split on commas,
            // e.g. "a/b/c/d/3,x,y" gives ["3","x","y"], and the list is shown only when its first
            // item equals this thermostat's id.
            String status = state.split("/")[4];
            String[] totalStatus = status.split(",");
            if (totalStatus[0].equals(((GatewayThermostatInfo) thermostatInfo).thermostatId)) {
                view.setScheduleList(totalStatus);
            }
        } else {
            super.updateHiddenParam(state);
        }
    }

    @Override
    protected boolean isDeviceReady() {
        // True for every device type except 7.
        return ((GatewayThermostatInfo)thermostatInfo).deviceType != 7;
    }

    /**
     * Intentionally empty, so no device-specific view refresh happens here.
     */
    @Override
    protected void updateDeviceView() {

    }
}
