/*
 * Translates lock-view actions into calls on the inherited presenter, which it gets by extending
 * the session-based sender base. Most methods pass their arguments straight on. The schedule save
 * and edit actions instead choose a presenter method by comparing the given name with localized
 * resource strings for waterproof scale, antifreeze and backlight setting.
 */
package app.device.command;

import com.talvefen.saswell.all.R;

import app.device.command.session.SessionCommandBase;

import app.device.presenter.LockControlView;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class ExtendedCommandSender extends SessionCommandBase implements LockControlView {

    public static ExtendedCommandSender create() {
        return new ExtendedCommandSender();
    }

    @Override
    public void applyFullLock(String deviceId, String session, String sas, String lockId, String endTime, String lockName, ControlManager.NetworkMode networkMode) {
        // Only session, sas, lockId, endTime, lockName and the network mode reach the presenter;
        // deviceId is part of the interface signature but is not passed on.
        presenter.applyFullLock(session, sas, lockId, endTime, lockName, networkMode);
    }

    @Override
    public void applyLockSchedule(String deviceId, String session, String sas, String selectedTime, String start, ControlManager.NetworkMode mode) {
        presenter.applyLockSchedule(session, sas, selectedTime, start, mode);
    }

    @Override
    public void applyLockMode(String deviceId, String session, String sas, ControlManager.NetworkMode mode) {
        presenter.applyControl(deviceId, session, sas, mode);
    }

    @Override
    public void applyLockPin(String deviceId, String session, ControlManager.NetworkMode mode) {
        // A lock pin request becomes a time query on the presenter, and no pin value is carried.
        presenter.queryTime(deviceId, session, mode);
    }


    @Override
    public void saveLockSchedule(String name, String deviceId, String session, String sas, ControlManager.NetworkMode mode) {
        // The name is compared with the string looked up at call time, so it must match the active
        // locale's text exactly. A null name, or one matching none of the three strings, sends
        // nothing, because equals returns false.
        if (ResourceUtil.getString(R.string.waterproof_scale).equals(name)) {
            presenter.saveWaterproofScale(deviceId, session, sas, mode);
        } else if (ResourceUtil.getString(R.string.antifreeze).equals(name)) {
            presenter.saveAntifreeze(deviceId, session, sas, mode);
        } else if (ResourceUtil.getString(R.string.backlight_setting).equals(name)) {
            presenter.saveBacklight(deviceId, session, sas, mode);
        }
    }

    @Override
    public void saveLockMode(String deviceId, String session, String sas, ControlManager.NetworkMode mode) {
        presenter.saveControl(deviceId, session, sas, mode);
    }

    @Override
    public void deleteLockMode(String deviceId, String session, String sas, ControlManager.NetworkMode mode) {
        presenter.deleteLockMode(deviceId, session, sas, mode);
    }

    @Override
    public void editLockSchedule(String name, String deviceId, String session, String sas, ControlManager.NetworkMode mode) {
        // Uses the same three-way name match as saving but routes to the edit counterparts, and
        // ignores names that match none of them.
        if (ResourceUtil.getString(R.string.waterproof_scale).equals(name)) {
            presenter.editWaterproofScale(deviceId, session, sas, mode);
        } else if (ResourceUtil.getString(R.string.antifreeze).equals(name)) {
            presenter.editAntifreeze(deviceId, session, sas, mode);
        } else if (ResourceUtil.getString(R.string.backlight_setting).equals(name)) {
            presenter.editBacklight(deviceId, session, sas, mode);
        }
    }

    @Override
    public void confirmLockSchedule(String deviceId, String session, String sas, String command, ControlManager.NetworkMode networkMode) {
        // The command string is sent unchanged through the presenter's generic sendCommand.
        presenter.sendCommand(deviceId, session, sas, command, networkMode);
    }


}
