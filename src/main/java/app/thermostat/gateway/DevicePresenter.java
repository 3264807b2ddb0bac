package app.thermostat.gateway;

import android.os.Bundle;

import com.talvefen.saswell.all.model.domain.DeviceInfo;

import java.util.List;

import app.mvp.device.ModelViewPresenter;

/**
 * Presenter of the device list screen: loading and refreshing the list, opening a device, its
 * menu (rename, remove) and the add-device tips.
 */
public abstract class DevicePresenter extends ModelViewPresenter<GatewayControlView, GatewayControlScreen> {

    public abstract void onActivityResult(int requestCode, int resultCode, Bundle data);

    public abstract void onDevicesLoaded(List<DeviceInfo> list);

    public abstract void onRefresh();

    public abstract void showWifiTips();

    public abstract void disconnect();

    public abstract void loadDevices();

    public abstract void refreshList();

    /**
     * Opens the device at the screen's selected position.
     */
    public abstract void onItemClick();

    public abstract void showItemMenu();

    public abstract void showRemoveDialog();

    /**
     * Releases the services when the screen goes to the background.
     */
    public abstract void restoreState();

    public abstract void onSupportVisible();

    public abstract void removeDevice();

    public abstract void renameDevice();
}
