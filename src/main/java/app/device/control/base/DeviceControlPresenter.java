package app.device.control.base;

import app.base.ModelView;

/**
 * The find-password page's actions: back, and send the reset for the e-mail given.
 */
public abstract class DeviceControlPresenter extends ModelView<DeviceControlCallback, DeviceControlView> {
    public abstract void back();
    public abstract void findPassword();
}
