/*
 * Looks up the PST50 screen's views by id when constructed, stores them in the fragment's fields,
 * and sends taps on the program row and the mode row to the fragment's onClick. The two clickable
 * views are also kept here so that unbind can remove their listeners, after it clears the field
 * references. The base binding handles the shared views and runs its own unbind last.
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
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

public class PST50ThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private PST50ThermostatControlFragment target;

  /**
   * Held only so unbind can detach the listeners. The mode row has no field of its own in the
   * fragment.
   */
  private View programView;
  private View modeView;

  public PST50ThermostatControlFragment_ViewBinding(
      final PST50ThermostatControlFragment target, View source) {
    super(target, source);

    this.target = target;

    target.flSlideSwitch = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlideSwitch'", FrameLayout.class);
    target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
    target.ivModePst50 = Utils.findRequiredViewAsType(source, R.id.iv_mode_pst50, "field 'ivModePst50'", ImageView.class);
    target.tvModePst50 = Utils.findRequiredViewAsType(source, R.id.tv_mode_pst50, "field 'tvModePst50'", TextView.class);
    // The row is fetched as a plain view first because it serves both a field and a click handler.
    // castView then checks that it is a LinearLayout and names the field in the error if it is
    // not.
    View llProgramPst50View = Utils.findRequiredView(source, R.id.ll_program_pst50, "field 'llProgramPst50' and method 'onClick'");
    target.llProgramPst50 = Utils.castView(llProgramPst50View, R.id.ll_program_pst50, "field 'llProgramPst50'", LinearLayout.class);
    programView = llProgramPst50View;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap reaches onClick once.
    llProgramPst50View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSubSettingPst50 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_pst50, "field 'llSubSettingPst50'", LinearLayout.class);
    target.programIvPst50 = Utils.findRequiredViewAsType(source, R.id.program_iv_pst50, "field 'programIvPst50'", ImageView.class);
    target.programTvPst50 = Utils.findRequiredViewAsType(source, R.id.program_tv_pst50, "field 'programTvPst50'", TextView.class);
    View llModePst50 = Utils.findRequiredView(source, R.id.ll_mode_pst50, "method 'onClick'");
    modeView = llModePst50;
    llModePst50.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PST50ThermostatControlFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSlideSwitch = null;
    target.slideSwitchView = null;
    target.ivModePst50 = null;
    target.tvModePst50 = null;
    target.llProgramPst50 = null;
    target.llSubSettingPst50 = null;
    target.programIvPst50 = null;
    target.programTvPst50 = null;

    // Removing the listeners cuts the link from the views back to the fragment, so a tap can no
    // longer reach onClick once the bindings are gone.
    programView.setOnClickListener(null);
    programView = null;
    modeView.setOnClickListener(null);
    modeView = null;

    super.unbind();
  }
}
