/*
 * Abstract presenter pairing the schedule control and panel views through GatewayStatusPresenter.
 * Subclasses apply a record mode by schedule id or apply a schedule record, both under a
 * NetworkMode.
 */
package app.device.presenter;

import manager.device.control.ControlManager.NetworkMode;

import app.gateway.control.status.GatewayStatusPresenter;

public abstract class ProgramRecordPresenter
        extends GatewayStatusPresenter<ScheduleControlView, SchedulePanelView> {

    public abstract void applyRecordMode(String scheduleId, NetworkMode networkMode);

    public abstract void applyScheduleRecord(String inputPin, String inputMode, String lockPinList, NetworkMode networkMode);

}
