/*
 * Energy-consumption screen for one device. newInstance stores an EnergyInfo in the arguments, and
 * onCreate restores it, so the presenter can ask this screen for the network mode, token and
 * device id. Choosing day, week or month in the radio group calls the presenter. The presenter
 * answers through showEnergyChart, showEnergyValue and the show*Unit methods. Values reported by
 * the chart view go back to the presenter rather than straight to the text view. The view fields
 * are filled and cleared by EnergyConsumptionFragment_ViewBinding.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.energy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.EnergyInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.EnergyChartView;

import app.thermostat.control.device.BasePresenter;
import app.thermostat.control.device.DeviceControlScreen;
import app.energy.bind.EnergyBindPresenter;
import app.base.ModelView;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class EnergyConsumptionFragment extends BaseStatusBarFragment<BasePresenter>
        implements DeviceControlScreen {

    /**
     * This is null until onCreate finds arguments. getNetworkMode, getToken and getDeviceId
     * dereference it without a check, so they throw if the fragment was not built through
     * newInstance.
     */
    private EnergyInfo energyInfo;

    /**
     * These fields are package-private so the generated binding class can assign them directly.
     * They are null before binding and again after unbind.
     */
    RadioGroup rgModeSelect;
    EnergyChartView energyChartView;
    TextView tvEnergyData;
    TextView tvXUnit;

    public static EnergyConsumptionFragment newInstance(EnergyInfo info) {
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate, or energyInfo stays null.
        args.putSerializable("arg_thermostat_energy_control", info);
        EnergyConsumptionFragment fragment = new EnergyConsumptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showEnergyChart(final String json) {
        energyChartView.setEnergyDatas(json);
    }

    @Override
    public void showEnergyValue(String data) {
        tvEnergyData.setText(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_energy_consumption;
    }

    @Override
    protected String getTitle2() {
        return ResourceUtil.getString(R.string.energy_title_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            energyInfo = (EnergyInfo) bundle.getSerializable("arg_thermostat_energy_control");
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Each checked button asks the presenter for one time range. A checkedId matching none of
        // the three cases is ignored.
        rgModeSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_day:
                        presenter.showDay();
                        break;
                    case R.id.rb_week:
                        presenter.showWeek();
                        break;
                    case R.id.rb_month:
                        presenter.showMonth();
                        break;
                }
            }
        });

        // The chart view reports its data as a string, and the string is forwarded to the
        // presenter instead of being written to tvEnergyData here.
        energyChartView.setOnEnergetDataListener(new EnergyChartView.OnEnergetDataListener() {
            @Override
            public void onEnergyData(String data) {
                presenter.onEnergyValue(data);
            }
        });
    }

    @Override
    public void showDayUnit() {
        // The null check skips the update when the call arrives while the views are unbound, such
        // as after unbind has cleared tvXUnit.
        if (tvXUnit != null) {
            tvXUnit.setText(ResourceUtil.getString(R.string.x_unit_day));
        }
    }

    @Override
    public void showWeekUnit() {
        if (tvXUnit != null) {
            tvXUnit.setText(ResourceUtil.getString(R.string.x_unit_week));
        }
    }

    @Override
    public void showMonthUnit() {
        if (tvXUnit != null) {
            tvXUnit.setText(ResourceUtil.getString(R.string.x_unit_month));
        }
    }

    /**
     * The view binding wires this to the title back button with a debounced click. Other view ids
     * do nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
            pop();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The presenter is resumed each time the screen becomes visible, including when the user
        // returns to it, and not only on first creation.
        presenter.onResume();
    }

    @Override
    public ModelView createPresenter() {
        return EnergyBindPresenter.create();
    }

    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return energyInfo.networkMode;
    }

    @Override
    public String getToken() {
        return energyInfo.token;
    }

    @Override
    public String getDeviceId() {
        return energyInfo.deviceId;
    }

    @Override
    public String getEnergyValue() {
        // The current value is read from the chart view, so this needs energyChartView to be
        // bound.
        return energyChartView.getEnergyValue();
    }
}
