/*
 * Wires a MultiGatewayThermostatControlFragment to its inflated layout. The constructor looks up
 * each required view under source by resource id and stores it into the fragment's fields. It also
 * installs debounced click listeners that all forward to the fragment's single onClick(View),
 * keeping the clickable views in this object's own fields so unbind can detach their listeners
 * later. Construction runs the base binding first. unbind reverses it: it nulls the fragment
 * fields, clears the listeners, then calls the base unbind, and a second call throws.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class MultiGatewayThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  /**
   * Fragment receiving the bound views; unbind sets it to null and uses that null as its
   * already-unbound check.
   */
  private MultiGatewayThermostatControlFragment target;

  /**
   * Each view* field holds a view that got a click listener in the constructor, kept here only so
   * unbind can remove that listener; the fragment field, where one exists, is nulled separately.
   */
  private View viewSetting;

  private View viewHumidifierCal;

  private View viewEnableCal;

  private View viewEnableCalValue;

  private View viewCancelSetting;

  private View viewWaterproofScale;

  private View viewAntifreeze;

  private View viewSetOpen;

  private View viewSetClose;

  private View viewConfirmSetting;

  private View viewValueLess;

  private View viewValueAdd;

  private View viewTempCalibration;

  private View viewTempLimits;

  /**
   * source is the root view searched for every id; any id not found makes the lookup throw, so the
   * layout must contain all of them, including views used only for clicks.
   */
  public MultiGatewayThermostatControlFragment_ViewBinding(final MultiGatewayThermostatControlFragment target,
                                                           View source) {
    // Base bindings are made before this class's own, and unbind undoes them in the opposite
    // order.
    super(target, source);

    this.target = target;

    View view;
    // The quoted strings appear only in the error message when a lookup fails; they name the field
    // or method that needed the view.
    target.vTitleBottom = Utils.findRequiredView(source, R.id.v_title_bottom, "field 'vTitleBottom'");
    target.llSubContainer = Utils.findRequiredViewAsType(source, R.id.ll_sub_container, "field 'llSubContainer'", LinearLayout.class);
    // Views needing both a field and a click handler are found once as a plain View and then cast,
    // so the same instance is both stored in the fragment and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_title_setting, "field 'ivSetting'", ImageView.class);
    viewSetting = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has run
    // again, so a fast double tap reaches onClick only once; the fragment tells the controls apart
    // by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are field-only: they get no listener here, so unbind has nothing to detach for
    // them, only fields to null.
    target.llHideSetting = Utils.findRequiredViewAsType(source, R.id.plumbing, "field 'llHideSetting'", LinearLayout.class);
    target.llBacklightSetting = Utils.findRequiredViewAsType(source, R.id.backlight_set, "field 'llBacklightSetting'", LinearLayout.class);
    target.ivAntifreere = Utils.findRequiredViewAsType(source, R.id.iv_antifreere, "field 'ivAntifreere'", ImageView.class);
    target.ivWaterproof = Utils.findRequiredViewAsType(source, R.id.iv_waterproof_scale, "field 'ivWaterproof'", ImageView.class);
    target.iv_hu_calibration = Utils.findRequiredViewAsType(source, R.id.iv_humidifier_calibration, "field 'iv_hu_calibration'", ImageView.class);
    target.ivTempCal = Utils.findRequiredViewAsType(source, R.id.iv_temp_cal, "field 'ivTempCal'", ImageView.class);
    target.ivTempLimits = Utils.findRequiredViewAsType(source, R.id.iv_temp_limits, "field 'ivTempLimits'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.humidifier_calibration, "field 'llHumidifierCal' and method 'onClick'");
    target.llHumidifierCal = Utils.castView(view, R.id.humidifier_calibration, "field 'llHumidifierCal'", LinearLayout.class);
    viewHumidifierCal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enable_cal, "field 'llEnableCal' and method 'onClick'");
    target.llEnableCal = Utils.castView(view, R.id.ll_enable_cal, "field 'llEnableCal'", LinearLayout.class);
    viewEnableCal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enable_cal_value, "field 'llEnableCalValue' and method 'onClick'");
    target.llEnableCalValue = Utils.castView(view, R.id.ll_enable_cal_value, "field 'llEnableCalValue'", LinearLayout.class);
    viewEnableCalValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlHideSetting = Utils.findRequiredViewAsType(source, R.id.rl_hide_setting, "field 'rlHideSetting'", RelativeLayout.class);
    target.tvAntifreezeValue = Utils.findRequiredViewAsType(source, R.id.antifreeze_text, "field 'tvAntifreezeValue'", TextView.class);
    target.tvScaleValue = Utils.findRequiredViewAsType(source, R.id.waterproof_Scale_text, "field 'tvScaleValue'", TextView.class);
    target.tvHuCalValue = Utils.findRequiredViewAsType(source, R.id.humidifier_calibration_text, "field 'tvHuCalValue'", TextView.class);
    target.tvTempCalValue = Utils.findRequiredViewAsType(source, R.id.temp_calibration_text, "field 'tvTempCalValue'", TextView.class);
    target.tvTempLimitValue = Utils.findRequiredViewAsType(source, R.id.temp_limits_text, "field 'tvTempLimitValue'", TextView.class);
    target.tvEnableCalValue = Utils.findRequiredViewAsType(source, R.id.enable_cal_status, "field 'tvEnableCalValue'", TextView.class);
    target.tvCalValue = Utils.findRequiredViewAsType(source, R.id.ll_enable_cal_value_text, "field 'tvCalValue'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_set_open, "field 'ivOpen'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_set_close, "field 'ivClose'", ImageView.class);
    target.llStyleValue = Utils.findRequiredViewAsType(source, R.id.ll_setting_value_style, "field 'llStyleValue'", LinearLayout.class);
    target.llStyleSwitch = Utils.findRequiredViewAsType(source, R.id.ll_setting_switch_style, "field 'llStyleSwitch'", LinearLayout.class);
    target.llStyleLimit = Utils.findRequiredViewAsType(source, R.id.ll_setting_limit_style, "field 'llStyleLimit'", LinearLayout.class);
    target.llStyleBar = Utils.findRequiredViewAsType(source, R.id.ll_setting_bar_style, "field 'llStyleBar'", LinearLayout.class);
    target.tvCorValue = Utils.findRequiredViewAsType(source, R.id.tv_value_text, "field 'tvCorValue'", TextView.class);
    // The two pickers come from the numberpickerview library; only their lookup and type check
    // happen here, and any range setup is left to the fragment.
    target.minPickerView = Utils.findRequiredViewAsType(source, R.id.picker_min, "field 'minPickerView'", NumberPickerView.class);
    target.maxPickerView = Utils.findRequiredViewAsType(source, R.id.picker_max, "field 'maxPickerView'", NumberPickerView.class);
    target.sbValue = Utils.findRequiredViewAsType(source, R.id.sb_set_value, "field 'sbValue'", SeekBar.class);
    target.tvBarValue = Utils.findRequiredViewAsType(source, R.id.tv_bar_value, "field 'tvBarValue'", TextView.class);
    // From here on the views are method-only: no fragment field holds them, so the view* field is
    // the only reference unbind has to reach them.
    view = Utils.findRequiredView(source, R.id.btn_cancel_setting, "method 'onClick'");
    viewCancelSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waterproof_Scale, "method 'onClick'");
    viewWaterproofScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.antifreeze, "method 'onClick'");
    viewAntifreeze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_open, "method 'onClick'");
    viewSetOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_close, "method 'onClick'");
    viewSetClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Confirm and cancel share the same onClick as every other control; telling them apart is left
    // entirely to the fragment's switch on the id.
    view = Utils.findRequiredView(source, R.id.btn_confirm_setting, "method 'onClick'");
    viewConfirmSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The less and add buttons are only forwarded clicks; any stepping of a value happens in the
    // fragment's onClick, not here.
    view = Utils.findRequiredView(source, R.id.iv_value_less, "method 'onClick'");
    viewValueLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_value_add, "method 'onClick'");
    viewValueAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_calibration, "method 'onClick'");
    viewTempCalibration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_limits, "method 'onClick'");
    viewTempLimits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared so the remaining lines can still reach the
    // fragment.
    MultiGatewayThermostatControlFragment target = this.target;
    // A second unbind finds target already null and throws instead of running the listener
    // removals on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree, so a destroyed layout
    // is not kept alive through the fragment.
    target.vTitleBottom = null;
    target.llSubContainer = null;
    target.ivSetting = null;
    target.llHideSetting = null;
    target.llBacklightSetting = null;
    target.ivAntifreere = null;
    target.ivWaterproof = null;
    target.iv_hu_calibration = null;
    target.ivTempCal = null;
    target.ivTempLimits = null;
    target.llHumidifierCal = null;
    target.llEnableCal = null;
    target.llEnableCalValue = null;
    target.rlHideSetting = null;
    target.tvAntifreezeValue = null;
    target.tvScaleValue = null;
    target.tvHuCalValue = null;
    target.tvTempCalValue = null;
    target.tvTempLimitValue = null;
    target.tvEnableCalValue = null;
    target.tvCalValue = null;
    target.ivOpen = null;
    target.ivClose = null;
    target.llStyleValue = null;
    target.llStyleSwitch = null;
    target.llStyleLimit = null;
    target.llStyleBar = null;
    target.tvCorValue = null;
    target.minPickerView = null;
    target.maxPickerView = null;
    target.sbValue = null;
    target.tvBarValue = null;

    // Each listener is removed before its view field is nulled; the anonymous listener holds the
    // target, so leaving it attached would keep the fragment reachable from the view.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewHumidifierCal.setOnClickListener(null);
    viewHumidifierCal = null;
    viewEnableCal.setOnClickListener(null);
    viewEnableCal = null;
    viewEnableCalValue.setOnClickListener(null);
    viewEnableCalValue = null;
    viewCancelSetting.setOnClickListener(null);
    viewCancelSetting = null;
    viewWaterproofScale.setOnClickListener(null);
    viewWaterproofScale = null;
    viewAntifreeze.setOnClickListener(null);
    viewAntifreeze = null;
    viewSetOpen.setOnClickListener(null);
    viewSetOpen = null;
    viewSetClose.setOnClickListener(null);
    viewSetClose = null;
    viewConfirmSetting.setOnClickListener(null);
    viewConfirmSetting = null;
    viewValueLess.setOnClickListener(null);
    viewValueLess = null;
    viewValueAdd.setOnClickListener(null);
    viewValueAdd = null;
    viewTempCalibration.setOnClickListener(null);
    viewTempCalibration = null;
    viewTempLimits.setOnClickListener(null);
    viewTempLimits = null;

    // Base unbind runs last, after this level's fields are gone, mirroring the constructor calling
    // super first.
    super.unbind();
  }
}
