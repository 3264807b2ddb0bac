/*
 * Shows the control screen for one thermostat type: a sub-settings row with program, mode and fan
 * entries, plus two drop-down popups for picking the system mode and the fan speed. The fragment
 * is made through newInstance, which puts the device info into its arguments for onCreate to read
 * back. Taps on the three rows go to the presenter, which answers by calling the highlight, show
 * and hide methods here. Popup choices go back to the presenter as numbered setters. The popups
 * are created in initViews, so every method that touches them needs initViews to have run first.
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
import app.thermostat.control.ListPresenter;
import app.thermostat.control.ListScreen;
import app.thermostat.control2.ThermostatSimplePresenter;
import app.popup.FanModePopup;

import util.ResourceUtil;

public class FCH810ControlFragment extends BaseThermostatControlFragment<ListPresenter>
        implements ListScreen {

    /**
     * These view references are set by the binding class from the layout and set back to null on
     * unbind, so they are only valid between those two points.
     */
    LinearLayout llSubSetting810FCH;
    ImageView ivProgram810FCH;
    TextView tvProgram810FCH;
    ImageView ivMode810FCH;
    TextView tvMode810FCH;
    ImageView ivFan810FCH;
    TextView tvFan810FCH;

    /**
     * 功能: 创建当前Fragment的实例
     */
    public static FCH810ControlFragment newInstance(ControlThermostatInfo controlInfo) {

        // The device info travels in the argument bundle rather than a constructor parameter, so a
        // recreated fragment gets the same info back; the key must match the one onCreate reads.
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_control", controlInfo);
        FCH810ControlFragment fragment = new FCH810ControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both popups stay null until initViews runs, and every highlight, show, hide and is-shown
     * method below dereferences them.
     */
    private FanModePopup modePopup;
    private FanModePopup fanPopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    @Override
    public ModelView createPresenter() {
        return ThermostatSimplePresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the info that newInstance stored under the same key; if the fragment has no
        // arguments, controlInfo keeps whatever value the base class gave it.
        Bundle args = getArguments();
        if (args != null) {
            controlInfo = (ControlThermostatInfo) args.getSerializable("arg_thermostat_control");
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // The popups are built after the base setup, since their constructors take the activity
        // field and their callbacks call the presenter.
        initModePopup();
        initFanPopup();
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first; the switch then handles only this layout's three rows, and
        // any other id is left to the base handler.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_mode_810_fch:
                presenter.onModeToggle();
                break;
            case R.id.ll_program_810_fch:
                presenter.openProgram();
                break;
            case R.id.ll_fan_810_fch:
                presenter.onFanToggle();
                break;
        }
    }

    @Override
    public void enableEdit() {
        super.enableEdit();
        // Alpha 1 restores full opacity; hideLoading2 dims the same four views to 0.3, so
        // both methods must list the same views.
        this.ivMode810FCH.setAlpha(1f);
        this.tvMode810FCH.setAlpha(1f);
        this.ivFan810FCH.setAlpha(1f);
        this.tvFan810FCH.setAlpha(1f);
    }

    @Override
    public void hideLoading2() {
        super.hideLoading2();
        this.ivMode810FCH.setAlpha(0.3f);
        this.tvMode810FCH.setAlpha(0.3f);
        this.ivFan810FCH.setAlpha(0.3f);
        this.tvFan810FCH.setAlpha(0.3f);
    }

    @Override
    public void showProgramEnabled() {
        // The program entry's icon and text colour change together: dark grey when enabled, light
        // grey when disabled.
        ivProgram810FCH.setImageResource(R.drawable.program_on);
        tvProgram810FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void showProgramDisabled() {
        ivProgram810FCH.setImageResource(R.drawable.program_off);
        tvProgram810FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
    }

    @Override
    public void refreshStatus() {
        // Shows the sub-settings row; nothing in this class hides it again.
        llSubSetting810FCH.setVisibility(View.VISIBLE);
    }


    @Override
    public void highlightSystemMode1() {
        // Each highlight method keeps the row icon and the popup's checked item in step. System
        // modes are numbered 1 heat, 2 cool, 3 water heat and 4 hybrid heat, the same numbers the
        // setters in initModePopup use.
        ivMode810FCH.setImageResource(R.drawable.mode_heat);
        modePopup.selectHeat();
    }

    @Override
    public void highlightSystemMode2() {
        ivMode810FCH.setImageResource(R.drawable.mode_cool);
        modePopup.selectCool();
    }

    @Override
    public void highlightSystemMode4() {
        ivMode810FCH.setImageResource(R.drawable.mode_auto);
        modePopup.selectHybridHeat();
    }

    @Override
    public void highlightSystemMode3() {
        ivMode810FCH.setImageResource(R.drawable.mode_heat);
        modePopup.selectWaterHeat();
    }

    @Override
    public void showModeMenu() {
        // The popup drops below the mode label, shifted right by the mode icon's x position in its
        // parent; an icon at x = 24.7 gives an offset of 24 after the int cast.
        modePopup.showAsDropDown(tvMode810FCH, (int) ivMode810FCH.getX(), 0);
    }

    @Override
    public void hideModeMenu() {
        modePopup.dismiss();
    }

    @Override
    public boolean isModeMenuShown() {
        return modePopup.isShowing();
    }

    private void initModePopup() {
        // The mode popup is built with 1 and given the primary callback, while the fan popup uses
        // 2 and the secondary callback.
        modePopup = new FanModePopup(activity, 1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modePopup.setDimBackground(true);
        // Each choice forwards to the presenter's numbered setter (heat 1, cool 2, water heat 3,
        // hybrid heat 4); this numbering must agree with the highlightSystemMode methods, or the
        // checked item will not match the chosen mode.
        modePopup.setPrimaryModel(new FanModePopup.FanModeHeatCallback() {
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
        // Fan numbers are 1 auto, 2 high, 3 middle and 4 low in both directions: choosing Low
        // calls setFanSpeed4, and a later highlightFanMode4 checks Low.
        fanPopup.selectAuto();
    }

    @Override
    public void showFanMenu() {
        fanPopup.showAsDropDown(tvFan810FCH, (int) ivFan810FCH.getX(), 0);
    }

    @Override
    public void hideFanMenu() {
        fanPopup.dismiss();
    }

    @Override
    public void showFanControl() {
        // The fan entry uses the same look as the program entry: fan_on with dark grey text when
        // enabled, fan_off with light grey text when not.
        ivFan810FCH.setImageResource(R.drawable.fan_on);
        tvFan810FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_dark_grey));
    }

    @Override
    public void hideFanControl() {
        ivFan810FCH.setImageResource(R.drawable.fan_off);
        tvFan810FCH.setTextColor(ResourceUtil.getColor(R.color.normal_text_light_grey));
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
        fanPopup = new FanModePopup(activity, 2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fanPopup.setDimBackground(true);
        // Low sends 4 and High sends 2, so the numbers do not follow speed order; keep them
        // matched with highlightFanMode2 to 4.
        fanPopup.setSecondaryModel(new FanModePopup.FanModeFanCallback() {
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
}
