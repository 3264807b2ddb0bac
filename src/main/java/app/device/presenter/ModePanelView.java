/*
 * Gateway detail view extended with a single call for loading modes.
 */
package app.device.presenter;

import app.device.presenter.gateway.GatewayDetailView;

public interface ModePanelView extends GatewayDetailView {

    void loadModes();
}
