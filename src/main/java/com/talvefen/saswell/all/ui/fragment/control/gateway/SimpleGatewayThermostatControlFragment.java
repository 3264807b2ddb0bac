/*
 * Fragment for a single gateway thermostat control screen. newInstance puts the
 * ControlGatewayThermostatInfo into the arguments Bundle, and onCreate reads it back into
 * controlInfo. Clicks on the history and program rows go to the presenter after the base class
 * handles them. The presenter calls loadModes to show the heating settings row, which the
 * generated binding assigns.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

import app.base.ModelView;
import app.device.presenter.ModePanelView;
import app.device.presenter.ModePresenter;
import app.control.gateway.GatewayProgramPresenter;

public class SimpleGatewayThermostatControlFragment extends BaseGatewayThermostatControlFragment<ModePresenter> implements ModePanelView {

    /**
     * Package-private so the generated binding can assign it directly; null before binding and
     * again after unbind.
     */
    LinearLayout llSubSettingHeating;

    public static SimpleGatewayThermostatControlFragment newInstance(ControlGatewayThermostatInfo gatewayThermostatInfo) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreate; the info travels as Serializable, so it is
        // still there when the fragment is recreated from its arguments.
        args.putSerializable("arg_gateway_thermostat_control", gatewayThermostatInfo);
        SimpleGatewayThermostatControlFragment fragment = new SimpleGatewayThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public ModelView createPresenter() {
        return GatewayProgramPresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, controlInfo keeps whatever value it already had.
        if (bundle != null) {
            controlInfo = (ControlGatewayThermostatInfo) bundle.getSerializable("arg_gateway_thermostat_control");
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click; then only the two ids below get extra
        // handling, and any other id falls through the switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_histroy:
                presenter.isClickAllowed();
                break;
            case R.id.ll_program:
                presenter.saveModes();
                break;
        }
    }

    @Override
    public void loadModes() {
        llSubSettingHeating.setVisibility(View.VISIBLE);
    }
}
