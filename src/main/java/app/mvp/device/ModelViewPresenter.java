package app.mvp.device;

import app.base.ModelView;

/**
 * ModelView whose model is a connection presenter and whose view is a device page.
 */
public abstract class ModelViewPresenter<M extends ConnectionPresenter, V extends DeviceView> extends ModelView<M, V> {
}
