/*
 * Binds an IntelligentGatewayThermostatControlFragment to the views of its inflated layout with
 * ButterKnife helpers, on top of what the base control fragment binding sets up. The constructor
 * looks up each view by resource id in the source view and stores it in a fragment field. For the
 * eleven clickable rows it also keeps a private reference and attaches a debouncing listener that
 * forwards to the fragment's single onClick handler. unbind reverses this: it clears the fragment
 * fields, detaches those listeners, drops the private references and then lets the base class
 * release its own bindings. unbind may succeed only once per instance.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.CirqueProgressControlView;

public class IntelligentGatewayThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  /**
   * The bound fragment, set to null by unbind so that a second unbind call can be detected and
   * rejected.
   */
  private IntelligentGatewayThermostatControlFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can still remove its listener after the
   * matching fragment field has been set to null.
   */
  private View viewSetting;

  private View viewHumidifier;

  private View viewTemp;

  private View viewHistory;

  private View viewProgram;

  private View viewWaterproofScale;

  private View viewAntifreeze;

  private View viewBacklightSet;

  private View viewHumidifierCalibration;

  private View viewTempCalibration;

  private View viewTempLimits;

  public IntelligentGatewayThermostatControlFragment_ViewBinding(
      final IntelligentGatewayThermostatControlFragment target, View source) {
    // The base binding runs first, so its views exist before this class adds its own; unbind
    // releases them in the opposite order.
    super(target, source);

    this.target = target;

    // One scratch variable is reused for every clickable view so the found View can be cast into
    // the fragment field and also stored privately.
    View view;
    // If the id is absent from the layout or the view has another type, the lookup throws, and the
    // quoted description names the field in the error message.
    target.llSubSettingHeating = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_heating, "field 'llSubSettingHeating'", LinearLayout.class);
    target.ivLowPowerWarning = Utils.findRequiredViewAsType(source, R.id.iv_low_power_warning, "field 'ivLowPowerWarning'", ImageView.class);
    target.ccv = Utils.findRequiredViewAsType(source, R.id.ccv, "field 'ccv'", CirqueProgressControlView.class);
    // Clickable rows are bound in two steps: findRequiredView returns the plain View for the
    // listener, then castView checks its type for the field. The description mentions the method
    // because the same view also gets the click handler.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    viewSetting = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable runs. The
    // flag is shared by all such listeners, so a quick double tap, even across two rows, reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row forwards to the same handler, which must tell the rows apart by the id of v.
        target.onClick(v);
      }
    });
    target.settingTv = Utils.findRequiredViewAsType(source, R.id.setting_tv, "field 'settingTv'", TextView.class);
    // llHumidifierLayout is bound to ll_humidifier_state, while llHumidifier on the next lookup is
    // bound to ll_thermostat_humidifier. The two must not be swapped.
    target.llHumidifierLayout = Utils.findRequiredViewAsType(source, R.id.ll_humidifier_state, "field 'llHumidifierLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_thermostat_humidifier, "field 'llHumidifier' and method 'onClick'");
    target.llHumidifier = Utils.castView(view, R.id.ll_thermostat_humidifier, "field 'llHumidifier'", LinearLayout.class);
    viewHumidifier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_temp, "field 'llTemp' and method 'onClick'");
    target.llTemp = Utils.castView(view, R.id.ll_temp, "field 'llTemp'", LinearLayout.class);
    viewTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id ll_histroy must match the layout resource exactly; renaming one side alone makes this
    // lookup throw at bind time.
    view = Utils.findRequiredView(source, R.id.ll_histroy, "field 'llHistory' and method 'onClick'");
    target.llHistory = Utils.castView(view, R.id.ll_histroy, "field 'llHistory'", LinearLayout.class);
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program, "field 'llProgram' and method 'onClick'");
    target.llProgram = Utils.castView(view, R.id.ll_program, "field 'llProgram'", LinearLayout.class);
    viewProgram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views have no listener, so they get no private reference and unbind only clears
    // the fragment field.
    target.ivHumidifierStatus = Utils.findRequiredViewAsType(source, R.id.iv_thermostat_humidifier_status, "field 'ivHumidifierStatus'", ImageView.class);
    target.tvHumidifierStatus = Utils.findRequiredViewAsType(source, R.id.tv_thermostat_humidifier_status, "field 'tvHumidifierStatus'", TextView.class);
    target.tvCurrentHumidifier = Utils.findRequiredViewAsType(source, R.id.tv_current_humidifier, "field 'tvCurrentHumidifier'", TextView.class);
    target.tvTargetTemperature = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature, "field 'tvTargetTemperature'", TextView.class);
    target.ivTargetUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTargetUnit'", ImageView.class);
    target.flSlideSwitch = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlideSwitch'", FrameLayout.class);
    target.plumbing = Utils.findRequiredViewAsType(source, R.id.plumbing, "field 'plumbing'", LinearLayout.class);
    target.waterproofScaleText = Utils.findRequiredViewAsType(source, R.id.waterproof_Scale_text, "field 'waterproofScaleText'", TextView.class);
    target.antifreezeText = Utils.findRequiredViewAsType(source, R.id.antifreeze_text, "field 'antifreezeText'", TextView.class);
    target.backlightSetText = Utils.findRequiredViewAsType(source, R.id.backlight_set_text, "field 'backlightSetText'", TextView.class);
    target.tempCalibrationText = Utils.findRequiredViewAsType(source, R.id.temp_calibration_text, "field 'tempCalibrationText'", TextView.class);
    target.tvHumidifierCalibrationText = Utils.findRequiredViewAsType(source, R.id.humidifier_calibration_text, "field 'tvHumidifierCalibrationText'", TextView.class);
    target.tvTempLimitText = Utils.findRequiredViewAsType(source, R.id.temp_limits_text, "field 'tvTempLimitText'", TextView.class);
    // The settings rows below are clickable; their label TextViews were bound just above as
    // separate fields.
    view = Utils.findRequiredView(source, R.id.waterproof_Scale, "field 'waterproofScale' and method 'onClick'");
    target.waterproofScale = Utils.castView(view, R.id.waterproof_Scale, "field 'waterproofScale'", LinearLayout.class);
    viewWaterproofScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.antifreeze, "field 'antifreeze' and method 'onClick'");
    target.antifreeze = Utils.castView(view, R.id.antifreeze, "field 'antifreeze'", LinearLayout.class);
    viewAntifreeze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backlight_set, "field 'backlightSet' and method 'onClick'");
    target.backlightSet = Utils.castView(view, R.id.backlight_set, "field 'backlightSet'", LinearLayout.class);
    viewBacklightSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field llHumidifierCalibration is bound to the id humidifier_calibration, unlike the
    // neighbouring rows whose field names follow their ids.
    view = Utils.findRequiredView(source, R.id.humidifier_calibration, "field 'llHumidifierCalibration' and method 'onClick'");
    target.llHumidifierCalibration = Utils.castView(view, R.id.humidifier_calibration, "field 'llHumidifierCalibration'", LinearLayout.class);
    viewHumidifierCalibration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_calibration, "field 'tempCalibration' and method 'onClick'");
    target.tempCalibration = Utils.castView(view, R.id.temp_calibration, "field 'tempCalibration'", LinearLayout.class);
    viewTempCalibration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_limits, "field 'tempLimits' and method 'onClick'");
    target.tempLimits = Utils.castView(view, R.id.temp_limits, "field 'tempLimits'", LinearLayout.class);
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
    // The field is copied to a local so it can be cleared at once, while the local is still used
    // to null the fragment's view fields.
    IntelligentGatewayThermostatControlFragment target = this.target;
    // Calling unbind twice, or after the bindings were cleared, fails here before anything is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed layout, so those
    // views can be collected while the fragment itself lives on.
    target.llSubSettingHeating = null;
    target.ivLowPowerWarning = null;
    target.ccv = null;
    target.llSetting = null;
    target.settingTv = null;
    target.llHumidifierLayout = null;
    target.llHumidifier = null;
    target.llTemp = null;
    target.llHistory = null;
    target.llProgram = null;
    target.ivHumidifierStatus = null;
    target.tvHumidifierStatus = null;
    target.tvCurrentHumidifier = null;
    target.tvTargetTemperature = null;
    target.ivTargetUnit = null;
    target.flSlideSwitch = null;
    target.plumbing = null;
    target.waterproofScaleText = null;
    target.antifreezeText = null;
    target.backlightSetText = null;
    target.tempCalibrationText = null;
    target.tvHumidifierCalibrationText = null;
    target.tvTempLimitText = null;
    target.waterproofScale = null;
    target.antifreeze = null;
    target.backlightSet = null;
    target.llHumidifierCalibration = null;
    target.tempCalibration = null;
    target.tempLimits = null;

    // Each listener is an anonymous class holding the fragment, so removing it breaks the link
    // from the view back to the fragment. The private reference is used because the fragment field
    // is already null.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewHumidifier.setOnClickListener(null);
    viewHumidifier = null;
    viewTemp.setOnClickListener(null);
    viewTemp = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewProgram.setOnClickListener(null);
    viewProgram = null;
    viewWaterproofScale.setOnClickListener(null);
    viewWaterproofScale = null;
    viewAntifreeze.setOnClickListener(null);
    viewAntifreeze = null;
    viewBacklightSet.setOnClickListener(null);
    viewBacklightSet = null;
    viewHumidifierCalibration.setOnClickListener(null);
    viewHumidifierCalibration = null;
    viewTempCalibration.setOnClickListener(null);
    viewTempCalibration = null;
    viewTempLimits.setOnClickListener(null);
    viewTempLimits = null;

    // The base binding is released last, mirroring the constructor, which called super before
    // binding anything here.
    super.unbind();
  }
}
