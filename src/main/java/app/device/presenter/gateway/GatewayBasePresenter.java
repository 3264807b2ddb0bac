/*
 * Generic abstract presenter that fixes BaseControlPresenter's third type argument to
 * GatewayThermostatInfo and leaves both view types open to subclasses.
 */
package app.device.presenter.gateway;

import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;

import app.control.presenter.BaseControlPresenter;

public abstract class GatewayBasePresenter<M extends GatewayControlView,
        V extends GatewayDetailView> extends BaseControlPresenter<M, V, GatewayThermostatInfo> {

}
