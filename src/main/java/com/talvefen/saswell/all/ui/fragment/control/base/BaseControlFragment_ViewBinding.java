/*
 * Connects BaseControlFragment's view fields to a layout. After the superclass binds its own
 * views, the constructor looks up each id in source, checks the view's type and stores it in the
 * target's package-private field. Four views get a debouncing click listener that forwards to
 * target.onClick: the plus and minus buttons, the away row and the title back button. Each of
 * these four is also kept in a field here. unbind reverses all of this, nulling the target fields
 * and detaching the listeners, and it may run only once.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.CirqueProgressControlView;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

public class BaseControlFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private BaseControlFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View tempAddView;

  private View tempMinusView;

  private View awayView;

  private View titleBackView;

  public BaseControlFragment_ViewBinding(final BaseControlFragment target, View source) {
    // Superclass bindings are made first. This mirrors unbind, which clears this class's bindings
    // before calling super.unbind.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, and the typed lookups
    // also throw when the view is of another class. A layout used with this fragment must
    // therefore contain every one of these ids.
    target.llHumidifierLayout = Utils.findRequiredViewAsType(source, R.id.ll_humidifier_state, "field 'llHumidifierLayout'", LinearLayout.class);
    target.cbAway = Utils.findRequiredViewAsType(source, R.id.cb_away, "field 'cbAway'", CheckBox.class);
    target.ivAwayMode = Utils.findRequiredViewAsType(source, R.id.iv_away_mode, "field 'ivAwayMode'", ImageView.class);
    target.ivCurrentTempUnit = Utils.findRequiredViewAsType(source, R.id.iv_current_temp_unit, "field 'ivCurrentTempUnit'", ImageView.class);
    target.ivTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTemperatureUnit'", ImageView.class);
    target.tvCurrentTemperatureTag = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature_tag, "field 'tvCurrentTemperatureTag'", TextView.class);
    target.tvCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature, "field 'tvCurrentTemperature'", TextView.class);
    target.tvTargetTemperatureTag = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature_tag, "field 'tvTargetTemperatureTag'", TextView.class);
    target.tvTargetTemperature = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature, "field 'tvTargetTemperature'", TextView.class);
    // The description names both the field and the click method, so both appear in the error if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_temperature_add, "field 'ivTempAdd' and method 'onClick'");
    target.ivTempAdd = Utils.castView(view, R.id.iv_temperature_add, "field 'ivTempAdd'", ImageView.class);
    tempAddView = view;
    // The debouncing listener drops a click while an earlier debounced click is still waiting for
    // its posted re-enable, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temperature_minus, "field 'ivTempMin' and method 'onClick'");
    target.ivTempMin = Utils.castView(view, R.id.iv_temperature_minus, "field 'ivTempMin'", ImageView.class);
    tempMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.llTempState = Utils.findRequiredViewAsType(source, R.id.ll_temp_state, "field 'llTempState'", LinearLayout.class);
    target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
    view = Utils.findRequiredView(source, R.id.ll_away, "field 'llAway' and method 'onClick'");
    target.llAway = Utils.castView(view, R.id.ll_away, "field 'llAway'", LinearLayout.class);
    awayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ccv = Utils.findRequiredViewAsType(source, R.id.ccv, "field 'ccv'", CirqueProgressControlView.class);
    target.waterproofScaleText = Utils.findRequiredViewAsType(source, R.id.waterproof_Scale_text, "field 'waterproofScaleText'", TextView.class);
    target.antifreezeText = Utils.findRequiredViewAsType(source, R.id.antifreeze_text, "field 'antifreezeText'", TextView.class);
    target.backlightSetText = Utils.findRequiredViewAsType(source, R.id.backlight_set_text, "field 'backlightSetText'", TextView.class);
    target.tempCalibrationText = Utils.findRequiredViewAsType(source, R.id.temp_calibration_text, "field 'tempCalibrationText'", TextView.class);
    target.tvHumidifierCalibrationText = Utils.findRequiredViewAsType(source, R.id.humidifier_calibration_text, "field 'tvHumidifierCalibrationText'", TextView.class);
    target.tempLimitsText = Utils.findRequiredViewAsType(source, R.id.temp_limits_text, "field 'tempLimitsText'", TextView.class);
    target.waterproofScale = Utils.findRequiredViewAsType(source, R.id.waterproof_Scale, "field 'waterproofScale'", LinearLayout.class);
    target.antifreeze = Utils.findRequiredViewAsType(source, R.id.antifreeze, "field 'antifreeze'", LinearLayout.class);
    target.backlightSet = Utils.findRequiredViewAsType(source, R.id.backlight_set, "field 'backlightSet'", LinearLayout.class);
    target.tempCalibration = Utils.findRequiredViewAsType(source, R.id.temp_calibration, "field 'tempCalibration'", LinearLayout.class);
    target.tempLimits = Utils.findRequiredViewAsType(source, R.id.temp_limits, "field 'tempLimits'", LinearLayout.class);
    // No field is assigned for the back button; it only gets a click listener, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseControlFragment target = this.target;
    // target was nulled by the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHumidifierLayout = null;
    target.cbAway = null;
    target.ivAwayMode = null;
    target.ivCurrentTempUnit = null;
    target.ivTemperatureUnit = null;
    target.tvCurrentTemperatureTag = null;
    target.tvCurrentTemperature = null;
    target.tvTargetTemperatureTag = null;
    target.tvTargetTemperature = null;
    target.ivTempAdd = null;
    target.ivTempMin = null;
    target.llControl = null;
    target.llTempState = null;
    target.slideSwitchView = null;
    target.llAway = null;
    target.ccv = null;
    target.waterproofScaleText = null;
    target.antifreezeText = null;
    target.backlightSetText = null;
    target.tempCalibrationText = null;
    target.tvHumidifierCalibrationText = null;
    target.tempLimitsText = null;
    target.waterproofScale = null;
    target.antifreeze = null;
    target.backlightSet = null;
    target.tempCalibration = null;
    target.tempLimits = null;

    // Removing the listeners drops their references to target, because each anonymous listener
    // captured it.
    tempAddView.setOnClickListener(null);
    tempAddView = null;
    tempMinusView.setOnClickListener(null);
    tempMinusView = null;
    awayView.setOnClickListener(null);
    awayView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // The superclass bindings are released last.
    super.unbind();
  }
}
