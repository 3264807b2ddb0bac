/*
 * Extends app.control.presenter.BaseControlPresenter, not this package's namesake, with
 * ThermostatInfo as third type argument.
 */
package app.thermostat.control.base;

import app.control.presenter.BaseControlPresenter;

import com.talvefen.saswell.all.model.domain.ThermostatInfo;

public abstract class BaseThermostatPresenter<M extends BaseModelView, V extends BaseModelScreen> extends BaseControlPresenter<M, V, ThermostatInfo> {

}
