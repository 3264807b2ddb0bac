/*
 * Drives a weekly-program screen for a device: onCreate reads a GatewayProgramInfo from the
 * arguments, and the getter overrides hand its fields to the presenter on request. Taps on three
 * text views and checked changes in three radio groups go to the presenter. The presenter calls
 * back to switch which radio group is visible, to style or check single radio buttons, and to open
 * or rebuild the week popup. The view fields are assigned by the binding class after inflation.
 * onCreate must run before any getter, and initViews before showDayList, because both rely on
 * state set there.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayProgramInfo;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment;

import app.base.ModelView;
import app.device.presenter.schedule.DayProgramPresenter;
import app.device.presenter.schedule.DayProgramView;
import app.gateway.control.fan.ThermostatSchedulePresenter;
import app.popup.ProgramWeekPopup;

import java.util.List;

import manager.device.control.ControlManager;

/**
 * Acts as the DayProgramView for its presenter; the view fields below are left null here and
 * filled in by the binding class.
 */
public class GatewayProgramFreeFragment extends BaseProgramFragment<DayProgramPresenter> implements DayProgramView {

    /**
     * Only one of these three groups is visible at a time; clearDay, resetDay and showDayPicker
     * each show one and hide the other two.
     */
    RadioGroup rg52Mode;
    RadioGroup rg511Mode;
    RadioGroup rg7Mode;
    RadioButton rb525Mode;
    RadioButton rb522Mode;
    RadioButton rb5115Mode;
    RadioButton rb5116Mode;
    RadioButton rb5117Mode;
    RadioButton rb71Mode;
    RadioButton rb72Mode;
    RadioButton rb73Mode;
    RadioButton rb74Mode;
    RadioButton rb75Mode;
    RadioButton rb76Mode;
    RadioButton rb77Mode;
    LinearLayout llProgram5;
    LinearLayout llProgram6;
    TextView tvProgramHeat;
    TextView tvProgramCold;
    TextView tvProgramMode;

    /**
     * Read from the arguments in onCreate; every getter below dereferences it, so it stays null
     * and the getters throw NullPointerException if no arguments bundle was set.
     */
    GatewayProgramInfo programInfo;
    /**
     * Created in initViews and replaced in hideDayList; showDayList assumes an instance already
     * exists.
     */
    ProgramWeekPopup weekPopup;

    /**
     * Stores programInfo under the same key onCreate reads back, so the two strings must stay
     * equal.
     */
    public static GatewayProgramFreeFragment newInstance(GatewayProgramInfo programInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_program_control", programInfo);
        GatewayProgramFreeFragment fragment = new GatewayProgramFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive fragment recreation, so reading them here restores programInfo after a
        // configuration change too.
        Bundle bundle = getArguments();
        if (bundle != null) {
            programInfo = (GatewayProgramInfo) bundle.getSerializable("arg_gateway_program_control");
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // One shared listener serves all three groups, so the presenter receives only the checked
        // id and must tell groups apart by that id.
        rg7Mode.setOnCheckedChangeListener(modeCheckListener);
        rg52Mode.setOnCheckedChangeListener(modeCheckListener);
        rg511Mode.setOnCheckedChangeListener(modeCheckListener);


        // presenter.initHours() supplies the popup contents, so the presenter must already exist
        // when initViews runs.
        weekPopup = new ProgramWeekPopup(activity, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager
                .LayoutParams.WRAP_CONTENT, presenter.initHours());
        weekPopup.setDimBackground(true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();


        // Each of the three ids maps to a separate presenter call; any other id does nothing
        // beyond the base class handling above.
        switch (id) {
            case R.id.tv_program_heat:
                presenter.refreshSwitch();
                break;
            case R.id.tv_program_cold:
                presenter.isClickAllowed();
                break;
            case R.id.tv_program_mode:
                presenter.clearDays();
                break;
        }
    }

    @Override
    public void saveDay() {
        // saveDay and refreshDay keep the heat and cold views mutually exclusive in their selected
        // state.
        tvProgramHeat.setSelected(true);
        tvProgramCold.setSelected(false);
    }

    @Override
    public void refreshDay() {
        tvProgramHeat.setSelected(false);
        tvProgramCold.setSelected(true);
    }


    @Override
    public void clearDay() {
        // clearDay, resetDay and showDayPicker set the mode label text and make exactly one radio
        // group visible.
        tvProgramMode.setText(R.string.program_status5_2);
        rg52Mode.setVisibility(View.VISIBLE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void resetDay() {
        tvProgramMode.setText(R.string.program_status_5_1_1);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.VISIBLE);
        rg7Mode.setVisibility(View.GONE);
    }

    @Override
    public void showDayPicker() {
        tvProgramMode.setText(R.string.program_status7);
        rg52Mode.setVisibility(View.GONE);
        rg511Mode.setVisibility(View.GONE);
        rg7Mode.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDayList() {
        // Centres the popup on the window's root view; getView() is non-null only while the
        // fragment's view exists.
        weekPopup.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        // The confirm listener is replaced on every show, so only the latest one receives
        // onConfirm.
        weekPopup.setConfirmListener(new ProgramWeekPopup.ProgramWeekConfirmListener() {
            @Override
            public void onConfirm(List<ProgramWeekSelectItemInfo> itemInfos) {
                // tvSubmit, from the base class, is made visible only for two or more items, e.g.
                // 2 items show it while 0 or 1 leave it as it was; the items go to the presenter
                // in every case.
                if (itemInfos.size() > 1) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }
                presenter.setDayItems(itemInfos);
            }
        });
    }

    @Override
    public void hideDayList() {
        // Replaces the popup with a new instance built as in initViews, so the next showDayList
        // opens one with fresh contents from initHours.
        weekPopup = new ProgramWeekPopup(activity, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager
                .LayoutParams.WRAP_CONTENT, presenter.initHours());
        weekPopup.setDimBackground(true);
    }

    @Override
    public ModelView createPresenter() {
        return ThermostatSchedulePresenter.create();
    }


    /**
     * These getters feed programInfo fields to the presenter, each under the name the view
     * interface expects, e.g. this one returns deviceId as the label.
     */
    @Override
    public String getLabel() {
        return programInfo.deviceId;
    }

    @Override
    public int getTargetTemp() {
        return programInfo.deviceType;
    }

    @Override
    public int getCurrentMode() {
        // The cast drops any fractional part toward zero, e.g. 21.7 becomes 21 and -0.5 becomes 0.
        return (int) programInfo.minTemp;
    }

    @Override
    public int getTemperature() {

        // Downcasts programInfo, so this throws ClassCastException unless the object passed to
        // newInstance was a ThermostatProgramInfo.
        return (int) ((ThermostatProgramInfo) programInfo).maxTemp;
    }

    @Override
    public boolean isOnline() {
        return programInfo.isTempC;
    }

    @Override
    public String getToken() {
        return programInfo.token;
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return programInfo.mNetworkMode;
    }

    @Override
    public String getDetailTitle() {
        return programInfo.thermostatId;
    }

    @Override
    public int getDayCount() {

        return programInfo.heatOrCold;
    }

    /**
     * Created as a field initializer, so it already exists when initViews attaches it to the
     * groups.
     */
    private RadioGroup.OnCheckedChangeListener modeCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            presenter.onValueChanged(checkedId);
        }
    };

    /**
     * The day setters use two styles: some restyle a button (radio_energy_bg with white text when
     * true, white background with black text when false) and others only set its checked state.
     * Several buttons get both, e.g. rb72Mode is styled here and checked by setSunday.
     */
    @Override
    public void setMonday(boolean isCheck) {
        if (isCheck) {
            rb72Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb72Mode.setTextColor(Color.WHITE);
        } else {
            // setBackgroundColor replaces the drawable set in the true branch, so the two branches
            // can alternate in any order.
            rb72Mode.setBackgroundColor(Color.WHITE);
            rb72Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setTuesday(boolean isCheck) {
        // Setting the checked state fires modeCheckListener if the button sits in one of the three
        // watched groups, sending its id back to the presenter.
        rb75Mode.setChecked(isCheck);
    }

    @Override
    public void setWednesday(boolean isCheck) {
        if (isCheck) {
            rb71Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb71Mode.setTextColor(Color.WHITE);
        } else {
            rb71Mode.setBackgroundColor(Color.WHITE);
            rb71Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setThursday(boolean isCheck) {
        if (isCheck) {
            rb73Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb73Mode.setTextColor(Color.WHITE);
        } else {
            rb73Mode.setBackgroundColor(Color.WHITE);
            rb73Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setFriday(boolean isCheck) {
        // rb71Mode is also restyled by setWednesday.
        rb71Mode.setChecked(isCheck);
    }

    @Override
    public void setSaturday(boolean isCheck) {
        // rb74Mode is also restyled by setEnabledDay.
        rb74Mode.setChecked(isCheck);
    }

    @Override
    public void setSunday(boolean isCheck) {
        rb72Mode.setChecked(isCheck);
    }

    @Override
    public void setHoliday(boolean isCheck) {
        // rb77Mode is also restyled by setRepeat.
        rb77Mode.setChecked(isCheck);
    }

    @Override
    public void setWorkday(boolean isCheck) {
        if (isCheck) {
            rb76Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb76Mode.setTextColor(Color.WHITE);
        } else {
            rb76Mode.setBackgroundColor(Color.WHITE);
            rb76Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setEnabledDay(boolean isCheck) {
        if (isCheck) {
            rb74Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb74Mode.setTextColor(Color.WHITE);
        } else {
            rb74Mode.setBackgroundColor(Color.WHITE);
            rb74Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setNoDays(boolean isCheck) {

        // rb76Mode is also restyled by setWorkday.
        rb76Mode.setChecked(isCheck);
    }

    @Override
    public void setAllDays(boolean isCheck) {
        // rb73Mode is also restyled by setThursday.
        rb73Mode.setChecked(isCheck);
    }

    @Override
    public void setCustom(boolean isCheck) {
        // rb75Mode is also checked by setTuesday.
        if (isCheck) {
            rb75Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb75Mode.setTextColor(Color.WHITE);
        } else {
            rb75Mode.setBackgroundColor(Color.WHITE);
            rb75Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setRepeat(boolean isCheck) {
        if (isCheck) {
            rb77Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb77Mode.setTextColor(Color.WHITE);
        } else {
            rb77Mode.setBackgroundColor(Color.WHITE);
            rb77Mode.setTextColor(Color.BLACK);
        }
    }


}
