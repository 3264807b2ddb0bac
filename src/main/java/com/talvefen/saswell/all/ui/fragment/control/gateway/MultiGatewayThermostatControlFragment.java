/*
 * Shows and edits the hidden settings of one gateway thermostat: on/off flags, humidity and
 * temperature corrections, the temperature limits and a calibration value. The control info is
 * serialized into the fragment arguments by newInstance and read back in initArguments.
 * setScheduleList fills the read-only labels from a values array. For device type 7, onClick opens
 * one of four editor styles on a shared panel and records which setting is open in editMode. The
 * confirm button then reads the draft from the panel widgets and sends it through the presenter
 * with a setting code.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

import app.base.ModelView;
import app.device.presenter.ProgramRecordPresenter;
import app.device.presenter.SchedulePanelView;
import app.control.gateway.GatewayDeviceStatePresenter;

public class MultiGatewayThermostatControlFragment extends BaseGatewayThermostatControlFragment<ProgramRecordPresenter>
        implements SchedulePanelView {

    /**
     * Identifies the setting the panel is editing, and so which code confirm sends: 0 antifreeze,
     * 1 scale, 2 humidifier correction, 3 temperature correction, 4 limits, 5 enable calibration,
     * 6 calibration value.
     */
    int editMode;
    /**
     * The four style containers are alternatives inside the panel; each edit case makes exactly
     * one of them visible and hides the other three.
     */
    LinearLayout llStyleBar;
    LinearLayout llStyleSwitch;
    LinearLayout llStyleLimit;
    LinearLayout llStyleValue;
    View vTitleBottom;
    LinearLayout llSubContainer;
    //隐藏参数控制部分
    LinearLayout llHideSetting;
    //背光设置
    LinearLayout llBacklightSetting;
    //防冻设置
    TextView tvAntifreezeValue;
    ImageView ivAntifreere;
    //防水标度
    TextView tvScaleValue;
    ImageView ivWaterproof;
    //加湿器校正
    TextView tvHuCalValue;
    LinearLayout llHumidifierCal;
    ImageView iv_hu_calibration;
    //温度校准
    TextView tvTempCalValue;
    ImageView ivTempCal;
    //温度限制
    TextView tvTempLimitValue;
    ImageView ivTempLimits;
    //设备类型为7时才显示的设置
    LinearLayout llEnableCal;
    LinearLayout llEnableCalValue;
    TextView tvEnableCalValue;
    TextView tvCalValue;

    //隐藏设置部分
    RelativeLayout rlHideSetting;
    TextView tvCorValue;
    TextView tvBarValue;

    /**
     * The open and close marks act as the draft on/off choice: confirm sends 1 when ivOpen is
     * visible and 0 otherwise, so only their visibility carries the value.
     */
    ImageView ivOpen;
    ImageView ivClose;

    //温度上下限的设置
    NumberPickerView minPickerView;

    NumberPickerView maxPickerView;

    //校准值的设置
    SeekBar sbValue;

    ImageView ivSetting;


    @Override
    public ModelView createPresenter() {
        return GatewayDeviceStatePresenter.create();
    }

    /**
     * Reads indexes 1 to 6 only, so the array must hold at least seven entries or this throws
     * ArrayIndexOutOfBoundsException. A flag of "1" shows the on label and any other value shows
     * off. The limit label comes from controlInfo, not from the array; for example min "5" and max
     * "35" show "5°-35°".
     */
    @Override
    public void setScheduleList(String[] values) {
        tvAntifreezeValue.setText(values[3].equals("1") ? "开启" : "关闭");
        tvScaleValue.setText(values[4].equals("1") ? "开启" : "关闭");
        tvHuCalValue.setText(values[2] + "%");
        tvTempCalValue.setText(values[1] + "°");
        // The edit cases below parse these label texts back into numbers, so the suffixes added
        // here ("°", "%") must match what they strip.
        tvTempLimitValue.setText(((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.minTemperature + "°" + "-" + ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.maxTemperature + "°");
        tvEnableCalValue.setText(values[5].equals("1") ? "开启" : "关闭");
        tvCalValue.setText(values[6] + "°");
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    /**
     * The argument key must match the one read in initArguments, otherwise controlInfo is never
     * set from the bundle.
     */
    public static MultiGatewayThermostatControlFragment newInstance(ControlGatewayThermostatInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_thermostat_control", info);
        MultiGatewayThermostatControlFragment fragment = new MultiGatewayThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        // The super call runs first, so the views the base class sets up are in place before their
        // visibility is changed.
        super.initViews(v, savedInstanceState);
        vTitleBottom.setVisibility(View.GONE);
        llSubContainer.setVisibility(View.GONE);
        // An alpha of 30 out of 255 leaves the panel background about 12% opaque.
        rlHideSetting.getBackground().setAlpha(30);//0~255透明度值
        // Only type 7 shows the settings icon and the two calibration rows and hides the row
        // arrows. The seek bar listener is registered only in this case.
        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 7){
            ivSetting.setVisibility(View.VISIBLE);
            llBacklightSetting.setVisibility(View.GONE);
            ivAntifreere.setVisibility(View.GONE);
            ivWaterproof.setVisibility(View.GONE);
            iv_hu_calibration.setVisibility(View.GONE);
            ivTempCal.setVisibility(View.GONE);
            ivTempLimits.setVisibility(View.GONE);
            llHumidifierCal.setVisibility(View.VISIBLE);
            llEnableCal.setVisibility(View.VISIBLE);
            llEnableCalValue.setVisibility(View.VISIBLE);
            sbValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Mirrors the bar live with a degree suffix; reads sbValue directly, which
                    // holds the same value as progress.
                    tvBarValue.setText(String.valueOf(sbValue.getProgress()) + "°");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The cast fails with ClassCastException if something other than
            // ControlGatewayThermostatInfo is stored under this key.
            controlInfo = (ControlGatewayThermostatInfo) args.getSerializable("arg_gateway_thermostat_control");
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; ids it does not use fall through to this
        // switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.antifreeze:
                // For other device types these rows do nothing here beyond the base handling,
                // because every edit case is guarded by this check.
                if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 7) {
                    editMode = 0;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.VISIBLE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);
                    // The draft starts from the label text set by setScheduleList, so any label
                    // other than the exact on text starts as off.
                    if (String.valueOf(tvAntifreezeValue.getText()).equals("开启")) {
                        ivOpen.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.INVISIBLE);
                    } else {
                        ivOpen.setVisibility(View.INVISIBLE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.waterproof_Scale:
                if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 7) {
                    editMode = 1;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.VISIBLE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);
                    if (String.valueOf(tvScaleValue.getText()).equals("开启")) {
                        ivOpen.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.INVISIBLE);
                    } else {
                        ivOpen.setVisibility(View.INVISIBLE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.humidifier_calibration:
                if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 7) {
                    editMode = 2;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.VISIBLE);
                    llStyleSwitch.setVisibility(View.GONE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);
                    // Copies the label with its "%" suffix; the step buttons and confirm depend on
                    // that suffix.
                    tvCorValue.setText(tvHuCalValue.getText());
                }
                break;
            case R.id.temp_calibration:
                if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 7) {
                    editMode = 3;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.VISIBLE);
                    llStyleSwitch.setVisibility(View.GONE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);
                    tvCorValue.setText(tvTempCalValue.getText());
                }
                break;
            case R.id.temp_limits:
                if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 7) {
                    editMode = 4;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.GONE);
                    llStyleLimit.setVisibility(View.VISIBLE);
                    llStyleBar.setVisibility(View.GONE);
                    // Lower limit ranges 5 to 20 and upper 20 to 35, so the two ranges share only
                    // 20.
                    minPickerView.setMinValue(5);
                    minPickerView.setMaxValue(20);
                    maxPickerView.setMinValue(20);
                    maxPickerView.setMaxValue(35);
                    // Strips ".0" and "°" before parsing, so "18.0°" becomes 18.
                    minPickerView.setValue(Integer.valueOf(((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.minTemperature.replace(".0", "").replace("°", "")));
                    maxPickerView.setValue(Integer.valueOf(((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.maxTemperature.replace(".0", "").replace("°", "")));
                }
                break;
            case R.id.ll_enable_cal:
                if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 7) {
                    editMode = 5;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.VISIBLE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.GONE);
                    if (String.valueOf(tvEnableCalValue.getText()).equals("开启")) {
                        ivOpen.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.INVISIBLE);
                    } else {
                        ivOpen.setVisibility(View.INVISIBLE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ll_enable_cal_value:
                if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 7) {
                    editMode = 6;
                    rlHideSetting.setVisibility(View.VISIBLE);
                    llStyleValue.setVisibility(View.GONE);
                    llStyleSwitch.setVisibility(View.GONE);
                    llStyleLimit.setVisibility(View.GONE);
                    llStyleBar.setVisibility(View.VISIBLE);
                    // Progress is kept in 0 to 10; SeekBar clamps values outside that range. A
                    // label "3°" becomes progress 3.
                    sbValue.setMax(10);
                    sbValue.setProgress(Integer.valueOf(String.valueOf(tvCalValue.getText()).replace("°", "")));
                    // Sets the bar label directly because setProgress fires the listener only when
                    // the value changes.
                    tvBarValue.setText(tvCalValue.getText());
                }
                break;
            // Open and close only move the draft mark; nothing is sent until confirm.
            case R.id.tv_set_open:
                ivOpen.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_set_close:
                ivOpen.setVisibility(View.INVISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cancel_setting:
                // Cancel just hides the panel; the draft is dropped because labels change only
                // through setScheduleList.
                rlHideSetting.setVisibility(View.GONE);
                break;
            case R.id.iv_title_setting:
                // Opening the hidden settings first calls applyRecordMode with the token and
                // network mode; closing sends nothing.
                if (llHideSetting.getVisibility() == View.GONE) {
                    presenter.applyRecordMode(((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).networkMode);
                    llHideSetting.setVisibility(View.VISIBLE);
                } else {
                    llHideSetting.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_value_less:
                // Mode 3 strips "°" and any other mode strips "%", so this assumes editMode is 2
                // or 3, the only modes that show these buttons.
                int lessValue = Integer.valueOf(editMode == 3 ? String.valueOf(tvCorValue.getText()).replace("°", "") : String.valueOf(tvCorValue.getText()).replace("%", ""));
                // Stepping stops at -4 for temperature and -8 for humidity: "-3°" becomes "-4°",
                // and a further press leaves "-4°" unchanged.
                if (editMode == 3 && lessValue <= (-4) || (editMode == 2 && lessValue <= (-8))) {
                } else {
                    lessValue--;
                    if (editMode == 3) {
                        tvCorValue.setText(String.valueOf(lessValue) + "°");
                    } else {
                        tvCorValue.setText(String.valueOf(lessValue) + "%");
                    }
                }
                break;
            case R.id.iv_value_add:
                int addValue = Integer.valueOf(editMode == 3 ? String.valueOf(tvCorValue.getText()).replace("°", "") : String.valueOf(tvCorValue.getText()).replace("%", ""));
                // Upper bounds mirror the lower ones: 4 for temperature and 8 for humidity, so
                // "7%" becomes "8%" and then stays.
                if ((editMode == 3 && addValue >= 4) || (editMode == 2 && addValue >= 8)) {
                } else {
                    addValue++;
                    if (editMode == 3) {
                        tvCorValue.setText(String.valueOf(addValue) + "°");
                    } else {
                        tvCorValue.setText(String.valueOf(addValue) + "%");
                    }
                }
                break;
            case R.id.btn_confirm_setting:
                // Each case sends the thermostat id, a comma and the value, under a code chosen by
                // editMode. For an id of 3 with the open mark shown, the payload is "3,1".
                switch (editMode) {
                    case 0:
                        presenter.applyScheduleRecord(((ControlGatewayThermostatInfo) controlInfo).token, "1E", ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId + "," + (ivOpen.getVisibility() == View.VISIBLE ? "1" : "0"), ((ControlGatewayThermostatInfo) controlInfo).networkMode);
                        break;
                    case 1:
                        presenter.applyScheduleRecord(((ControlGatewayThermostatInfo) controlInfo).token, "1F", ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId + "," + (ivOpen.getVisibility() == View.VISIBLE ? "1" : "0"), ((ControlGatewayThermostatInfo) controlInfo).networkMode);
                        break;
                    case 2:
                        // The "%" suffix is removed, so "-2%" is sent as "-2".
                        presenter.applyScheduleRecord(((ControlGatewayThermostatInfo) controlInfo).token, "1D", ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId + "," + String.valueOf(tvCorValue.getText()).replace("%", ""), ((ControlGatewayThermostatInfo) controlInfo).networkMode);
                        break;
                    case 3:
                        presenter.applyScheduleRecord(((ControlGatewayThermostatInfo) controlInfo).token, "1B", ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId + "," + String.valueOf(tvCorValue.getText()).replace("°", ""), ((ControlGatewayThermostatInfo) controlInfo).networkMode);
                        break;
                    case 4:
                        // Sends the picker contents rather than their indexes, as "id,min,max",
                        // for example "3,10,30".
                        presenter.applyScheduleRecord(((ControlGatewayThermostatInfo) controlInfo).token, "1C", ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId + "," + minPickerView.getContentByCurrValue() + "," + maxPickerView.getContentByCurrValue(), ((ControlGatewayThermostatInfo) controlInfo).networkMode);
                        break;
                    case 5:
                        presenter.applyScheduleRecord(((ControlGatewayThermostatInfo) controlInfo).token, "1H", ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId + "," + (ivOpen.getVisibility() == View.VISIBLE ? "1" : "0"), ((ControlGatewayThermostatInfo) controlInfo).networkMode);
                        break;
                    case 6:
                        // Sends the raw progress, 0 to 10, without the degree suffix.
                        presenter.applyScheduleRecord(((ControlGatewayThermostatInfo) controlInfo).token, "1I", ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId + "," + String.valueOf(sbValue.getProgress()), ((ControlGatewayThermostatInfo) controlInfo).networkMode);
                        break;
                }
                // The panel closes after the request is started; the labels are not updated here.
                rlHideSetting.setVisibility(View.GONE);
                break;

        }
    }
}
