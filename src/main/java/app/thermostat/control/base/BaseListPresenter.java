/*
 * RetryControlPresenter restricted to list views and list screens; declares nothing more.
 */
package app.thermostat.control.base;

import app.thermostat.control.presenter.RetryControlPresenter;

public abstract class BaseListPresenter<M extends BaseListView, V extends BaseListScreen> extends RetryControlPresenter<M, V> {

}
