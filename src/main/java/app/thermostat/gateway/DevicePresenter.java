/*
 * Abstract contract that binds GatewayControlView and GatewayControlScreen through
 * ModelViewPresenter. Subclasses supply loading, refreshing, the item menu and dialog, removal,
 * renaming and state restore; attaching needs no work of its own.
 */
package app.thermostat.gateway;

import android.os.Bundle;

import com.talvefen.saswell.all.model.domain.DeviceInfo;

import java.util.List;

import app.mvp.device.ModelViewPresenter;

/**
 * Presenter contract of the device list page: the list model and the list screen, with the actions
 * the page hands to its presenter.
 */
public abstract class DevicePresenter extends ModelViewPresenter<GatewayControlView, GatewayControlScreen> {

    /**
     * Empty, so attaching does nothing here; a subclass that needs setup on attach overrides it.
     */
    @Override
    public void onAttached() {
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Bundle data);

    public abstract void onDevicesLoaded(List<DeviceInfo> list);

    public abstract void onRefresh();

    public abstract void showWifiTips();

    public abstract void disconnect();

    public abstract void loadDevices();

    public abstract void refreshList();

    public abstract void onItemClick();

    public abstract void showItemMenu();

    public abstract void showRemoveDialog();

    public abstract void restoreState();

    public abstract void onSupportVisible();

    public abstract void removeDevice();

    public abstract void renameDevice();
}
