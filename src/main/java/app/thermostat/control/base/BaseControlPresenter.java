/*
 * Generic StateSyncPresenter whose type arguments must be control views and control screens.
 */
package app.thermostat.control.base;

import app.thermostat.control.presenter.StateSyncPresenter;

public abstract class BaseControlPresenter<M extends BaseControlView, V extends BaseControlScreen> extends StateSyncPresenter<M, V> {

}
