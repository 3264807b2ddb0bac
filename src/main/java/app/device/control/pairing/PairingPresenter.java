package app.device.control.pairing;

import app.base.ModelView;

/**
 * Pairing presenter contract with start and stop polling.
 */
public abstract class PairingPresenter extends ModelView<PairingService, PairingView> {
    public abstract void startPolling();
    public abstract void stopPolling();
}
