/*
 * Binds the thermostat program screen's views to a ThermostatProgramFreeFragment and releases them
 * again. The constructor first lets the base binding fill the inherited program views. It then
 * looks up each required view in source by id and stores it in the matching fragment field; a view
 * that is absent or of the wrong type stops binding with an exception naming that field. The heat,
 * cold and mode labels also get debounced click listeners that forward to the fragment's onClick,
 * and those views are kept here so unbind can detach the listeners. unbind clears the fragment's
 * fields, removes the listeners and then calls the base unbind.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment_ViewBinding;

public class ThermostatProgramFreeFragment_ViewBinding extends BaseProgramFragment_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ThermostatProgramFreeFragment target;

  /**
   * These three hold the clickable label views so unbind can still remove their listeners after
   * the fragment's own fields are set to null.
   */
  private View viewTvProgramHeat;

  private View viewTvProgramCold;

  private View viewTvProgramMode;

  public ThermostatProgramFreeFragment_ViewBinding(final ThermostatProgramFreeFragment target, View source) {
    // Must come first, because the base binding fills the fields the fragment inherits.
    super(target, source);
    this.target = target;
    // The three radio groups and twelve radio buttons below are all required, and each lookup
    // casts the found view to the stated widget type.
    target.rg52Mode = Utils.findRequiredViewAsType(source, R.id.rg_5_2_mode, "field 'rg52Mode'", RadioGroup.class);
    target.rg511Mode = Utils.findRequiredViewAsType(source, R.id.rg_5_1_1_mode, "field 'rg511Mode'", RadioGroup.class);
    target.rg7Mode = Utils.findRequiredViewAsType(source, R.id.rg_7_mode, "field 'rg7Mode'", RadioGroup.class);
    target.rb525Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_2_5_mode, "field 'rb525Mode'", RadioButton.class);
    target.rb522Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_2_2_mode, "field 'rb522Mode'", RadioButton.class);
    target.rb5115Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_1_1_5_mode, "field 'rb5115Mode'", RadioButton.class);
    target.rb5116Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_1_1_6_mode, "field 'rb5116Mode'", RadioButton.class);
    target.rb5117Mode = Utils.findRequiredViewAsType(source, R.id.rb_5_1_1_7_mode, "field 'rb5117Mode'", RadioButton.class);
    target.rb71Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_1_mode, "field 'rb71Mode'", RadioButton.class);
    target.rb72Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_2_mode, "field 'rb72Mode'", RadioButton.class);
    target.rb73Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_3_mode, "field 'rb73Mode'", RadioButton.class);
    target.rb74Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_4_mode, "field 'rb74Mode'", RadioButton.class);
    target.rb75Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_5_mode, "field 'rb75Mode'", RadioButton.class);
    target.rb76Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_6_mode, "field 'rb76Mode'", RadioButton.class);
    target.rb77Mode = Utils.findRequiredViewAsType(source, R.id.rb_7_7_mode, "field 'rb77Mode'", RadioButton.class);
    target.llProgram5 = Utils.findRequiredViewAsType(source, R.id.ll_program_5, "field 'llProgram5'", LinearLayout.class);
    target.llProgram6 = Utils.findRequiredViewAsType(source, R.id.ll_program_6, "field 'llProgram6'", LinearLayout.class);
    View view;
    // Found untyped first so the same View object can be cast into the field, saved for unbind and
    // given the listener; the description names both the field and the onClick method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_program_heat, "field 'tvProgramHeat' and method 'onClick'");
    target.tvProgramHeat = Utils.castView(view, R.id.tv_program_heat, "field 'tvProgramHeat'", TextView.class);
    viewTvProgramHeat = view;
    // Debounced, so a quick second tap is dropped instead of reaching onClick twice; all three
    // labels go to the same onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    view = Utils.findRequiredView(source, R.id.tv_program_cold, "field 'tvProgramCold' and method 'onClick'");
    target.tvProgramCold = Utils.castView(view, R.id.tv_program_cold, "field 'tvProgramCold'", TextView.class);
    viewTvProgramCold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    view = Utils.findRequiredView(source, R.id.tv_program_mode, "field 'tvProgramMode' and method 'onClick'");
    target.tvProgramMode = Utils.castView(view, R.id.tv_program_mode, "field 'tvProgramMode'", TextView.class);
    viewTvProgramMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    target.rlProgramSwitch = Utils.findRequiredViewAsType(source, R.id.rl_program_switch, "field 'rlProgramSwitch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ThermostatProgramFreeFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
          // Cleared before the fields so that any later call trips the guard above.
          this.target = null;
      target.rg52Mode = null;
      target.rg511Mode = null;
      target.rg7Mode = null;
      target.rb525Mode = null;
      target.rb522Mode = null;
      target.rb5115Mode = null;
      target.rb5116Mode = null;
      target.rb5117Mode = null;
      target.rb71Mode = null;
      target.rb72Mode = null;
      target.rb73Mode = null;
      target.rb74Mode = null;
      target.rb75Mode = null;
      target.rb76Mode = null;
      target.rb77Mode = null;
      target.llProgram5 = null;
      target.llProgram6 = null;
      target.tvProgramHeat = null;
      target.tvProgramCold = null;
      target.tvProgramMode = null;
      target.rlProgramSwitch = null;
      // Listeners are removed through the saved views, since the fragment's label fields were
      // already set to null above.
      this.viewTvProgramHeat.setOnClickListener(null);
      this.viewTvProgramHeat = null;
      this.viewTvProgramCold.setOnClickListener(null);
      this.viewTvProgramCold = null;
      this.viewTvProgramMode.setOnClickListener(null);
      this.viewTvProgramMode = null;
      // The base fields are released last, after this class's own.
      super.unbind();
    }
  }
}
