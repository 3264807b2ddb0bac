/*
 * Panel-side view contract for lock screens that adds lock display and loading calls, plus showing
 * and hiding the panel, to the gateway detail view.
 */
package app.device.presenter;

import app.device.presenter.gateway.GatewayDetailView;

public interface LockPanelView extends GatewayDetailView {

    void showLockNote(String note);

    void showLockName(String lockId);

    void showLockId(String lockId);

    void showLockTime();

    void showLockMode();

    void showLockSchedule();

    void loadLock();

    void showLockPanel();

    void hideLockPanel();
}
