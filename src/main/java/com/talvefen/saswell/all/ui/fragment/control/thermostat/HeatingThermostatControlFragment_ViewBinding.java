/*
 * Connects HeatingThermostatControlFragment to its inflated layout. After the parent binding, it
 * looks up the sub-settings row and routes taps on the history, program and setting rows to the
 * fragment's onClick. unbind clears the field and the three listeners and may run only once.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class HeatingThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private HeatingThermostatControlFragment target;

  private View llHistoryView;

  private View llProgramView;

  /**
   * The setting row is also bound to onClick, but the fragment's switch has no case for its id, so
   * only the base class's onClick can act on it.
   */
  private View llSettingView;

  public HeatingThermostatControlFragment_ViewBinding(
      final HeatingThermostatControlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a LinearLayout; the quoted text names the
    // field in that error.
    target.llSubSettingHeating = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_heating, "field 'llSubSettingHeating'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_histroy, "method 'onClick'");
    llHistoryView = view;
    // The debounced listener drops a fast second tap, so a double tap opens the history screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program, "method 'onClick'");
    llProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HeatingThermostatControlFragment target = this.target;
    // target is set to null first, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubSettingHeating = null;

    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llProgramView.setOnClickListener(null);
    llProgramView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;

    // Parent cleanup runs last, the reverse of the constructor.
    super.unbind();
  }
}
