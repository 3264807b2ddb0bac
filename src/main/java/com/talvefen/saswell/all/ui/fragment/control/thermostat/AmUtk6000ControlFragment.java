/*
 * Drives the thermostat control screen for a second layout. initViews builds a mode popup and a
 * fan popup, taps on three setting rows reach the presenter through onClick, and the presenter
 * answers through ScreenDelegate callbacks. Besides selecting entries, the presenter can narrow
 * the mode list through the four Type callbacks. Device info comes in through the arguments from
 * newInstance and is stored in controlInfo by onCreate; no code here reads it back.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import app.base.ModelView;
import app.thermostat.control.ScreenDelegate;
import app.thermostat.control.ScreenPresenter;
import app.thermostat.control2.ThermostatFullPresenter;
import app.popup.FanModePopup2;

import util.ResourceUtil;

public class AmUtk6000ControlFragment extends BaseThermostatControlFragment<ScreenPresenter> implements ScreenDelegate {
    /**
     * Package-private view fields that AmUtk6000ControlFragment_ViewBinding assigns on bind and
     * nulls on unbind.
     */
    ImageView ivFanAmAhuUtk6000;

    ImageView ivModeAmAhuUtk6000;

    ImageView ivProgramAmAhuUtk6000;

    TextView tvProgramAmAhuUtk6000;

    TextView tvFanAmAhuUtk6000;

    TextView tvModeAmAhuUtk6000;

    LinearLayout llSubSettingAmUtk6000;

    TextView tvRunMode;

    FrameLayout flSlideSwitch;

    /**
     * Built once in initViews; every menu and selection callback below assumes they exist.
     */
    private FanModePopup2 modePopup;
    private FanModePopup2 fanPopup;

    public static AmUtk6000ControlFragment newInstance(ControlThermostatInfo controlInfo) {
        Bundle args = new Bundle();
        // Same key that onCreate reads back, so both strings must stay identical.
        args.putSerializable("arg_thermostat_control", controlInfo);
        AmUtk6000ControlFragment fragment = new AmUtk6000ControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        setupModePopup();
        setupFanPopup();
    }


    @Override
    public ModelView createPresenter() {
        return ThermostatFullPresenter.create();
    }

    @Override
    public void onClick(View v) {
        // After the base class handles the click, only the three row ids trigger anything here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_mode_am_ahu_utk_6000:
                presenter.toggleModePopup();
                break;

            case R.id.ll_fan_am_ahu_utk_6000:
                presenter.toggleFanPopup();
                break;

            case R.id.ll_program_am_ahu_utk_6000:
                presenter.toggleProgram();
                break;
        }
    }

    @Override
    public void showProgramEnabled() {
        ivProgramAmAhuUtk6000.setImageResource(R.drawable.program_on);
        tvProgramAmAhuUtk6000.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void showProgramDisabled() {
        ivProgramAmAhuUtk6000.setImageResource(R.drawable.program_off);
        tvProgramAmAhuUtk6000.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
    }

    @Override
    public void showRunMode(String str) {
        tvRunMode.setVisibility(View.VISIBLE);
        tvRunMode.setText(str);
    }

    @Override
    public void showModeMenu() {
        // The list drops below the mode label and is shifted right by the icon's x in its parent,
        // cast to whole pixels: 31.8 px gives 31.
        modePopup.showAsDropDown(tvModeAmAhuUtk6000, (int) ivModeAmAhuUtk6000.getX(), 0);
    }

    @Override
    public void hideModeMenu() {
        modePopup.dismiss();
    }

    @Override
    public boolean isModeMenuShown() {
        return modePopup.isShowing();
    }

    /**
     * These four callbacks choose which modes the list offers: the heat type shows all, cool drops
     * auto, auto drops emer, and emergency drops both.
     */
    @Override
    public void showHeatType() {
        modePopup.showAllModes();
    }

    @Override
    public void showCoolType() {
        modePopup.showModesNoAuto();
    }

    @Override
    public void showAutoType() {
        modePopup.showModesNoEmer();
    }

    @Override
    public void showEmergencyType() {
        modePopup.showModesNoAutoEmer();
    }

    @Override
    public void showCoolMode() {
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_cool);
        modePopup.selectModeCool();
    }

    @Override
    public void showOffMode() {
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_off);
        modePopup.selectModeOff();
    }

    /**
     * Emergency uses the auto icon and auto entry, while aux uses the heat icon with the emer
     * entry, so the heat icon alone does not tell heat from aux.
     */
    @Override
    public void showEmergencyMode() {
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_auto);
        modePopup.selectModeAuto();
    }

    @Override
    public void showAuxMode() {
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_heat);
        modePopup.selectModeEmer();
    }

    /**
     * High speed pairs with the fan popup's auto entry and low with its on entry, as in
     * setupFanPopup.
     */
    @Override
    public void showFanHigh() {
        fanPopup.selectFanAuto();
    }

    @Override
    public void showFanMenu() {
        fanPopup.showAsDropDown(tvFanAmAhuUtk6000, (int) ivFanAmAhuUtk6000.getX(), 0);
    }

    @Override
    public void hideFanMenu() {
        fanPopup.dismiss();
    }

    @Override
    public boolean isFanMenuShown() {
        return fanPopup.isShowing();
    }

    @Override
    public void showHeatMode() {
        ivModeAmAhuUtk6000.setImageResource(R.drawable.mode_heat);
        modePopup.selectModeHeat();
    }

    @Override
    public void showFanLow() {
        fanPopup.selectFanOn();
    }

    @Override
    public void refreshStatus() {
        llSubSettingAmUtk6000.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshModeView() {
        flSlideSwitch.setVisibility(View.GONE);
    }

    @Override
    public void hideProgramInfo() {
        // Hiding with INVISIBLE keeps the label's slot; showRunMode brings it back.
        tvRunMode.setVisibility(View.INVISIBLE);
    }

    /**
     * This popup gets no status-based setup; which entries appear is changed only by the Type
     * callbacks.
     */
    private void setupModePopup() {
        // popup type 1: mode list
        modePopup = new FanModePopup2(activity, 1, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        modePopup.setDimBackground(true);
        modePopup.setPrimaryModel(new FanModePopup2.ModeCallback() {
            @Override
            public void onModeHeat() {
                presenter.setHeatMode();
            }

            @Override
            public void onModeCool() {
                presenter.setCoolMode();
            }

            @Override
            public void onModeOff() {
                presenter.setOffMode();
            }

            // Choosing auto requests emergency heat, and choosing emer sends no mode at all, only
            // a presenter refresh.
            @Override
            public void onModeAuto() {
                presenter.setEmergencyHeatMode();
            }

            @Override
            public void onModeEmer() {
                presenter.refresh();
            }
        });
    }

    private void setupFanPopup() {
        // popup type 2: fan list
        fanPopup = new FanModePopup2(activity, 2, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fanPopup.setDimBackground(true);
        // On maps to low and auto to high fan speed.
        fanPopup.setSecondaryModel(new FanModePopup2.FanCallback() {
            @Override
            public void onFanOn() {
                presenter.setFanLow();
            }

            @Override
            public void onFanAuto() {
                presenter.setFanHigh();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments controlInfo is left as it was.
        if (bundle != null) {
            controlInfo = (ControlThermostatInfo) bundle.getSerializable("arg_thermostat_control");
        }
    }

}
