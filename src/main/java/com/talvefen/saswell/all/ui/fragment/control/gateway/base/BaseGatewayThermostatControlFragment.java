/*
 * Base for gateway thermostat control screens: it fixes the control data type to
 * ControlGatewayThermostatInfo and returns that data's thermostat title as the secondary title,
 * read from controlInfo.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.base;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment;

import app.device.presenter.gateway.GatewayBasePresenter;
import app.device.presenter.gateway.GatewayDetailView;

public abstract class BaseGatewayThermostatControlFragment<P extends GatewayBasePresenter>
        extends BaseControlFragment<P, ControlGatewayThermostatInfo> implements GatewayDetailView {

    @Override
    protected String getTitle2() {
        return controlInfo.gatewayThermostatInfo.thermostatTitle;
    }
}
