/*
 * Binds AmStk1000ControlFragment to its inflated layout: the constructor looks up nine views by id
 * into the fragment's fields and points the three setting rows' click listeners at the fragment's
 * onClick. unbind undoes this by clearing the fields, detaching the listeners, then calling the
 * base unbind. The target field doubles as the bound flag, so each binding can be unbound only
 * once.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class AmStk1000ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  /**
   * Non-null only while bound; unbind clears it first, so a second unbind throws.
   */
  private AmStk1000ControlFragment target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View modeView;

  private View fanView;

  private View programView;

  public AmStk1000ControlFragment_ViewBinding(final AmStk1000ControlFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.llSubSettingAm1000 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_am_1000, "field 'llSubSettingAm1000'", LinearLayout.class);
    target.ivModeAm1000 = Utils.findRequiredViewAsType(source, R.id.iv_mode_am_1000, "field 'ivModeAm1000'", ImageView.class);
    target.ivFanAm1000 = Utils.findRequiredViewAsType(source, R.id.iv_fan_am_1000, "field 'ivFanAm1000'", ImageView.class);
    target.ivProgramAm1000 = Utils.findRequiredViewAsType(source, R.id.iv_program_am_1000, "field 'ivProgramAm1000'", ImageView.class);
    target.tvProgramAm1000 = Utils.findRequiredViewAsType(source, R.id.tv_program_am_1000, "field 'tvProgramAm1000'", TextView.class);
    target.tvFanAm1000 = Utils.findRequiredViewAsType(source, R.id.tv_fan_am_1000, "field 'tvFanAm1000'", TextView.class);
    target.tvModeAm1000 = Utils.findRequiredViewAsType(source, R.id.tv_mode_am_1000, "field 'tvModeAm1000'", TextView.class);
    target.tvRunMode = Utils.findRequiredViewAsType(source, R.id.tv_run_mode, "field 'tvRunMode'", TextView.class);
    target.flSlideSwitch = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlideSwitch'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_mode_am_1000, "method 'onClick'");
    modeView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap toggles a popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows call the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan_am_1000, "method 'onClick'");
    fanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_am_1000, "method 'onClick'");
    programView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AmStk1000ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubSettingAm1000 = null;
    target.ivModeAm1000 = null;
    target.ivFanAm1000 = null;
    target.ivProgramAm1000 = null;
    target.tvProgramAm1000 = null;
    target.tvFanAm1000 = null;
    target.tvModeAm1000 = null;
    target.tvRunMode = null;
    target.flSlideSwitch = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // captured target.
    modeView.setOnClickListener(null);
    modeView = null;
    fanView.setOnClickListener(null);
    fanView = null;
    programView.setOnClickListener(null);
    programView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
