/*
 * Binds ControlView as model and ControlPageView as view, adding start, stop and connection-state
 * hooks.
 */
package app.mvp.control;

import app.base.ModelView;

public abstract class ControlPresenter extends ModelView<ControlView, ControlPageView> {

    public abstract void onStart();

    public abstract void onStop();

    public abstract void setConnected(boolean isConnected);


}
