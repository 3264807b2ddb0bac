/*
 * Binds DeviceControlContract as model and DeviceControlView as view, adding hooks to refresh
 * state, start or exit configuration with an ssid and password, and toggle password visibility.
 */
package app.mvp.control;

import app.base.ModelView;

public abstract class DevicePresenter extends ModelView<DeviceControlContract, DeviceControlView> {
    public abstract void refreshState();

    public abstract void exitConfig();

    public abstract void startConfig(String ssid, String pwd);

    public abstract void setPasswordVisible(boolean isConnected);
}
