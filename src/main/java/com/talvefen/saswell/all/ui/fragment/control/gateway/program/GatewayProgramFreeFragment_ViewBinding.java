/*
 * Binds the fragment's view fields to views found by id in the inflated layout and routes clicks
 * on three text views to the fragment's onClick, on top of what the base binding sets up. The
 * constructor must run after inflation and before initViews reads the fields. unbind reverses this
 * by nulling the fields, detaching the click listeners and then calling the base unbind. A second
 * unbind throws because target is cleared by the first.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseProgramFragment_ViewBinding;

public class GatewayProgramFreeFragment_ViewBinding extends BaseProgramFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields; set to null by unbind, which also marks the
   * bindings as released.
   */
  private GatewayProgramFreeFragment target;

  /**
   * These three hold the clickable views so unbind can still detach their listeners after the
   * fragment's fields are nulled.
   */
  private View view2131624107;

  private View view2131624106;

  private View view2131624105;

  public GatewayProgramFreeFragment_ViewBinding(final GatewayProgramFreeFragment target, View source) {
    // The base constructor runs first, so the base class views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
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
    // The clickable views are fetched untyped first, so one View can be cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_program_heat, "field 'tvProgramHeat' and method 'onClick'");
    target.tvProgramHeat = Utils.castView(view, R.id.tv_program_heat, "field 'tvProgramHeat'", TextView.class);
    view2131624107 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged; its id selects the branch in the fragment's
        // switch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_program_cold, "field 'tvProgramCold' and method 'onClick'");
    target.tvProgramCold = Utils.castView(view, R.id.tv_program_cold, "field 'tvProgramCold'", TextView.class);
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_program_mode, "field 'tvProgramMode' and method 'onClick'");
    target.tvProgramMode = Utils.castView(view, R.id.tv_program_mode, "field 'tvProgramMode'", TextView.class);
    view2131624105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayProgramFreeFragment target = this.target;
    // A second unbind fails fast instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the view tree once that view is
    // destroyed.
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

    // The listeners are removed through the kept references because the fragment's fields are
    // already null here.
    view2131624107.setOnClickListener(null);
    view2131624107 = null;
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624105.setOnClickListener(null);
    view2131624105 = null;

    // The base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
