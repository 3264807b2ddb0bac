/*
 * Drives the thermostat control screen for one layout. initViews builds a mode popup and a fan
 * popup, and taps on three setting rows reach the presenter through onClick. The presenter answers
 * through ControlScreen callbacks that swap icons, text colors, popup selections and visibility.
 * Device info travels in the arguments from newInstance to onCreate, which stores it in
 * controlInfo. setupModePopup, and again onResume, split its status on commas to set the mode
 * popup's auto entry, so the popups must exist before onResume or any callback that touches them.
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
import app.thermostat.control.ControlPresenter;
import app.thermostat.control.ControlScreen;
import app.thermostat.control2.ThermostatBasicPresenter;
import app.popup.Stk1000SettingPopup;

import manager.device.control.ControlManager;
import util.ResourceUtil;

public class AmStk1000ControlFragment extends BaseThermostatControlFragment<ControlPresenter> implements ControlScreen {
    /**
     * Unannotated, package-private view fields: AmStk1000ControlFragment_ViewBinding fills them in
     * its constructor and sets them to null in unbind, so they hold views only while that binding
     * is alive.
     */
    LinearLayout llSubSettingAm1000;

    ImageView ivModeAm1000;

    ImageView ivFanAm1000;

    ImageView ivProgramAm1000;

    TextView tvProgramAm1000;

    TextView tvFanAm1000;

    TextView tvModeAm1000;

    TextView tvRunMode;

    FrameLayout flSlideSwitch;

    /**
     * Both popups are built once in initViews. The presenter opens, closes and queries them
     * through the menu callbacks, and the select calls keep the highlighted entry in line with the
     * state the presenter reports.
     */
    private Stk1000SettingPopup modePopup;
    private Stk1000SettingPopup fanPopup;

    public static AmStk1000ControlFragment newInstance(ControlThermostatInfo controlInfo) {
        Bundle args = new Bundle();
        // onCreate reads the same key back, so the two strings must match; arguments also survive
        // the framework recreating the fragment, unlike a plain field.
        args.putSerializable("arg_thermostat_control", controlInfo);
        AmStk1000ControlFragment fragment = new AmStk1000ControlFragment();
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
        return ThermostatBasicPresenter.create();
    }




    @Override
    public void onClick(View v) {
        // The base class sees the click first; ids other than the three rows below fall through
        // the switch untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_mode_am_1000:
                presenter.toggleModePopup();
                break;

            case R.id.ll_fan_am_1000:
                presenter.toggleFanPopup();
                break;

            case R.id.ll_program_am_1000:
                presenter.toggleProgram();
                break;
        }
    }

    @Override
    public void showProgramEnabled() {
        ivProgramAm1000.setImageResource(R.drawable.program_on);
        tvProgramAm1000.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void showProgramDisabled() {
        ivProgramAm1000.setImageResource(R.drawable.program_off);
        tvProgramAm1000.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
    }

    @Override
    public void refreshStatus() {
        llSubSettingAm1000.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRunMode(String str) {
        // Visibility is set first because hideProgramInfo may have left the label INVISIBLE.
        tvRunMode.setVisibility(View.VISIBLE);
        tvRunMode.setText(str);
    }

    @Override
    public void showModeMenu() {
        // The list drops below the mode label and is shifted right by the icon's x within its
        // parent, truncated to whole pixels: an icon at 24.6 px gives an offset of 24.
        modePopup.showAsDropDown(tvModeAm1000, (int) ivModeAm1000.getX(), 0);
    }

    @Override
    public void hideModeMenu() {
        modePopup.dismiss();
    }

    @Override
    public boolean isModeMenuShown() {
        return modePopup.isShowing();
    }

    @Override
    public void showHeatMode() {
        modePopup.selectModeHeat();
        ivModeAm1000.setImageResource(R.drawable.mode_heat);
    }

    @Override
    public void showCoolMode() {
        modePopup.selectModeCool();
        ivModeAm1000.setImageResource(R.drawable.mode_cool);
    }

    @Override
    public void showOffMode() {
        modePopup.selectModeOff();
        ivModeAm1000.setImageResource(R.drawable.mode_off);
    }

    /**
     * The emergency state is shown with the popup's auto entry and the auto icon; the popup
     * listener maps the other way, sending setEmergencyHeatMode when auto is picked.
     */
    @Override
    public void showEmergencyMode() {
        modePopup.selectModeAuto();
        ivModeAm1000.setImageResource(R.drawable.mode_auto);
    }

    /**
     * Fan states pair low with the popup's on entry and high with its auto entry, matching the
     * listener in setupFanPopup.
     */
    @Override
    public void showFanLow() {
        fanPopup.selectFanOn();
    }

    @Override
    public void showFanHigh() {
        fanPopup.selectFanAuto();
    }

    @Override
    public void showFanMenu() {
        fanPopup.showAsDropDown(tvFanAm1000, (int) ivFanAm1000.getX(), 0);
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
    public void refreshModeView() {
        flSlideSwitch.setVisibility(View.GONE);
    }

    @Override
    public void hideProgramInfo() {
        // INVISIBLE keeps the space the label takes up, so the layout does not shift.
        // refreshModeView uses GONE instead.
        tvRunMode.setVisibility(View.INVISIBLE);
    }

    /**
     * The status is split on commas and the network mode picks the part handed to setAutoVisible.
     * For a status of x,y, WIFI_MODE passes y and DIRECT_MODE passes x, while any other mode
     * leaves the auto entry as the popup built it. In WIFI_MODE the status must hold at least one
     * comma, or index 1 is out of range.
     */
    public void setupModePopup() {
        // popup type 1: mode list
        modePopup = new Stk1000SettingPopup(activity, 1, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        String[] models = ((ControlThermostatInfo) controlInfo).thermostatInfo.status.split(",");
        if (getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
            modePopup.setAutoVisible(models[1]);
        } else if (getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            modePopup.setAutoVisible(models[0]);
        }
        modePopup.setDimBackground(true);
        modePopup.setPrimaryModel(new Stk1000SettingPopup.ModeOptionListener() {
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

            @Override
            public void onModeAuto() {
                presenter.setEmergencyHeatMode();
            }
        });
    }

    private void setupFanPopup() {
        // popup type 2: fan list
        fanPopup = new Stk1000SettingPopup(activity, 2, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fanPopup.setDimBackground(true);
        fanPopup.setSecondaryModel(new Stk1000SettingPopup.FanOptionListener() {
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
        if (bundle != null) {
            // Without arguments controlInfo is not assigned here and keeps whatever value it
            // already had.
            controlInfo = (ControlThermostatInfo) bundle.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on each resume so the auto entry follows the current status and network mode,
        // not only those seen when the popup was built; modePopup already exists because the view
        // is created before the fragment resumes.
        String[] models = ((ControlThermostatInfo) controlInfo).thermostatInfo.status.split(",");
        if (getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
            modePopup.setAutoVisible(models[1]);
        } else if (getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            modePopup.setAutoVisible(models[0]);
        }
    }

}
