/*
 * Drives the PST50 thermostat screen: it hides the slide switch, shows the PST50 settings row and
 * offers three modes in a drop-down popup. Taps on the mode row and the program row go to the
 * presenter. The presenter works the menu through showModeMenu, hideModeMenu and isModeMenuShown,
 * and it reports the current mode through the show…Mode callbacks, which mark the matching popup
 * entry and swap the mode icon. Choices made in the popup go back to the presenter. The popup is
 * built in initViews, so every callback that touches it relies on initViews having run first.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

import app.base.ModelView;
import app.popup.ModePst50Popup;
import app.thermostat.control.Pst50ThermostatPresenter;
import app.thermostat.control.ToggleListScreen;
import app.thermostat.control2.SystemModeControl;

/**
 * PST50恒温器
 */
public class PST50ThermostatControlFragment extends BaseThermostatControlFragment<Pst50ThermostatPresenter> implements ToggleListScreen {

    FrameLayout flSlideSwitch;
    SlideSwitchView slideSwitchView;
    ImageView ivModePst50;
    TextView tvModePst50;
    LinearLayout llProgramPst50;
    LinearLayout llSubSettingPst50;
    ImageView programIvPst50;
    TextView programTvPst50;

    /**
     * Built once per view in initViews and shared by the mode callbacks and the menu methods. It
     * is null before initViews runs.
     */
    private ModePst50Popup popupWindow;

    public static PST50ThermostatControlFragment newInstance(ControlThermostatInfo controlThermostatInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", controlThermostatInfo);
        PST50ThermostatControlFragment fragment = new PST50ThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public ModelView createPresenter() {
        return SystemModeControl.create();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        popupWindow = new ModePst50Popup(activity, 1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With dimming on, the screen behind the popup is darkened while the menu is open.
        popupWindow.setDimBackground(true);
        // Each popup choice maps to one presenter call: comfortable sends setOff, day/night sends
        // setSeasonMode, and automatic sends setAutoMode.
        popupWindow.setPrimaryModel(new ModePst50Popup.ModeListener() {
            @Override
            public void setComfortable() {
                presenter.setOff();
            }

            @Override
            public void setDayNight() {
                presenter.setSeasonMode();
            }

            @Override
            public void setAutomatic() {
                presenter.setAutoMode();
            }
        });
    }
    /**
     * Day and night select the same popup entry, and only the icon tells them apart.
     */
    @Override
    public void showDayMode(){
        popupWindow.selectDayNight();
        ivModePst50.setImageResource(R.drawable.day_mode);
    }
    @Override
    public void showNightMode(){
        popupWindow.selectDayNight();
        ivModePst50.setImageResource(R.drawable.night_mode);
    }

    @Override
    public void refreshControls() {
        // Hides the whole slide switch container, not just the switch inside it.
        flSlideSwitch.setVisibility(View.GONE);
    }

    @Override
    public void showOffMode() {
        popupWindow.selectComfortable();
        ivModePst50.setImageResource(R.drawable.comfortable_mode);
    }

    @Override
    public void showAutoMode() {
        popupWindow.selectAutomatic();
        ivModePst50.setImageResource(R.drawable.automatic_mode);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base handling still sees every click. Ids not listed
        // here pass through with no further action.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_mode_pst50:
                presenter.toggleModeMenu();
                break;
            case R.id.ll_program_pst50:
                presenter.openProgram();
                break;
        }
    }

    /**
     * When auto mode is off, the program row is disabled, so it no longer fires clicks, and it is
     * shown with the off icon and grey text. When auto mode is on, the row is enabled again with
     * the on icon and black text.
     */
    @Override
    public void setAutoModeActive(boolean enabled) {
        if (enabled) {
            llProgramPst50.setEnabled(true);
            programIvPst50.setImageDrawable(getResources().getDrawable(R.drawable.program_on));
            programTvPst50.setTextColor(Color.BLACK);
        } else {
            llProgramPst50.setEnabled(false);
            programIvPst50.setImageDrawable(getResources().getDrawable(R.drawable.program_off));
            programTvPst50.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void refreshStatus(){
        llSubSettingPst50.setVisibility(View.VISIBLE);
    }

    @Override
    public void showModeMenu() {
        // The menu drops below the mode text and is shifted right by the icon's x position in its
        // parent, truncated from float to int, so it lines up with the icon.
        popupWindow.showAsDropDown(tvModePst50, (int)ivModePst50.getX(), 0);
    }

    @Override
    public void hideModeMenu() {
        popupWindow.dismiss();
    }

    @Override
    public boolean isModeMenuShown() {
        // Reads the popup's live state instead of a stored flag, so a dismissal by any route is
        // reflected.
        return popupWindow.isShowing();
    }
}
