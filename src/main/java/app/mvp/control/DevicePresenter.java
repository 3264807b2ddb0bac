package app.mvp.control;

import app.base.ModelView;

/**
 * Model-view for the page that connects a device to Wi-Fi.
 */
public abstract class DevicePresenter extends ModelView<DeviceControlContract, DeviceControlView> {
    public abstract void onStart();

    public abstract void onStop();

    public abstract void connectWifi(String ssid, String pwd);

    public abstract void setConnected(boolean isConnected);
}
