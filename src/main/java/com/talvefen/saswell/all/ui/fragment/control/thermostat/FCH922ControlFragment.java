/*
 * Shows the control screen for another thermostat type: a sub-settings row with mode, fan and
 * "more" entries, backed by three popups for system mode, fan speed and a more menu that offers
 * history and program. The fragment is made through newInstance, which puts the device info into
 * its arguments for onCreate to read back. Row taps go to the presenter, which drives the
 * highlight, show and hide methods here, and popup choices return to the presenter as numbered
 * setters. initViews creates the popups and then adjusts the layout by device type, so controlInfo
 * must be set before it runs.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import app.base.ModelView;
import app.thermostat.control.ModePresenter;
import app.thermostat.control.ModeScreen;
import app.thermostat.control2.ThermostatHistoryPresenter;
import app.popup.ThermostatPopup;

import util.ResourceUtil;

public class FCH922ControlFragment extends BaseThermostatControlFragment<ModePresenter>
        implements ModeScreen {

    /**
     * These views are bound from the layout by the binding class and set to null on unbind;
     * llMore922FCH is both a field and the click target of the more row.
     */
    LinearLayout llSubSetting922FCH;
    ImageView ivMore922FCH;
    TextView tvMore922FCH;
    ImageView ivMode922FCH;
    TextView tvMode922FCH;
    ImageView ivFan922FCH;
    TextView tvFan922FCH;
    LinearLayout llMore922FCH;

    /**
     * 功能: 创建当前Fragment的实例
     */
    public static FCH922ControlFragment newInstance(ControlThermostatInfo controlInfo) {

        // Arguments are kept when the fragment is recreated; the key has to match the one onCreate
        // reads.
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", controlInfo);
        FCH922ControlFragment fragment = new FCH922ControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All three popups are null until initViews; the highlight, show, hide and is-shown methods
     * depend on them.
     */
    private ThermostatPopup modePopup;
    private ThermostatPopup fanPopup;
    private ThermostatPopup morePopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public ModelView createPresenter() {
        return ThermostatHistoryPresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews and highlightSystemMode4 cast controlInfo and read thermostatInfo.deviceType,
        // so the fragment must come from newInstance with non-null info.
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // All three popups are created before the device-type check, because that check calls
        // modePopup.
        initModePopup();
        initFanPopup();
        initMorePopup();

        // Device type 10 hides the more row and switches the mode popup to its hybrid-cool text;
        // other types keep both as laid out.
        if (((ControlThermostatInfo) controlInfo).thermostatInfo.deviceType == 10) {

            llMore922FCH.setVisibility(View.GONE);
            modePopup.setHybridCoolText();

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.ll_mode_922_fch:
                presenter.onModeToggle();
                break;
            case R.id.ll_more_922_fch:
                // The more row does not open its popup directly; it asks the presenter through
                // showManualMode.
                presenter.showManualMode();
                break;
            case R.id.ll_fan_922_fch:
                presenter.onFanToggle();
                break;
        }
    }

    @Override
    public void enableEdit() {
        super.enableEdit();
        // Full opacity for the mode and fan controls; hideLoading2 dims the same four views to
        // 0.3, so both lists must stay the same.
        this.ivMode922FCH.setAlpha(1f);
        this.tvMode922FCH.setAlpha(1f);
        this.ivFan922FCH.setAlpha(1f);
        this.tvFan922FCH.setAlpha(1f);
    }

    @Override
    public void hideLoading2() {
        super.hideLoading2();
        this.ivMode922FCH.setAlpha(0.3f);
        this.tvMode922FCH.setAlpha(0.3f);
        this.ivFan922FCH.setAlpha(0.3f);
        this.tvFan922FCH.setAlpha(0.3f);
    }


    @Override
    public void showProgramEnabled() {
        // 此布局没有编程图标
    }

    @Override
    public void showProgramDisabled() {
        // 此布局没有编程图标
    }

    @Override
    public void refreshStatus() {
        // Shows the sub-settings row; nothing in this class hides it.
        llSubSetting922FCH.setVisibility(View.VISIBLE);
    }


    @Override
    public void highlightSystemMode1() {
        // Mode numbers are 1 heat, 2 cool, 3 water heat and 4 hybrid heat, matching the setters in
        // initModePopup; each method updates both the row icon and the popup's checked item.
        ivMode922FCH.setImageResource(R.drawable.mode_heat);
        modePopup.selectHeat();
    }

    @Override
    public void highlightSystemMode2() {
        ivMode922FCH.setImageResource(R.drawable.mode_cool);
        modePopup.selectCool();
    }

    @Override
    public void highlightSystemMode4() {

        // The icon depends on the device type: 10 shows the cool icon, in line with the
        // hybrid-cool text set in initViews; 8 shows the auto icon; any other type keeps the
        // previous icon. The popup item is selected in every case.
        if (((ControlThermostatInfo) controlInfo).thermostatInfo.deviceType == 10) {

            ivMode922FCH.setImageResource(R.drawable.mode_cool);

        } else if (((ControlThermostatInfo) controlInfo).thermostatInfo.deviceType == 8) {
            ivMode922FCH.setImageResource(R.drawable.mode_auto);
        }

        modePopup.selectHybridHeat();
    }

    @Override
    public void highlightSystemMode3() {
        ivMode922FCH.setImageResource(R.drawable.mode_heat);
        modePopup.selectWaterHeat();
    }

    @Override
    public void showModeMenu() {
        // The popup drops under the mode label, shifted by the mode icon's x position cast to int.
        modePopup.showAsDropDown(tvMode922FCH, (int) ivMode922FCH.getX(), 0);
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
    public boolean isAutoModeOn() {
        // The answer comes only from whether the more popup is showing.
        return morePopup.isShowing();
    }

    private void initModePopup() {
        // Popup 1 gets the primary callback; the fan popup uses 2 with the secondary callback, and
        // the more popup uses 3 with setMoreCallback.
        modePopup = new ThermostatPopup(activity, 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modePopup.setDimBackground(true);
        // Choices are forwarded as heat 1, cool 2, water heat 3 and hybrid heat 4.
        modePopup.setPrimaryModel(new ThermostatPopup.ThermostatModeCallback() {
            @Override
            public void onHeat() {
                presenter.setSystemMode1();
            }

            @Override
            public void onCool() {
                presenter.setSystemMode2();
            }

            @Override
            public void onWaterHeat() {
                presenter.setSystemMode3();
            }

            @Override
            public void onHybridHeat() {
                presenter.setSystemMode4();
            }
        });
    }

    @Override
    public void highlightFanMode1() {
        // Fan numbers are 1 auto, 2 high, 3 middle and 4 low, both here and in the fan popup's
        // callback; choosing Middle calls setFanSpeed3, and highlightFanMode3 checks Middle.
        fanPopup.selectAuto();
    }

    @Override
    public void showFanMenu() {
        fanPopup.showAsDropDown(tvFan922FCH, (int) ivFan922FCH.getX(), 0);
    }

    @Override
    public void hideFanMenu() {
        fanPopup.dismiss();
    }

    @Override
    public void showFanControl() {
        // The fan row shows fan_on with dark grey text when enabled and fan_off with light grey
        // text when not.
        ivFan922FCH.setImageResource(R.drawable.fan_on);
        tvFan922FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void hideFanControl() {
        ivFan922FCH.setImageResource(R.drawable.fan_off);
        tvFan922FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
    }

    @Override
    public void highlightFanMode4() {
        fanPopup.selectLow();
    }

    @Override
    public void highlightFanMode3() {
        fanPopup.selectMiddle();
    }

    @Override
    public void highlightFanMode2() {
        fanPopup.selectHigh();
    }

    @Override
    public boolean isFanMenuShown() {
        return fanPopup.isShowing();
    }

    private void initFanPopup() {
        fanPopup = new ThermostatPopup(activity, 2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fanPopup.setDimBackground(true);
        // Low sends 4 and High sends 2, so the numbers do not follow speed order.
        fanPopup.setSecondaryModel(new ThermostatPopup.ThermostatFanCallback() {
            @Override
            public void onAuto() {
                presenter.setFanSpeed1();
            }

            @Override
            public void onLow() {
                presenter.setFanSpeed4();
            }

            @Override
            public void onHigh() {
                presenter.setFanSpeed2();
            }

            @Override
            public void onMiddle() {
                presenter.setFanSpeed3();
            }
        });
    }

    private void initMorePopup() {
        morePopup = new ThermostatPopup(activity, 3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setDimBackground(true);
        // The history item calls showAutoMode and the program item calls openProgram; this layout
        // has no program row, so this popup is the way to reach programming.
        morePopup.setMoreCallback(new ThermostatPopup.MoreCallback() {
            @Override
            public void onHistory() {
                presenter.showAutoMode();
            }

            @Override
            public void onProgram() {
                presenter.openProgram();
            }
        });
    }

    @Override
    public void showOffType() {
        // showOffType lists every mode in the mode popup, while showHeatType narrows it to heat
        // and cool.
        modePopup.showAllModes();
    }

    @Override
    public void showHeatType() {

        modePopup.showHeatCoolModes();
    }

    @Override
    public void showModeButtons() {
        // The more popup is anchored under the more label and shifted by the more icon's x
        // position, the same way as the mode and fan popups.
        morePopup.showAsDropDown(tvMore922FCH, (int) ivMore922FCH.getX(), 0);
    }

    @Override
    public void hideModeButtons() {
        morePopup.dismiss();
    }
}
