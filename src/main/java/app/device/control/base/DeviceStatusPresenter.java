/*
 * Abstract presenter over DeviceStatusView and DeviceStatusListener whose subclasses supply the
 * back and find-by-e-mail actions.
 */
package app.device.control.base;

import app.base.ModelView;

public abstract class DeviceStatusPresenter extends ModelView<DeviceStatusView, DeviceStatusListener> {
    public abstract void back();
    public abstract void findByEmail();
}
