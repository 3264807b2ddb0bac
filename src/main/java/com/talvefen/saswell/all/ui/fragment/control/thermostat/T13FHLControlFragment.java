/*
 * Shows the T13-FHL thermostat screen. It reveals its settings row when the status refreshes and
 * sends taps on the energy row and the program row to the presenter. As in the sibling screens,
 * newInstance puts the info into the arguments and onCreate reads it into controlInfo. Taps arrive
 * through OnClick, which the view binding attaches to both rows.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import app.base.ModelView;
import app.thermostat.control.SwitchPresenter;
import app.thermostat.control.SwitchScreen;
import app.thermostat.control2.EnergyProgramControl;

/**
 * T13-FHL 恒温器
 */
public class T13FHLControlFragment extends BaseThermostatControlFragment<SwitchPresenter> implements SwitchScreen {

    LinearLayout llSubSettingT13;

    public static T13FHLControlFragment newInstance(ControlThermostatInfo info) {

        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", info);
        T13FHLControlFragment fragment = new T13FHLControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public ModelView createPresenter() {
        return EnergyProgramControl.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    /**
     * OnClick differs from the base onClick by its capital letter, so it is a separate method that
     * is reached only through the binding's listeners. It calls super.onClick itself so that the
     * base handling still runs.
     */
    public void OnClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_energy_t13:
                presenter.openEnergyConsumption();

                break;
            case R.id.ll_program_t13:
                presenter.openProgram();
                break;
        }
    }



    @Override
    public void refreshStatus() {
        // Makes the T13 settings row visible. Nothing in this class hides it again.
        llSubSettingT13.setVisibility(View.VISIBLE);
    }
}
