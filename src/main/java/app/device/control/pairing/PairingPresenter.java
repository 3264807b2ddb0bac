package app.device.control.pairing;

import app.base.ModelView;

/**
 * The rename page's actions: back and rename.
 */
public abstract class PairingPresenter extends ModelView<PairingService, PairingView> {
    public abstract void back();
    public abstract void rename();
}
