/*
 * Ties AmUtk6000ControlFragment to its inflated layout: nine required views are looked up by id
 * and written into the fragment's fields, and the mode, fan and program rows get debouncing
 * listeners that call the fragment's onClick. unbind clears those fields, removes the listeners
 * and then hands over to the base binding; the target field marks whether the binding is still
 * live.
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

public class AmUtk6000ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  /**
   * Set while bound and cleared at the start of unbind, which throws if it is already null.
   */
  private AmUtk6000ControlFragment target;

  /**
   * References held only for detaching listeners in unbind.
   */
  private View modeView;

  private View fanView;

  private View programView;

  public AmUtk6000ControlFragment_ViewBinding(final AmUtk6000ControlFragment target, View source) {
    // The base binding sets up its own views before this class fills the fragment-specific ones.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
    // in the message.
    target.ivFanAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.iv_fan_am_ahu_utk_6000, "field 'ivFanAmAhuUtk6000'", ImageView.class);
    target.ivModeAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.iv_mode_am_ahu_utk_6000, "field 'ivModeAmAhuUtk6000'", ImageView.class);
    target.ivProgramAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.iv_program_am_ahu_utk_6000, "field 'ivProgramAmAhuUtk6000'", ImageView.class);
    target.tvProgramAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.tv_program_am_ahu_utk_6000, "field 'tvProgramAmAhuUtk6000'", TextView.class);
    target.tvFanAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.tv_fan_am_ahu_utk_6000, "field 'tvFanAmAhuUtk6000'", TextView.class);
    target.tvModeAmAhuUtk6000 = Utils.findRequiredViewAsType(source, R.id.tv_mode_am_ahu_utk_6000, "field 'tvModeAmAhuUtk6000'", TextView.class);
    target.llSubSettingAmUtk6000 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_am_utk_6000, "field 'llSubSettingAmUtk6000'", LinearLayout.class);
    target.tvRunMode = Utils.findRequiredViewAsType(source, R.id.tv_run_mode, "field 'tvRunMode'", TextView.class);
    target.flSlideSwitch = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlideSwitch'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_mode_am_ahu_utk_6000, "method 'onClick'");
    modeView = view;
    // Debouncing means a second tap arriving before the first is processed is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The shared onClick separates the rows by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan_am_ahu_utk_6000, "method 'onClick'");
    fanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_am_ahu_utk_6000, "method 'onClick'");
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
    AmUtk6000ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFanAmAhuUtk6000 = null;
    target.ivModeAmAhuUtk6000 = null;
    target.ivProgramAmAhuUtk6000 = null;
    target.tvProgramAmAhuUtk6000 = null;
    target.tvFanAmAhuUtk6000 = null;
    target.tvModeAmAhuUtk6000 = null;
    target.llSubSettingAmUtk6000 = null;
    target.tvRunMode = null;
    target.flSlideSwitch = null;

    // Detaching listeners drops their hold on the fragment captured in the constructor.
    modeView.setOnClickListener(null);
    modeView = null;
    fanView.setOnClickListener(null);
    fanView = null;
    programView.setOnClickListener(null);
    programView = null;

    // Runs after this class's cleanup, so the base clears its own bindings last.
    super.unbind();
  }
}
