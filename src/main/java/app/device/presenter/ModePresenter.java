/*
 * Abstract presenter joining the mode control and panel views; subclasses supply saving and click
 * checks.
 */
package app.device.presenter;

import app.gateway.control.status.GatewayStatusPresenter;

public abstract class ModePresenter extends GatewayStatusPresenter<ModeControlView, ModePanelView> {

    public abstract void saveModes();

    public abstract void isClickAllowed();

}
