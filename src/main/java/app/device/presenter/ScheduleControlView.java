/*
 * Gateway control view extended with deleting a schedule item and saving a schedule mode, each
 * passed as strings and a NetworkMode.
 */
package app.device.presenter;

import manager.device.control.ControlManager.NetworkMode;

import app.device.presenter.gateway.GatewayControlView;

public interface ScheduleControlView extends GatewayControlView {

    void deleteScheduleItem(String ambience, String mTimeList, String mConfirmPin, String action, NetworkMode networkMode);

    void saveScheduleMode(String mTimeList, String mHourSel, String mMinSel, NetworkMode networkMode);
}
