/*
 * Weekly program screen for a gateway thermostat, built on BaseProgramFragment and driven by a
 * WeekProgramPresenter. The GatewayMultiProgramInfo passed to newInstance is restored in onCreate,
 * and the getters near the end pass it to the presenter. The presenter calls the set* methods,
 * which either check one of seven radio buttons or restyle one as selected or unselected. User
 * choices flow back through onValueChanged with the checked id, and the week popup's confirm
 * result goes to setWeekItems. initViews needs the views bound and the presenter created.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayMultiProgramInfo;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment;

import app.base.ModelView;
import app.device.presenter.schedule.WeekProgramPresenter;
import app.device.presenter.schedule.WeekProgramView;
import app.gateway.control.fan.ProgramWeekPresenter;
import app.popup.ProgramWeekPopup;

import java.util.List;

import manager.device.control.ControlManager;

public class GatewayMultiProgramFragment extends BaseProgramFragment<WeekProgramPresenter>
        implements WeekProgramView {

    /**
     * Bound by GatewayMultiProgramFragment_ViewBinding; null before binding and after unbind.
     */
    RadioButton rb71Mode;
    RadioButton rb72Mode;
    RadioButton rb73Mode;
    RadioButton rb74Mode;
    RadioButton rb75Mode;
    RadioButton rb76Mode;
    RadioButton rb77Mode;

    RadioGroup rg7Mode;

    /**
     * Built in initViews and rebuilt in hideWeekList; showWeekList uses whichever instance is
     * current.
     */
    ProgramWeekPopup weekSelectPopup;

    /**
     * Each change in rg7Mode is passed on as the raw view id. setChecked calls made by the set*
     * methods below can trigger it too.
     */
    private RadioGroup.OnCheckedChangeListener groupCheckListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            presenter.onValueChanged(checkedId);
        }
    };

    /**
     * Null until onCreate reads it from the arguments; every getter below reads it and throws if
     * it was never set.
     */
    GatewayMultiProgramInfo programInfo;

    public static GatewayMultiProgramFragment newInstance(GatewayMultiProgramInfo programInfo) {
        Bundle bundle = new Bundle();
        // The key is shared with onCreate, and the info must be Serializable to go into the
        // Bundle.
        bundle.putSerializable("arg_gateway_program_control", programInfo);
        GatewayMultiProgramFragment fragment = new GatewayMultiProgramFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program;
    }

    @Override
    public ModelView createPresenter() {
        return ProgramWeekPresenter.create();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; this override adds only the program-mode
        // button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_program_mode:
                // The return value is not used here.
                presenter.isClickAllowed();
                break;
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Styles rb71Mode as selected at start. This changes only its background and text color,
        // not its checked state.
        setWednesday(true);
        // Checks made before this line reach no listener.
        rg7Mode.setOnCheckedChangeListener(groupCheckListener);
        // The popup gets the presenter's initHours result when it is created, so presenter must
        // already exist when initViews runs.
        weekSelectPopup = new ProgramWeekPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                              presenter.initHours());
        weekSelectPopup.setDimBackground(true);
    }

    @Override
    public void hideWeekList() {
        // Builds a new popup from initHours, so the next showWeekList shows this fresh instance
        // and not the one shown before.
        weekSelectPopup = new ProgramWeekPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                              presenter.initHours());
        weekSelectPopup.setDimBackground(true);
    }

    @Override
    public void showWeekList() {
        // Needs the fragment's view; getView() is null before onCreateView and after
        // onDestroyView.
        weekSelectPopup.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        weekSelectPopup.setConfirmListener(new ProgramWeekPopup.ProgramWeekConfirmListener() {
            @Override
            public void onConfirm(List<ProgramWeekSelectItemInfo> itemInfos) {
                // Submit becomes visible only when more than one item is confirmed. With zero or
                // one item it keeps its current visibility, and the items go to the presenter
                // either way.
                if (itemInfos.size() > 1) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }
                presenter.setWeekItems(itemInfos);
            }
        });
    }

    /**
     * The set* methods are of two kinds: some call setChecked on a button, which updates the
     * group, and others only swap the background and text color. For example, setFriday(true)
     * checks rb71Mode, while setWednesday(true) paints that same button with radio_energy_bg and
     * white text.
     */
    @Override
    public void setFriday(boolean isSelected) {
        rb71Mode.setChecked(isSelected);
    }

    @Override
    public void setMonday(boolean isSelected) {
        // Selected means the radio_energy_bg drawable with white text, and unselected means a
        // white background with black text. Every styling method here uses the same pair.
        if (isSelected) {
            rb72Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb72Mode.setTextColor(Color.WHITE);
        }
        else {
            rb72Mode.setBackgroundColor(Color.WHITE);
            rb72Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setWednesday(boolean isSelected) {
        if (isSelected) {
            rb71Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb71Mode.setTextColor(Color.WHITE);
        }
        else {
            rb71Mode.setBackgroundColor(Color.WHITE);
            rb71Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setThursday(boolean isSelected) {
        if (isSelected) {
            rb73Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb73Mode.setTextColor(Color.WHITE);
        }
        else {
            rb73Mode.setBackgroundColor(Color.WHITE);
            rb73Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setSaturday(boolean isSelected) {
        rb74Mode.setChecked(isSelected);
    }

    @Override
    public void setEnabledDay(boolean isSelected) {
        if (isSelected) {
            rb74Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb74Mode.setTextColor(Color.WHITE);
        }
        else {
            rb74Mode.setBackgroundColor(Color.WHITE);
            rb74Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setAllDays(boolean isSelected) {
        rb73Mode.setChecked(isSelected);
    }

    @Override
    public void setSunday(boolean isSelected) {
        rb72Mode.setChecked(isSelected);
    }

    @Override
    public void setTuesday(boolean isSelected) {
        rb75Mode.setChecked(isSelected);
    }

    @Override
    public void setHoliday(boolean isSelected) {
        rb77Mode.setChecked(isSelected);
    }

    @Override
    public void setWorkday(boolean isSelected) {
        if (isSelected) {
            rb76Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb76Mode.setTextColor(Color.WHITE);
        }
        else {
            rb76Mode.setBackgroundColor(Color.WHITE);
            rb76Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setCustom(boolean isSelected) {
        if (isSelected) {
            rb75Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb75Mode.setTextColor(Color.WHITE);
        }
        else {
            rb75Mode.setBackgroundColor(Color.WHITE);
            rb75Mode.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void setNoDays(boolean isSelected) {
        rb76Mode.setChecked(isSelected);
    }

    @Override
    public void setRepeat(boolean isSelected) {
        if (isSelected) {
            rb77Mode.setBackgroundResource(R.drawable.radio_energy_bg);
            rb77Mode.setTextColor(Color.WHITE);
        }
        else {
            rb77Mode.setBackgroundColor(Color.WHITE);
            rb77Mode.setTextColor(Color.BLACK);
        }
    }

    /**
     * Each getter maps one interface name to one info field: getTargetTemp returns deviceType,
     * getCurrentMode returns minTemp, getTemperature returns maxTemp, isOnline returns isTempC,
     * getLabel returns deviceId and getWeekTitle returns masterId.
     */
    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return programInfo.mNetworkMode;
    }

    @Override
    public String getDetailTitle() {
        return programInfo.thermostatId;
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
    public int getTargetTemp() {
        return programInfo.deviceType;
    }

    @Override
    public int getCurrentMode() {
        return (int) programInfo.minTemp;
    }

    @Override
    public int getTemperature() {
        return (int) programInfo.maxTemp;
    }

    @Override
    public boolean isOnline() {
        return programInfo.isTempC;
    }

    @Override
    public String getWeekTitle() {
        return programInfo.masterId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read after super.onCreate; without them programInfo stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            programInfo = (GatewayMultiProgramInfo) bundle.getSerializable("arg_gateway_program_control");
        }
    }
}
