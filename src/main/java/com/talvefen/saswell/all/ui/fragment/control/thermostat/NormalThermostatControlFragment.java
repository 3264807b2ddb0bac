/*
 * Provides a thermostat control screen on the shared fragment_device_control layout, with the
 * bottom title line and the sub-container hidden. newInstance stores the thermostat info in the
 * argument bundle, and onCreate reads it back into controlInfo, so controlInfo is only set when
 * the fragment is built through newInstance. The view binding fills both view fields before
 * initViews hides them.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import app.base.ModelView;
import app.thermostat.control.ToggleItemPresenter;
import app.thermostat.control.ToggleItemScreen;
import app.thermostat.control2.ThermostatBasePresenter;

/**
 * 通用恒温器
 */
public class NormalThermostatControlFragment extends BaseThermostatControlFragment<ToggleItemPresenter> implements ToggleItemScreen {

    View vTitleBottom;
    LinearLayout llSubContainer;

    /**
     * Passing the info through setArguments instead of a constructor lets it survive fragment
     * re-creation, because the system restores the argument bundle. The key must match the one
     * read in onCreate.
     */
    public static NormalThermostatControlFragment newInstance(ControlThermostatInfo controlThermostatInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", controlThermostatInfo);
        NormalThermostatControlFragment fragment = new NormalThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public ModelView createPresenter() {
        return ThermostatBasePresenter.create();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The base setup runs first, and only then are the two views hidden.
        super.initViews(view, savedInstanceState);

        vTitleBottom.setVisibility(View.GONE);
        llSubContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, for example when the fragment is made without newInstance,
        // controlInfo keeps whatever value the base class gave it.
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

}
