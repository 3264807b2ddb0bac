package app.device.control.base;

import app.base.ModelView;

/**
 * Contract for a control presenter; subclasses decide what starting and stopping the poll does.
 */
public abstract class DeviceControlPresenter extends ModelView<DeviceControlCallback, DeviceControlView> {
    public abstract void startPolling();
    public abstract void stopPolling();
}
