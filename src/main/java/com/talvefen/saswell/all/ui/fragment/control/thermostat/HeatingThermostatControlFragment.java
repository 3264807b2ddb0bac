/*
 * Shows the control screen for a heating thermostat: a sub-settings row whose history and program
 * entries open the matching presenter screens. The fragment is made through newInstance, which
 * stores the device info in its arguments for onCreate to read back. refreshToggleState is how the
 * presenter makes the row appear.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import app.base.ModelView;
import app.thermostat.control.TogglePresenter;
import app.thermostat.control.ToggleScreen;
import app.thermostat.control2.ThermostatTempPresenter;

public class HeatingThermostatControlFragment extends BaseThermostatControlFragment<TogglePresenter>
        implements ToggleScreen {

    LinearLayout llSubSettingHeating;

    /**
     * 功能: 创建当前Fragment的实例
     */
    public static HeatingThermostatControlFragment newInstance(ControlThermostatInfo controlInfo) {

        // The argument key must match the one onCreate reads, or controlInfo is never filled in.
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", controlInfo);
        HeatingThermostatControlFragment fragment = new HeatingThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public ModelView createPresenter() {
        return ThermostatTempPresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, controlInfo keeps the value the base class gave it.
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first; only the history and program rows are handled here, and
        // other ids do nothing in this class.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_histroy:
                presenter.openHistory();
                break;
            case R.id.ll_program:
                presenter.openProgram();
                break;
        }
    }

    @Override
    public void refreshToggleState() {
        // Shows the sub-settings row; nothing in this class hides it again.
        llSubSettingHeating.setVisibility(View.VISIBLE);
    }

}
