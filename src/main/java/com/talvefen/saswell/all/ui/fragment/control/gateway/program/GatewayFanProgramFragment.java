/*
 * Edits a gateway fan's daily program of three periods. The hour and minute pickers write into the
 * selected period's start time, and the minus and plus buttons change its fan level; showPeriods
 * redraws all three rows after every change. initView fills the pickers, selects period 0 with the
 * default times and asks FanProgramPresenter for the device's program. updateProgram later
 * overwrites the arrays with the reply and reselects the current period. times, levels and period
 * are the state every handler shares, and submit joins them into one string for sendFullProgram.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.view.PickerView;

import app.gateway.control.fan.FanProgramPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import util.ResourceUtil;
import util.ViewUtil;

/**
 * Program of a gateway fan unit: three periods a day, each a start time and a fan level. The
 * device's program comes in the "/S06/" reply, whose fifth field is
 * "thermostatId,HH:mm,level,HH:mm,level,HH:mm,level"; submit sends the three "HH:mm,level" pairs
 * after the thermostat id with code "08".
 */
public class GatewayFanProgramFragment extends SupportFragment {

    PickerView pvHour, pvMin;
    TextView tvFanValue;
    TextView tvTime1, tvTime2, tvTime3;
    TextView tvValue1, tvValue2, tvValue3;
    TextView tvUnit1, tvUnit2, tvUnit3;
    LinearLayout llProgram1, llProgram2, llProgram3;
    RelativeLayout rlSwitch;
    LinearLayout llSubTitle;
    TextView tvTitle;

    protected Activity activity;
    ControlGatewayThermostatInfo controlInfo;
    FanProgramPresenter presenter;
    Unbinder unbinder;

    // Start times ("HH:mm") and fan levels (0 to 6, as on the fan screen) of the three periods,
    // and the period being edited.
    String[] times = {"06:00", "12:00", "18:00"};
    int[] levels = {1, 1, 1};
    /**
     * Index 0 to 2 into times and levels; selectPeriod is the only place that sets it.
     */
    int period;

    public static GatewayFanProgramFragment newInstance(ControlGatewayThermostatInfo info) {
        Bundle args = new Bundle();
        GatewayFanProgramFragment fragment = new GatewayFanProgramFragment();
        // onCreate reads the info back under the same key.
        args.putSerializable("arg_gateway_fan_program_control", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gateway_fan_program, container, false);
    }

    @Override
    public void onAttach(Context context) {
        // The context is cast to Activity and kept for fitTitleBar, which runs in initView.
        this.activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlGatewayThermostatInfo) args.getSerializable("arg_gateway_fan_program_control");
        }
        // The presenter is built before the view exists, so initView can already send through it.
        presenter = new FanProgramPresenter(this, controlInfo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    public void initView() {
        ViewUtil.fitTitleBar(llSubTitle, activity);
        tvTitle.setText(ResourceUtil.getString(R.string.program_title_text));

        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // The hours run "00" to "23", two digits each, to match the first two characters of a
            // time string.
            hours.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        pvHour.setData(hours);
        pvMin.setData(new ArrayList<>(Arrays.asList("00", "15", "30", "45")));
        pvHour.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // The new hour replaces characters 0-1: "06:00" with "14" becomes "14:00".
                times[period] = text + times[period].substring(2);
                showPeriods();
            }
        });
        pvMin.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // substring(0, 3) keeps "HH:", so "06:00" with "30" becomes "06:30".
                times[period] = times[period].substring(0, 3) + text;
                showPeriods();
            }
        });
        // Shows the defaults until the reply arrives and puts the pickers on "06" and "00".
        selectPeriod(0);

        // Asks the device for its program; the reply arrives in updateProgram.
        presenter.sendProgram(controlInfo.token, controlInfo.gatewayThermostatInfo.deviceId,
                controlInfo.gatewayThermostatInfo.thermostatId, controlInfo.networkMode);
    }

    /**
     * fields: thermostatId, then a start time and a fan level for each of the three periods.
     */
    public void updateProgram(String[] fields) {
        // The pairs sit at indices 1-2, 3-4 and 5-6 after the thermostat id at 0. A short reply
        // fills only the periods it fully holds: 5 fields update periods 0 and 1 only.
        for (int i = 0; i < 3 && 2 * i + 2 < fields.length; i++) {
            times[i] = fields[2 * i + 1];
            // A non-numeric level throws NumberFormatException, and the periods before it stay
            // updated.
            levels[i] = Integer.valueOf(fields[2 * i + 2]);
        }
        // Reselecting the current period moves the pickers to its new time and redraws every row.
        selectPeriod(period);
    }

    private void selectPeriod(int index) {
        period = index;
        llProgram1.setSelected(index == 0);
        llProgram2.setSelected(index == 1);
        llProgram3.setSelected(index == 2);
        // Assumes "HH:mm": characters 0-1 are the hour, and everything from index 3 is the minute.
        pvHour.setSelected(times[index].substring(0, 2));
        pvMin.setSelected(times[index].substring(3));
        showPeriods();
    }

    private void showPeriods() {
        tvTime1.setText(times[0]);
        tvTime2.setText(times[1]);
        tvTime3.setText(times[2]);
        tvValue1.setText(String.valueOf(levels[0]));
        tvValue2.setText(String.valueOf(levels[1]));
        tvValue3.setText(String.valueOf(levels[2]));
        // The large fan readout always shows the period being edited.
        tvFanValue.setText(String.valueOf(levels[period]));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                pop();
                break;
            case R.id.ll_program_1:
                selectPeriod(0);
                break;
            case R.id.ll_program_2:
                selectPeriod(1);
                break;
            case R.id.ll_program_3:
                selectPeriod(2);
                break;
            case R.id.iv_fan_less:
                // Levels stop at 0 and 6; a press at either limit only redraws.
                if (levels[period] > 0) {
                    levels[period]--;
                }
                showPeriods();
                break;
            case R.id.iv_fan_add:
                if (levels[period] < 6) {
                    levels[period]++;
                }
                showPeriods();
                break;
            case R.id.tv_submit:
                // With the defaults this gives "06:00,1,12:00,1,18:00,1".
                String program = times[0] + "," + levels[0] + "," + times[1] + "," + levels[1] + ","
                        + times[2] + "," + levels[2];
                presenter.sendFullProgram(controlInfo.token, controlInfo.gatewayThermostatInfo.deviceId,
                        controlInfo.gatewayThermostatInfo.thermostatId, program, controlInfo.networkMode);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onViewCreated.
        unbinder.unbind();
    }
}
