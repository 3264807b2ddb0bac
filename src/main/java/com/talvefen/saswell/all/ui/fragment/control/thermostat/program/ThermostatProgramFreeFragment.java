/*
 * Drives a thermostat schedule screen that shows one of three radio groups of day buttons,
 * rg52Mode, rg511Mode or rg7Mode, along with heat and cold labels and a multi-day popup. The
 * presenter chooses the group by calling showMode52, showMode511 or showWeekMode, and each of
 * these also sets the text of tvProgramMode. All three groups report checks through one shared
 * listener, so the presenter gets only the button id and must tell the groups apart by it. Taps on
 * the heat and cold labels become switchOn and switchOff calls, and the presenter answers with
 * selectHeat or selectCold. Device data comes from the ThermostatProgramInfo passed in the
 * fragment's arguments.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment;

import app.base.ModelView;
import app.thermostat.control.schedule.ScheduleEditPresenter;
import app.thermostat.control.schedule.ScheduleScreen;
import app.schedule.program.ProgramModePresenter;
import app.popup.ProgramWeekPopup;

import java.util.List;

import manager.device.control.ControlManager;

public class ThermostatProgramFreeFragment extends BaseProgramFragment<ScheduleEditPresenter> implements ScheduleScreen {

    /**
     * The two-button group shown by showMode52.
     */
    RadioGroup rg52Mode;
    RadioButton rb522Mode;
    RadioButton rb525Mode;

    /**
     * The three-button group shown by showMode511.
     */
    RadioGroup rg511Mode;
    RadioButton rb5115Mode;
    RadioButton rb5116Mode;
    RadioButton rb5117Mode;

    /**
     * The seven-button group shown by showWeekMode; it is the only group whose buttons the
     * presenter checks and styles one by one.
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

    /**
     * Hidden for good by hideSwitch; no code here shows it again.
     */
    RelativeLayout rlProgramSwitch;

    /**
     * Its text names the active layout, and its taps reach presenter.resetView.
     */
    TextView tvProgramMode;

    TextView tvProgramHeat;
    TextView tvProgramCold;

    ProgramWeekPopup popupWindow;

    ThermostatProgramInfo programInfo;

    /**
     * The key string must match the one initArguments reads, or programInfo stays null.
     */
    public static ThermostatProgramFreeFragment newInstance(ThermostatProgramInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_program_control", info);

        ThermostatProgramFreeFragment fragment = new ThermostatProgramFreeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program;
    }

    @Override
    public ModelView createPresenter() {
        // Each call creates a new ProgramModePresenter.
        return ProgramModePresenter.newInstance();
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);

        // One listener serves all three groups, so equal ids in different groups would reach the
        // presenter the same way.
        rg7Mode.setOnCheckedChangeListener(checkedChangeListener);
        rg52Mode.setOnCheckedChangeListener(checkedChangeListener);
        rg511Mode.setOnCheckedChangeListener(checkedChangeListener);

        // getWeekItems is read once here; initWeekPopup rebuilds the popup when the items change.
        popupWindow = new ProgramWeekPopup(activity,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, presenter.getWeekItems());

        popupWindow.setDimBackground(true);
    }

    /**
     * Forwards only the checked id. A cleared group reports -1, and that value is forwarded too.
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
     * Checking a button inside rg7Mode fires checkedChangeListener when the check actually
     * changes, so these calls also reach onValueChanged.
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
     * A selected button gets the radio_energy_bg drawable and white text. An unselected one gets a
     * plain white background and black text, replacing any drawable it had.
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
     * Cold and heat are exclusive: each of these two methods selects one label and clears the
     * other.
     */
    @Override
    public void selectCold() {
        tvProgramHeat.setSelected(false);
        tvProgramCold.setSelected(true);
    }

    @Override
    public void selectHeat() {
        tvProgramHeat.setSelected(true);
        tvProgramCold.setSelected(false);
    }

    /**
     * When disabled, the mode label no longer takes taps, so resetView cannot be reached from it.
     */
    @Override
    public void setModeEnabled(boolean enabled) {
        tvProgramMode.setEnabled(enabled);
    }

    /**
     * Exactly one group is left visible. The other two are GONE, so they take no layout space.
     */
    @Override
    public void showMode511() {
        tvProgramMode.setText(R.string.program_status_5_1_1);

        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.VISIBLE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void showMode52() {
        tvProgramMode.setText(R.string.program_status5_2);

        rg52Mode.setVisibility(View.VISIBLE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void showWeekMode() {
        tvProgramMode.setText(R.string.program_status7);

        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the space of rg7Mode in the layout, unlike the GONE used by the show
     * methods, and the other two groups are left as they are.
     */
    @Override
    public void hideWeekMode() {
        rg7Mode.setVisibility(View.INVISIBLE);
    }

    /**
     * The presenter's online check is answered with the isTempC flag of programInfo.
     */
    @Override
    public boolean isOnline() {
        return programInfo.isTempC;
    }

    /**
     * The cast narrows maxTemp to int, which for a fractional value drops the fraction, so 23.7
     * becomes 23.
     */
    @Override
    public int getTemperature() {
        return (int) programInfo.maxTemp;
    }

    /**
     * Reports minTemp, narrowed the same way, as the current mode.
     */
    @Override
    public int getCurrentMode() {
        return (int) programInfo.minTemp;
    }

    /**
     * Replaces the current popup with one built from the presenter's present week items.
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
                // Submit becomes visible only for two or more confirmed items; one item leaves it
                // as it was, and in both cases the list is passed on.
                if (selectedItems.size() > 1) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }
                presenter.onWeekSelected(selectedItems);

            }
        });
    }

    @Override
    public void hideSwitch() {
        rlProgramSwitch.setVisibility(View.GONE);
    }

    /**
     * Network mode, token and device id as label are handed to the presenter unchanged from
     * programInfo.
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

    /**
     * Gives the presenter the stored heat or cold value from programInfo.
     */
    @Override
    public int getHeatOrCold() {
        return programInfo.heatOrCold;
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first. Cold maps to switchOff, heat maps to switchOn and the mode
        // label resets the view; other ids fall through with no effect.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_program_cold:
                presenter.switchOff();
                break;

            case R.id.tv_program_heat:
                presenter.switchOn();
                break;

            case R.id.tv_program_mode:
                presenter.resetView();
                break;
        }
    }
}
