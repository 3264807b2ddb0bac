/*
 * Control-side view contract for lock screens that adds lock save, apply, confirm, delete and edit
 * operations to the gateway control view. Every operation takes its inputs as strings plus a
 * NetworkMode, so implementers do any parsing or validation.
 */
package app.device.presenter;

import manager.device.control.ControlManager.NetworkMode;

import app.device.presenter.gateway.GatewayControlView;

public interface LockControlView extends GatewayControlView {

    void saveLockSchedule(String defaultMode, String rfCardStr, String fingerTools, String tempFireWarn, NetworkMode networkMode);

    void saveLockMode(String rfCardEt, String fingerEt, String pinCodeEt, NetworkMode networkMode);

    /**
     * Sends a raw command (code and payload) for the device and session given.
     */
    void confirmLockSchedule(String rfCardEt, String fingerEt, String pinCodeEt, String lockId, NetworkMode networkMode);

    /**
     * Takes six string settings plus the network mode, in the same order as
     * LockPresenter.applyFullLock, so forwarding calls must keep that order.
     */
    void applyFullLock(String fireMode, String antiMistMode, String bsPerson, String autoLock, String langId, String powerOnInfo, NetworkMode networkMode);

    void applyLockMode(String rfId, String fingerId, String pinId, NetworkMode networkMode);

    void applyLockSchedule(String label, String defaultMode, String rfCardStr, String fingerTools, String tempFireWarn, NetworkMode networkMode);

    void applyLockPin(String lockId, String state, NetworkMode networkMode);

    void deleteLockMode(String lockId, String type, String lockName, NetworkMode networkMode);

    void editLockSchedule(String lock, String type, String name, String od, NetworkMode networkMode);
}
