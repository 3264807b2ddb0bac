/*
 * Abstract base for thermostat control screens. It fixes the control data type to
 * ControlThermostatInfo and supplies the secondary title from that data's device title.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.base;

import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment;

import app.thermostat.control.base.BaseModelScreen;
import app.thermostat.control.base.BaseThermostatPresenter;

public abstract class BaseThermostatControlFragment<P extends BaseThermostatPresenter> extends
        BaseControlFragment<P, ControlThermostatInfo> implements BaseModelScreen {

    @Override
    protected String getTitle2() {
        // controlInfo and its thermostatInfo must both be set before the title is requested, or
        // this dereference throws a NullPointerException.
        return controlInfo.thermostatInfo.deviceTitle;
    }
}
