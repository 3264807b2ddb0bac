/*
 * Shows and edits the state of a single gateway fan unit described by a
 * ControlGatewayThermostatInfo passed in through the fragment arguments. onCreate reads that
 * object and the current fan level and builds the presenter. onViewCreated binds the views and
 * draws the level icons, the away label and the power label from it. User actions reach onClick
 * through the generated binding, and each one is sent to the presenter as a command code plus a
 * comma-separated value string. The fragment never changes controlInfo itself, so refreshState has
 * to be called once that object holds new values.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayFanProgramFragment;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

import app.device.presenter.ViewMarker;
import app.control.gateway.FanControlPresenter;

import me.yokeyword.fragmentation.SupportFragment;

import util.ResourceUtil;
import util.ViewUtil;

public class FanControlFragment extends SupportFragment implements ViewMarker {

    /**
     * Set in onAttach, before any view exists, so initView can pass it to ViewUtil.fitTitleBar.
     */
    protected Activity activity;

    /**
     * The argument key here must be the same string that onCreate reads back, or controlInfo stays
     * unset.
     */
    public static FanControlFragment newInstance(ControlGatewayThermostatInfo info) {
        Bundle args = new Bundle();
        FanControlFragment fragment = new FanControlFragment();
        args.putSerializable("arg_ventialtor_fan_factory_control", info);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Bound to the hidden settings block, not to the clickable settings row; onClick shows and
     * hides it when the row with the same base name is tapped.
     */
    LinearLayout llFanSetting;

    LinearLayout llSubTitle;

    /**
     * The six level icons; level n shows icons one to n as selected.
     */
    ImageView ivStatusOne;
    ImageView ivStatusTwo;
    ImageView ivStatusThree;
    ImageView ivStatusFour;
    ImageView ivStatusFive;
    ImageView ivStatusSix;

    RelativeLayout rlSetting;
    /**
     * Its progress is an offset from the real value: plus 10 for the two speeds and plus 50 for
     * the optimal value, as applied on confirm.
     */
    SeekBar barFanSetBar;
    LinearLayout llSubSetting;

    TextView tvSettingTitle;
    TextView tvOptimalValue;
    TextView tvOneSpeedValue;
    TextView tvTwoSpeedValue;

    TextView tvTitle;
    TextView tvSetting;

    SlideSwitchView slideSwitchView;
    CheckBox cbAway;
    TextView tvAway;


    ControlGatewayThermostatInfo controlInfo;
    FanControlPresenter presenter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; the view fields are filled later by ButterKnife in onViewCreated.
        return inflater.inflate(R.layout.fragment_ventilator_fan_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        this.activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views and click listeners.
        unbinder = ButterKnife.bind(this, view);
        // initView uses presenter and controlInfo, which onCreate sets, because the fragment
        // lifecycle calls onCreate before onViewCreated.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlGatewayThermostatInfo) args.getSerializable("arg_ventialtor_fan_factory_control");
            // Integer.valueOf throws NumberFormatException if fanMode is not a decimal integer.
            fanLevel = Integer.valueOf(controlInfo.gatewayThermostatInfo.fanMode);
        }
        // Runs even without arguments, in which case the presenter receives a null controlInfo.
        initPresenter();
    }

    /**
     * Current fan level; onClick cycles it from 0 to 6 and back to 0, and it is the value sent for
     * command "11".
     */
    int fanLevel;

    /**
     * Resets all six icons, then lights one per level. Levels 0 or above 6 leave all unlit.
     */
    public void refreshFanStatus() {
        ivStatusOne.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusTwo.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusThree.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusFour.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusFive.setImageResource(R.drawable.ventilator_fan_normal);
        ivStatusSix.setImageResource(R.drawable.ventilator_fan_normal);
        switch (fanLevel) {
            case 1:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 2:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 3:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 4:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFour.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 5:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFour.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFive.setImageResource(R.drawable.ventilator_fan_select);
                break;
            case 6:
                ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFour.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusFive.setImageResource(R.drawable.ventilator_fan_select);
                ivStatusSix.setImageResource(R.drawable.ventilator_fan_select);
                break;
        }
    }

    /**
     * The presenter gets this fragment as its ViewMarker and the same controlInfo instance the
     * fragment reads from.
     */
    public void initPresenter() {
        presenter = new FanControlPresenter(this, controlInfo);
    }

    public void initView() {
        ViewUtil.fitTitleBar(llSubTitle, activity);

        // The alpha range is 0 to 255, so 30 makes the panel background mostly transparent.
        rlSetting.getBackground().setAlpha(30);
        llSubSetting.setVisibility(View.VISIBLE);

        tvTitle.setText("新风机");

        slideSwitchView.setOnSwitchStateUpdateListener(new SlideSwitchView.OnSwitchStateUpdateListener() {
            @Override
            public void onSwitchStateUpdate() {
                // Sends the inverse of the stored power flag, so a unit that is on (power true)
                // with thermostatId 7 sends "7,0". The stored flag only changes when new data
                // arrives.
                presenter.sendSetting("41", controlInfo.gatewayThermostatInfo.thermostatId + "," + (controlInfo.gatewayThermostatInfo.power ? "0" : "1"));
            }
        });

        // Draws the initial state from controlInfo; the speed value texts are not filled here.
        refreshFanStatus();
        updateAwayState();
        updatePowerState();
    }

    /**
     * Reads the stored away flag, not the checkbox, so the box always matches the last known
     * device state.
     */
    public void updateAwayState() {
        if (controlInfo.gatewayThermostatInfo.away) {
            cbAway.setChecked(true);
            tvAway.setText("自动");
        } else {
            cbAway.setChecked(false);
            tvAway.setText("手动");
        }
    }

    public void updatePowerState() {
        // The label names the action the switch will perform: when power is on it shows the off
        // text.
        if (controlInfo.gatewayThermostatInfo.power) {
            slideSwitchView.setText(ResourceUtil.getString(R.string.swipe_text_off));
        } else {
            slideSwitchView.setText(ResourceUtil.getString(R.string.swipe_text_on));
        }
    }

    /**
     * Appends units to the raw stored strings. Neither initView nor refreshState calls this
     * method.
     */
    public void updateSpeedValues() {
        tvOptimalValue.setText(controlInfo.gatewayThermostatInfo.optimalValue + "%");
        tvOneSpeedValue.setText(controlInfo.gatewayThermostatInfo.oneSpeed + "m³/h");
        tvTwoSpeedValue.setText(controlInfo.gatewayThermostatInfo.twoSpeed + "m³/h");
    }

    /**
     * Re-parses fanMode before redrawing, so the icons and the next click cycle start from the
     * device's level and not from the last local click.
     */
    public void refreshState() {
        fanLevel = Integer.valueOf(controlInfo.gatewayThermostatInfo.fanMode);
        updatePowerState();
        updateAwayState();
        refreshFanStatus();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                pop();
                break;
            case R.id.iv_change_fan_status:
                // Only the next icon is lit, because icons one to n are already lit for level n.
                // For example, level 3 lights icon four and becomes 4, and then "1,4" is sent.
                // Level 6 clears all icons and wraps to 0. Any level outside 0 to 6 sends
                // unchanged.
                switch (fanLevel) {
                    case 0:
                        ivStatusOne.setImageResource(R.drawable.ventilator_fan_select);
                        fanLevel = 1;
                        break;
                    case 1:
                        ivStatusTwo.setImageResource(R.drawable.ventilator_fan_select);
                        fanLevel = 2;
                        break;
                    case 2:
                        ivStatusThree.setImageResource(R.drawable.ventilator_fan_select);
                        fanLevel = 3;
                        break;
                    case 3:
                        ivStatusFour.setImageResource(R.drawable.ventilator_fan_select);
                        fanLevel = 4;
                        break;
                    case 4:
                        ivStatusFive.setImageResource(R.drawable.ventilator_fan_select);
                        fanLevel = 5;
                        break;
                    case 5:
                        ivStatusSix.setImageResource(R.drawable.ventilator_fan_select);
                        fanLevel = 6;
                        break;
                    case 6:
                        ivStatusOne.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusTwo.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusThree.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusFour.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusFive.setImageResource(R.drawable.ventilator_fan_normal);
                        ivStatusSix.setImageResource(R.drawable.ventilator_fan_normal);
                        fanLevel = 0;
                        break;
                }

                presenter.sendSetting("11", "1," + String.valueOf(fanLevel));
                break;

            case R.id.cb_fan_auto:
                // The new state is the inverse of the stored flag, not of the checkbox's own
                // toggle, and the checkbox is set to match. The flag itself changes only when
                // controlInfo is refreshed.
                if (controlInfo.gatewayThermostatInfo.away) {
                    cbAway.setChecked(false);
                    presenter.sendSetting("15", "1,0");
                } else {
                    cbAway.setChecked(true);
                    presenter.sendSetting("15", "1,1");
                }
                break;
            case R.id.ll_fan_setting:
                // The row works as a toggle keyed on its own label text. Entering setting mode
                // also asks the presenter to query the device with the token, device id,
                // thermostat id and network mode.
                if (tvSetting.getText().equals("设置")) {
                    tvSetting.setText("退出设置");
                    llFanSetting.setVisibility(View.VISIBLE);
                    presenter.sendCommand(controlInfo.token, controlInfo.gatewayThermostatInfo.deviceId, controlInfo.gatewayThermostatInfo.thermostatId, controlInfo.networkMode);
                } else {
                    tvSetting.setText("设置");
                    llFanSetting.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_fan_program:
                start((me.yokeyword.fragmentation.ISupportFragment) GatewayFanProgramFragment.newInstance(controlInfo));
                break;

            case R.id.ll_setting_one:
                // A max of 80 with the offset of 10 limits the speed to 10 to 90. For example, a
                // stored speed of 45 shows as progress 35, and confirming sends 45.
                barFanSetBar.setMax(80);
                // The stored speed is shown with the 10 offset taken off, so it matches what the
                // bar would send for it. Integer.valueOf throws on a non-numeric
                // string.
                barFanSetBar.setProgress(Integer.valueOf(controlInfo.gatewayThermostatInfo.oneSpeed) - 10);

                tvSettingTitle.setText("一档转速");
                rlSetting.setVisibility(View.VISIBLE);
                settingIndex = 0;
                break;

            case R.id.ll_setting_two:
                barFanSetBar.setMax(80);
                barFanSetBar.setProgress(Integer.valueOf(controlInfo.gatewayThermostatInfo.twoSpeed) - 10);

                tvSettingTitle.setText("二档转速");
                rlSetting.setVisibility(View.VISIBLE);
                settingIndex = 1;
                break;

            case R.id.ll_setting_optimal:
                // A max of 50 with the offset of 50 limits the optimal value to 50 to 100. For
                // example, a stored value of 70 shows as progress 20, and confirming sends 70.
                barFanSetBar.setMax(50);
                // The stored optimal value is shown with the 50 offset used on confirm taken
                // off. A progress above the max of 50 is clamped by SeekBar.
                barFanSetBar.setProgress(Integer.valueOf(controlInfo.gatewayThermostatInfo.optimalValue) - 50);

                tvSettingTitle.setText("一档转速");
                rlSetting.setVisibility(View.VISIBLE);
                settingIndex = 2;
                break;

            case R.id.btn_confirm_setting:
                // settingIndex selects the command: 0 sends "12", 1 sends "13" and 2 sends "14".
                // Each value is sent as "1," followed by the progress with its offset added back.
                switch (settingIndex) {
                    case 0:
                        presenter.sendSetting("12", "1," + String.valueOf(barFanSetBar.getProgress() + 10));
                        break;
                    case 1:
                        presenter.sendSetting("13", "1," + String.valueOf(barFanSetBar.getProgress() + 10));
                        break;
                    case 2:
                        presenter.sendSetting("14", "1," + String.valueOf(barFanSetBar.getProgress() + 50));
                        break;
                }
                // falls through to hide the setting panel
            case R.id.btn_cancel_setting:
                rlSetting.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Set by the three setting rows. It starts at 0, so confirming before any row has been opened
     * sends command "12".
     */
    int settingIndex;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call all bound view fields are null, so nothing may touch the views until the
        // next onViewCreated.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
