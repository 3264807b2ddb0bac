/*
 * Abstract presenter for lock screens that pairs LockControlView with LockPanelView through
 * GatewayStatusPresenter. Subclasses implement naming, applying, saving, checking, refreshing,
 * clearing and deleting lock settings, and most of these take strings and a NetworkMode. Several
 * methods, such as applyFullLock, applyLockMode and applyLockPin, have the same parameter lists as
 * their LockControlView counterparts.
 */
package app.device.presenter;

import manager.device.control.ControlManager.NetworkMode;

import app.gateway.control.status.GatewayStatusPresenter;

public abstract class LockPresenter extends GatewayStatusPresenter<LockControlView, LockPanelView> {
    /**
     * Public mutable int that starts at zero as Java's int default; nothing here limits its range,
     * and any code holding the presenter can change it.
     */
    public int mode;


    public abstract void setLockName(String lockName, String rfCardSe1);

    public abstract void applyFullLock(String fireMode, String antiMistMode, String bsPerson, String autoLock, String langId, String powerOnInfo, NetworkMode networkMode);

    public abstract void applyLockTime(String label, String lockId, String fingerTools, String tempFireWarn, NetworkMode networkMode);

    public abstract void applyLockMode(String rfId, String fingerId, String pinId, NetworkMode networkMode);

    public abstract void applyLockSchedule(String label, String defaultMode, String rfCardSta, String fingerTool, String tempFireWar, NetworkMode networkMode);

    public abstract void applyLockPin(String lockId, String state, NetworkMode networkMode);

    public abstract void saveLockMode(String rfCardEt, String fingerEt, String pinCode, NetworkMode networkMode);

    public abstract void saveLockSchedule(String defaultMode, String rfCardSt, String fingerTool, String tempFireWarn, NetworkMode networkMode);

    /**
     * Takes the same three strings as saveLockMode.
     */
    public abstract void checkLockMode(String rfCardEt, String fingerEt, String pinCodeEt, NetworkMode networkMode);

    public abstract void isClickAllowed();

    public abstract void refreshLock();

    public abstract String getLockId();

    public abstract void clearLock();

    public abstract String getLockName();

    public abstract void showLockName(String lockId);

    /**
     * Takes a String parameter named mode, which is separate from the int mode field above.
     */
    public abstract void deleteLock(String mode);

}
