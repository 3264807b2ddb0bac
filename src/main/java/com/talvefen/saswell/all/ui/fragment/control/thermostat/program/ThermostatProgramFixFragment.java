/*
 * Drives a thermostat's seven-day schedule screen, made of one radio group of seven day buttons, a
 * heat and cold label pair, and a popup for picking several days at once. The fragment is created
 * with a serialized ThermostatProgramInfo in its arguments. initArguments reads it back, and the
 * presenter's getters are answered straight from its fields. User input moves one way: checks in
 * the radio group, popup confirmations and taps on the mode label all become presenter calls. The
 * presenter answers through the setWeekMode methods and selectHeat. The fields below are filled by
 * ThermostatProgramFixFragment_ViewBinding, and initViews must run before any of the presenter
 * callbacks.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.program;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment;

import app.base.ModelView;
import app.thermostat.control.schedule.SchedulePresenter;
import app.thermostat.control.schedule.ScheduleView;
import app.schedule.program.SevenDayModePresenter;
import app.popup.ProgramWeekPopup;

import java.util.List;

import manager.device.control.ControlManager;

public class ThermostatProgramFixFragment extends BaseProgramFragment<SchedulePresenter> implements ScheduleView {


    /**
     * Parent group of rb71Mode to rb77Mode; every check change in it is reported to the presenter
     * by checkedChangeListener.
     */
    RadioGroup rg7Mode;
    RadioButton rb71Mode;
    RadioButton rb72Mode;
    RadioButton rb73Mode;
    RadioButton rb74Mode;
    RadioButton rb75Mode;
    RadioButton rb76Mode;
    RadioButton rb77Mode;

    LinearLayout llProgram5;
    LinearLayout llProgram6;

    LinearLayout llProgramMode;


    TextView tvProgramHeat;
    TextView tvProgramCold;

    /**
     * Built in initViews and rebuilt by initWeekPopup, so it always reflects the week items the
     * presenter held at the last build.
     */
    ProgramWeekPopup popupWindow;

    /**
     * Source for all the getters below; it stays null if the fragment was created without
     * arguments, so the fragment must be made through newInstance.
     */
    ThermostatProgramInfo programInfo;

    /**
     * The key string must match the one initArguments reads, or programInfo is never set.
     */
    public static ThermostatProgramFixFragment newInstance(ThermostatProgramInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_program_control", info);

        ThermostatProgramFixFragment fragment = new ThermostatProgramFixFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program;
    }

    @Override
    public ModelView createPresenter() {
        // Each call creates a new SevenDayModePresenter.
        return SevenDayModePresenter.newInstance();
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        // Base setup runs first because the lines below use the bound rg7Mode, the activity and
        // the presenter.
        super.initViews(v, savedInstanceState);

        rg7Mode.setOnCheckedChangeListener(checkedChangeListener);

        // getWeekItems is read once here, so later changes to the presenter's items show only
        // after initWeekPopup rebuilds the popup.
        popupWindow = new ProgramWeekPopup(activity,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());

        popupWindow.setDimBackground(true);
    }

    /**
     * Forwards only the checked id, not the group. A RadioGroup also reports -1 when its check is
     * cleared, and that value reaches onValueChanged too.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            presenter.onValueChanged(checkedId);
        }

    };

    /**
     * Gives the presenter the deviceType field of programInfo as its target temperature value.
     */
    @Override
    public int getTargetTemp() {
        return programInfo.deviceType;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);

        // With no arguments, programInfo keeps its previous value, which is null on a fresh
        // instance.
        Bundle args = getArguments();
        if (args != null) {
            programInfo = (ThermostatProgramInfo) args.getSerializable("arg_thermostat_program_control");
        }
    }

    /**
     * Checking a button inside rg7Mode changes the group's checked id, so presenter-driven checks
     * come back through checkedChangeListener as well.
     */
    @Override
    public void setWeekMode1Checked(boolean isChecked) {
        rb71Mode.setChecked(isChecked);
    }

    @Override
    public void setWeekMode2Checked(boolean isChecked) {
        rb72Mode.setChecked(isChecked);
    }

    @Override
    public void setWeekMode3Checked(boolean isChecked) {
        rb73Mode.setChecked(isChecked);
    }

    @Override
    public void setWeekMode4Checked(boolean isChecked) {
        rb74Mode.setChecked(isChecked);
    }

    @Override
    public void setWeekMode5Checked(boolean isChecked) {
        rb75Mode.setChecked(isChecked);
    }

    @Override
    public void setWeekMode6Checked(boolean isChecked) {
        rb76Mode.setChecked(isChecked);
    }

    @Override
    public void setWeekMode7Checked(boolean isChecked) {
        rb77Mode.setChecked(isChecked);
    }

    /**
     * A selected button gets the radio_energy_bg drawable and white text. An unselected one has
     * its background replaced by plain white with black text, so the drawable returns only on the
     * next selection.
     */
    @Override
    public void setWeekMode1Selected(boolean isSelected) {
        if (isSelected) {
            rb71Mode.setBackgroundResource(R.drawable.radio_energy_bg);
        } else {
            rb71Mode.setBackgroundColor(Color.WHITE);
        }
        rb71Mode.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void setWeekMode2Selected(boolean isSelected) {
        if (isSelected) {
            rb72Mode.setBackgroundResource(R.drawable.radio_energy_bg);
        } else {
            rb72Mode.setBackgroundColor(Color.WHITE);
        }
        rb72Mode.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void setWeekMode3Selected(boolean isSelected) {
        if (isSelected) {
            rb73Mode.setBackgroundResource(R.drawable.radio_energy_bg);
        } else {
            rb73Mode.setBackgroundColor(Color.WHITE);
        }
        rb73Mode.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void setWeekMode4Selected(boolean isSelected) {
        if (isSelected) {
            rb74Mode.setBackgroundResource(R.drawable.radio_energy_bg);
        } else {
            rb74Mode.setBackgroundColor(Color.WHITE);
        }
        rb74Mode.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void setWeekMode5Selected(boolean isSelected) {
        if (isSelected) {
            rb75Mode.setBackgroundResource(R.drawable.radio_energy_bg);
        } else {
            rb75Mode.setBackgroundColor(Color.WHITE);
        }
        rb75Mode.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void setWeekMode6Selected(boolean isSelected) {
        if (isSelected) {
            rb76Mode.setBackgroundResource(R.drawable.radio_energy_bg);
        } else {
            rb76Mode.setBackgroundColor(Color.WHITE);
        }
        rb76Mode.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void setWeekMode7Selected(boolean isSelected) {
        if (isSelected) {
            rb77Mode.setBackgroundResource(R.drawable.radio_energy_bg);
        } else {
            rb77Mode.setBackgroundColor(Color.WHITE);
        }
        rb77Mode.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
    }

    /**
     * Heat and cold are kept exclusive: one label is set selected and the other is cleared.
     */
    @Override
    public void selectHeat() {
        tvProgramHeat.setSelected(true);
        tvProgramCold.setSelected(false);
    }

    /**
     * The presenter's online check is answered with the isTempC flag of programInfo.
     */
    @Override
    public boolean isOnline() {
        return programInfo.isTempC;
    }

    /**
     * The cast narrows maxTemp to int; for a fractional value the fraction is dropped, so 23.7
     * becomes 23.
     */
    @Override
    public int getTemperature() {
        return (int) programInfo.maxTemp;
    }

    /**
     * Reports minTemp, narrowed to int the same way as getTemperature, as the current mode.
     */
    @Override
    public int getCurrentMode() {
        return (int) programInfo.minTemp;
    }

    /**
     * Replaces the popup built in initViews with a new one holding the presenter's current week
     * items.
     */
    @Override
    public void initWeekPopup() {
        popupWindow = new ProgramWeekPopup(activity,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());

        popupWindow.setDimBackground(true);
    }

    @Override
    public void showWeekPopup() {
        // Shows the popup centred over the whole window, then attaches a confirm listener on each
        // call.
        popupWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);

        popupWindow.setConfirmListener(new ProgramWeekPopup.ProgramWeekConfirmListener() {
            @Override
            public void onConfirm(List<ProgramWeekSelectItemInfo> selectedItems) {
                // The submit control is made visible only when two or more items are confirmed.
                // With one item its visibility is left as it was, and in both cases the selection
                // is passed to the presenter.
                if (selectedItems.size() > 1) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }
                presenter.onWeekSelected(selectedItems);
            }
        });
    }

    /**
     * Connection details for the presenter, namely network mode, token and device id as label,
     * come straight from programInfo.
     */
    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return programInfo.mNetworkMode;
    }

    @Override
    public String getToken() {
        return programInfo.token;
    }

    @Override
    public String getLabel() {
        return programInfo.deviceId;
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first; only the mode label is handled here, and other ids fall
        // through with no effect.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_program_mode:
                presenter.resetView();
                break;
        }
    }
}
