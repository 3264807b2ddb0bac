/*
 * Runs the control screen for one thermostat reached through a gateway, with a plain thermostat
 * layout and, for device type 6, a combined temperature and humidity layout. The device info is
 * packed into the arguments by newInstance and read back in onCreate, and loadLock shows or hides
 * rows by device type. Taps on setting rows build a PlumbingPopup whose listener sends the change
 * through the presenter: short code strings for type 6, and the token, device id and thermostat id
 * for other types. Presenter callbacks then redraw the dial and labels, and presenter.mode (0
 * temperature, 1 humidify, 2 dehumidify) decides which callback may draw the shared target
 * readout.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.view.CirqueProgressControlView;

import app.base.ModelView;
import app.device.presenter.LockPanelView;
import app.device.presenter.LockPresenter;
import app.control.gateway.GatewayHumidifierPresenter;
import app.popup.HumidifierPopup;
import app.popup.PlumbingPopup;
import app.state.DeviceCache;
import util.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Works only through the base fragment's controlInfo, which is always cast to
 * ControlGatewayThermostatInfo here, and the base fragment's presenter, whose public mode field is
 * read and written directly from both click handlers and view callbacks.
 */
public class IntelligentGatewayThermostatControlFragment extends BaseGatewayThermostatControlFragment<LockPresenter> implements LockPanelView {

    @BindView(R.id.cc_arc_progressBar)
    CirqueProgressControlView ccv;
    @BindView(R.id.ll_humidifier_layout)
    LinearLayout llHumidifierLayout;
    @BindView(R.id.ll_thermostat_humidifier)
    LinearLayout llHumidifier;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_temp)
    LinearLayout llTemp;
    @BindView(R.id.waterproof_Scale)
    LinearLayout waterproofScale;
    @BindView(R.id.temp_calibration)
    LinearLayout tempCalibration;
    @BindView(R.id.fl_slide_switch)
    FrameLayout flSlideSwitch;
    @BindView(R.id.tv_humidifier_status)
    TextView tvHumidifierStatus;
    /**
     * Shows the current humidity reading; showLockId sets it with a percent sign appended.
     */
    @BindView(R.id.tv_current_humidifier)
    TextView tvCurrentHumidifier;
    /**
     * Shared target readout: temperature in mode 0, humidity in modes 1 and 2. Each show callback
     * checks presenter.mode before writing, so only the active mode's value reaches it.
     */
    @BindView(R.id.tv_target_temperature)
    TextView tvTargetTemperature;
    @BindView(R.id.tv_setting_heating)
    TextView settingTv;
    @BindView(R.id.waterproof_Scale_text)
    TextView waterproofScaleText;
    @BindView(R.id.temp_calibration_text)
    TextView tempCalibrationText;
    @BindView(R.id.antifreeze_text)
    TextView antifreezeText;
    @BindView(R.id.backlight_set_text)
    TextView backlightSetText;
    @BindView(R.id.antifreeze)
    LinearLayout antifreeze;
    @BindView(R.id.backlight_set)
    LinearLayout backlightSet;
    /**
     * Settings panel that the ll_setting toggle swaps with flSlideSwitch, so only one of the two
     * is visible at a time.
     */
    @BindView(R.id.plumbing)
    LinearLayout plumbing;
    @BindView(R.id.temp_limits)
    LinearLayout tempLimits;
    @BindView(R.id.humidifier_calibration)
    LinearLayout llHumidifierCalibration;
    @BindView(R.id.ll_histroy)
    LinearLayout llHistory;
    @BindView(R.id.ll_program)
    LinearLayout llProgram;
    @BindView(R.id.tv_temp_limit_text)
    TextView tvTempLimitText;
    @BindView(R.id.tv_humidifier_calibration_text)
    TextView tvHumidifierCalibrationText;
    @BindView(R.id.iv_humidifier_state)
    ImageView ivHumidifierStatus;
    @BindView(R.id.iv_target_unit)
    ImageView ivTargetUnit;
    /**
     * Made visible by loadLock for every device type, before any type-specific rows are shown.
     */
    @BindView(R.id.ll_sub_setting_heating)
    LinearLayout llSubSettingHeating;
    @BindView(R.id.iv_low_power_warning)
    ImageView ivLowPowerWarning;
    //是否可以进入设置
    boolean canEnterSettings = true;

    /**
     * Holds the most recently built setting popup and is replaced on each setting-row tap, so only
     * the latest listener stays reachable through this field.
     */
    PlumbingPopup dialog;
    /**
     * Created only by initHumidifierPopup, which loadLock calls for device type 6. It stays null
     * for other types, and the humidifier row that uses it is only made visible for type 6.
     */
    private HumidifierPopup humidifierPopup;
    Unbinder unbinder;
    /**
     * Runs refreshTask on its own background thread instead of the UI thread.
     */
    Timer timer = new Timer();
    /**
     * Built once in onCreate for device type 5; the null check stops a second task from being
     * created on this instance.
     */
    TimerTask refreshTask;

    /**
     * The base fragment inflates this layout, which must contain every id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    /**
     * The argument key must match the one read in onCreate. ControlGatewayThermostatInfo must be
     * Serializable for putSerializable to accept it.
     */
    public static IntelligentGatewayThermostatControlFragment newInstance(ControlGatewayThermostatInfo controlGatewayThermostatInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_thermostat_control", controlGatewayThermostatInfo);
        IntelligentGatewayThermostatControlFragment fragment = new IntelligentGatewayThermostatControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Supplies the presenter that the base fragment stores and this class then uses for all device
     * requests.
     */
    @Override
    public ModelView createPresenter() {
        return GatewayHumidifierPresenter.create();
    }

    /**
     * For device type 6, draws the temperature target only while presenter.mode is 0, and
     * otherwise leaves the humidity target in place. Other device types go straight to the base
     * handling.
     */
    @Override
    public void showName(String name) {
        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
            if (presenter.mode != 0) {
                return;
            }
            tvTargetTemperature.setText(name);
            ivTargetUnit.setVisibility(View.VISIBLE);
            // Falls back to a 5–35 range unless both limit strings are present; if only one is
            // set, the defaults are kept for both.
            float tempMin = 5;
            float tempMax = 35;
            if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.minTemperature != null && ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.maxTemperature != null) {
                tempMin = Float.valueOf(((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.minTemperature);
                tempMax = Float.valueOf(((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.maxTemperature);
            }
            super.setRange(tempMin, tempMax);
            // Anything containing OFF is shown as text only, and the unit icon is hidden. Any
            // other value must parse as a float, e.g. "21.5" sets the dial to 21.5 within the
            // range.
            if (!name.contains("OFF")) {
                super.setTemperature(Float.valueOf(name), true);
            } else {
                ivTargetUnit.setVisibility(View.GONE);
            }
        } else {
            super.showName(name);
        }
    }

    /**
     * Draws the dehumidify target and runs only when presenter.mode is 2. For example "45" becomes
     * "45%" on the readout and sets the dial to 45 within a 10–90 range.
     */
    @Override
    public void showLockName(String lockName) {
        if (presenter.mode != 2) {
            return;
        }
        // The percent sign is added only to numeric values, so "OFF" is shown as it is and the
        // dial position is left unchanged.
        if (!lockName.contains("OFF")) {
            tvTargetTemperature.setText(lockName + "%");
        } else {
            tvTargetTemperature.setText(lockName);
        }
        ivTargetUnit.setVisibility(View.GONE);
        super.setRange(10, 90);
        if (!lockName.contains("OFF")) {
            super.setTemperature(Float.valueOf(lockName), true);
        }
    }

    /**
     * Updates the current-humidity readout in every mode; unlike the target callbacks, it is not
     * gated by presenter.mode.
     */
    @Override
    public void showLockId(String lockId) {
        tvCurrentHumidifier.setText(lockId + "%");
    }

    /**
     * Draws the humidify target and runs only when presenter.mode is 1. It uses the same 10–90
     * range and OFF handling as showLockName.
     */
    @Override
    public void showLockNote(String lockNote) {
        if (presenter.mode != 1) {
            return;
        }
        if (!lockNote.contains("OFF")) {
            tvTargetTemperature.setText(lockNote + "%");
        } else {
            tvTargetTemperature.setText(lockNote);
        }
        ivTargetUnit.setVisibility(View.GONE);
        super.setRange(10, 90);
        if (!lockNote.contains("OFF")) {
            super.setTemperature(Float.valueOf(lockNote), true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // controlInfo is only replaced when arguments exist, so a fragment built without
        // newInstance keeps whatever the base class holds.
        Bundle bundle = getArguments();
        if (null != bundle) {
            controlInfo = (ControlGatewayThermostatInfo) bundle.getSerializable("arg_gateway_thermostat_control");
        }
        // Type 5 devices get a single delayed request 2000 ms after creation. Timer.schedule with
        // only a delay runs the task once, not repeatedly.
        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 5) {
            if (refreshTask == null) {
                refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread and reads presenter at that moment, so the
                        // presenter must exist by the time the delay ends.
                        presenter.applyLockPin(((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, getNetworkMode());
                    }
                };
            }
            timer.schedule(refreshTask, 2000);
        }
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first for any ids it handles; the cases below add this screen's
        // setting rows.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.antifreeze:
                // Each popup receives its title, the row's current text, and the presenter's
                // getLockName and getLockId values to start from.
                dialog = new PlumbingPopup(getContext(), ResourceUtil.getString(R.string.antifreeze), String.valueOf(antifreezeText.getText().toString().trim()), presenter.getLockName(), presenter.getLockId());
                dialog.setListener(new PlumbingPopup.PlumbPopupListener() {
                    @Override
                    public void onEnable() {
                        Log.w("防冻onClickEnablePlumb", "111");
                        // Type 6 sends a short setting code to the presenter. Other types send the
                        // resolved string resource as the first argument together with token,
                        // device id and thermostat id.
                        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
                            presenter.deleteLock("1E");
                        } else {
                            presenter.saveLockSchedule(ResourceUtil.getString(R.string.antifreeze), ((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
                        }
                    }

                    @Override
                    public void onSave(String lockNote) {

                    }

                    @Override
                    public void onSaveLimits(String min, String max) {

                    }

                    @Override
                    public void onDisable() {
                        Log.w("防冻关闭onClickDisablePlumb", "111");
                        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
                            // For type 6, disabling is routed through presenter.showLockName with
                            // the same code that enabling sends to deleteLock.
                            presenter.showLockName("1E");
                        } else {
                            presenter.applyLockTime(ResourceUtil.getString(R.string.antifreeze), ((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
                        }
                    }
                });
                break;
            case R.id.backlight_set:
                Log.w("水暖背光设置", "1111");
                // Backlight has no type 6 branch, because loadLock hides this row for that type.
                dialog = new PlumbingPopup(getContext(), ResourceUtil.getString(R.string.backlight_setting), String.valueOf(backlightSetText.getText().toString().trim()), presenter.getLockName(), presenter.getLockId());
                dialog.setListener(new PlumbingPopup.PlumbPopupListener() {
                    @Override
                    public void onEnable() {
                        Log.w("背光设置onClickEnablePlumb", "111");
                        presenter.saveLockSchedule(ResourceUtil.getString(R.string.backlight_setting), ((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
                    }

                    @Override
                    public void onSave(String lockNote) {

                    }

                    @Override
                    public void onSaveLimits(String min, String max) {

                    }

                    @Override
                    public void onDisable() {
                        Log.w("背光设置onClickDisablePlumb", "111");
                        presenter.applyLockTime(ResourceUtil.getString(R.string.backlight_setting), ((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
                    }
                });
                break;
            case R.id.temp_calibration:
                Log.w("水暖温度校准", "1111");
                dialog = new PlumbingPopup(getContext(), ResourceUtil.getString(R.string.temp_calibration), String.valueOf(tempCalibrationText.getText().toString().trim()), presenter.getLockName(), presenter.getLockId());
                dialog.setListener(new PlumbingPopup.PlumbPopupListener() {
                    @Override
                    public void onEnable() {

                    }

                    @Override
                    public void onSave(String lockNote) {
                        // Strips the degree unit before sending, e.g. "-1.5℃" becomes "-1.5".
                        lockNote = lockNote.replace("℃", "");
                        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
                            presenter.setLockName("1B", lockNote);
                        } else {
                            presenter.applyLockSchedule(ResourceUtil.getString(R.string.temp_calibration), lockNote, ((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
                        }
                    }

                    @Override
                    public void onSaveLimits(String min, String max) {

                    }

                    @Override
                    public void onDisable() {

                    }
                });
                break;
            case R.id.temp_limits:
                // Passes the literal text "null" as the current value, since the limits popup
                // reports through onSaveLimits rather than a single value.
                dialog = new PlumbingPopup(getContext(), ResourceUtil.getString(R.string.temp_limits), "null", presenter.getLockName(), presenter.getLockId());
                dialog.setListener(new PlumbingPopup.PlumbPopupListener() {
                    @Override
                    public void onEnable() {

                    }

                    @Override
                    public void onSave(String lockNote) {

                    }

                    @Override
                    public void onSaveLimits(String min, String max) {
                        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
                            // Type 6 takes both limits as one string with ".0" appended to each,
                            // e.g. min "5" and max "35" give "5.0,35.0". Other types send min and
                            // max separately.
                            presenter.setLockName("1C", min + ".0," + max + ".0");
                        } else {
                            presenter.applyFullLock(ResourceUtil.getString(R.string.temp_limits), min, max, ((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
                        }
                    }

                    @Override
                    public void onDisable() {

                    }
                });
                break;
            case R.id.humidifier_calibration:
                // The title here is a fixed English string rather than a string resource.
                dialog = new PlumbingPopup(getContext(), "Humidifier calibration", String.valueOf(tvHumidifierCalibrationText.getText().toString().trim()), presenter.getLockName(), presenter.getLockId());
                dialog.setListener(new PlumbingPopup.PlumbPopupListener() {
                    @Override
                    public void onEnable() {

                    }

                    @Override
                    public void onSave(String lockNote) {
                        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
                            // Type 6 values arrive as percentages, so "%" is removed, e.g. "5%" is
                            // sent as "5".
                            lockNote = lockNote.replace("%", "");
                            presenter.setLockName("1D", lockNote);
                        } else {
                            lockNote = lockNote.replace("℃", "");
                            presenter.applyLockSchedule(ResourceUtil.getString(R.string.temp_calibration), lockNote, ((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());

                        }
                    }

                    @Override
                    public void onSaveLimits(String min, String max) {

                    }

                    @Override
                    public void onDisable() {

                    }
                });
                break;
            case R.id.waterproof_Scale:
                dialog = new PlumbingPopup(getContext(), ResourceUtil.getString(R.string.waterproof_scale), String.valueOf(waterproofScaleText.getText().toString().trim()), presenter.getLockName(), presenter.getLockId());
                dialog.setListener(new PlumbingPopup.PlumbPopupListener() {
                    @Override
                    public void onEnable() {
                        // Same enable and disable routing as antifreeze, using its own code for
                        // type 6 and the waterproof-scale string resource for other types.
                        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
                            presenter.deleteLock("1F");
                        } else {
                            presenter.saveLockSchedule(ResourceUtil.getString(R.string.waterproof_scale), ((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
                        }

                    }

                    @Override
                    public void onSave(String lockNote) {

                    }

                    @Override
                    public void onSaveLimits(String min, String max) {

                    }

                    @Override
                    public void onDisable() {
                        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
                            presenter.showLockName("1F");
                        } else {
                            presenter.applyLockTime(ResourceUtil.getString(R.string.waterproof_scale), ((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
                        }
                    }
                });
                break;
            case R.id.ll_histroy:
                // History and program rows only delegate to the presenter; loadLock hides both for
                // type 6.
                presenter.isClickAllowed();
                break;
            case R.id.ll_program:
                presenter.refreshLock();
                break;
            case R.id.ll_setting:
                // canEnterSettings flips on each tap, so taps alternate between opening and
                // closing the settings panel.
                if (canEnterSettings) {
                    // DeviceCache.loading is a static flag shared outside this fragment. It is set
                    // before the settings query is sent and cleared again when settings are
                    // closed.
                    DeviceCache.loading = true;
                    presenter.checkLockMode(((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
                    plumbing.setVisibility(View.VISIBLE);
                    settingTv.setText(ResourceUtil.getString(R.string.exit_settings));
                    flSlideSwitch.setVisibility(View.GONE);
                    // Cleared only after the panel is shown and the label changed, so the next tap
                    // takes the closing branch.
                    canEnterSettings = false;
                } else {
                    DeviceCache.loading = false;
                    plumbing.setVisibility(View.GONE);
                    flSlideSwitch.setVisibility(View.VISIBLE);
                    settingTv.setText(ResourceUtil.getString(R.string.setting_tv));
                    canEnterSettings = true;
                }
                break;
            case R.id.ll_temp:
                // Returning to the temperature tab sets mode 0 first, so later showName calls may
                // draw the target again while the humidity callbacks are ignored.
                presenter.mode = 0;
                presenter.clearLock();
                ivTargetUnit.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_thermostat_humidifier:
                // Anchors the popup under the status label, 40 pixels left of the status icon's x
                // position. It relies on humidifierPopup having been created by loadLock.
                humidifierPopup.showAsDropDown(tvHumidifierStatus, (int) ivHumidifierStatus.getX() - 40, 0);
                // A humidifierStatus of "0" preselects humidify, matching the "0" that onHumidify
                // sends; any other value preselects dehumidify. humidifierStatus must be non-null.
                if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.humidifierStatus.equals("0")) {
                    humidifierPopup.selectHumidify();
                } else {
                    humidifierPopup.selectDehumidify();
                }
                break;
        }
    }

    @Override
    public void loadLock() {
        llSubSettingHeating.setVisibility(View.VISIBLE);
        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 5) {
            llSetting.setVisibility(View.VISIBLE);
        }
        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
            llSetting.setVisibility(View.VISIBLE);
            backlightSet.setVisibility(View.GONE);
            llHumidifierCalibration.setVisibility(View.VISIBLE);
            llTemp.setVisibility(View.VISIBLE);
            llHumidifier.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
            llProgram.setVisibility(View.GONE);
            llHumidifierLayout.setVisibility(View.VISIBLE);
            // Builds a new popup each time loadLock runs for type 6, replacing any earlier one.
            initHumidifierPopup();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 6 asks the presenter for the current mode on every resume, then resets
        // presenter.mode to 0 so the temperature target is the one drawn until the user picks
        // humidify or dehumidify.
        if (((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceType == 6) {
            presenter.applyLockMode(((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId, getNetworkMode());
            presenter.mode = 0;
        }
    }

    /**
     * Joins the stored limits with a dash, e.g. minTemperature "5" and maxTemperature "35" show
     * "5-35".
     */
    @Override
    public void showLockMode() {
        tvTempLimitText.setText(((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.minTemperature + "-" + ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.maxTemperature);
    }

    @Override
    public void showLockPanel() {
        ivHumidifierStatus.setImageResource(R.drawable.humidifier_icon);
        tvHumidifierStatus.setText("加湿");
    }

    @Override
    public void hideLockPanel() {
        ivHumidifierStatus.setImageResource(R.drawable.dehumidifier_icon);
        tvHumidifierStatus.setText("除湿");
    }

    /**
     * Hides the ivLowPowerWarning icon, and showLockSchedule shows it again, so the presenter
     * controls it through these two calls alone.
     */
    @Override
    public void showLockTime() {
        ivLowPowerWarning.setVisibility(View.GONE);

    }

    @Override
    public void showLockSchedule() {
        ivLowPowerWarning.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the host activity as context and dims the background while the popup is open.
     */
    private void initHumidifierPopup() {
        humidifierPopup = new HumidifierPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        humidifierPopup.setDimBackground(true);
        humidifierPopup.setListener(new HumidifierPopup.HumidifierSelectListener() {
            @Override
            public void onHumidify() {
                // presenter.mode is set before the request is sent, so the reply reaches the
                // readout through showLockNote (mode 1) or showLockName (mode 2).
                presenter.mode = 1;
                presenter.saveLockMode(((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, "0", getNetworkMode());
            }

            @Override
            public void onDehumidify() {
                presenter.mode = 2;
                // Dehumidify sends "1", the counterpart of the "0" that onHumidify sends.
                presenter.saveLockMode(((ControlGatewayThermostatInfo) controlInfo).token, ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId, "1", getNetworkMode());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }
}
