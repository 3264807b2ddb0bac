/*
 * Binds SimpleGatewayThermostatControlFragment to its layout on top of the base control binding.
 * It fills llSubSettingHeating and sends clicks on the history and program rows to the fragment's
 * onClick through debounced listeners. unbind nulls that field, removes both listeners, then calls
 * the base unbind, and throws if called twice.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class SimpleGatewayThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private SimpleGatewayThermostatControlFragment target;

  /**
   * Kept only so unbind can detach the listeners; the fragment has no field for these two rows.
   */
  private View viewHistory;

  private View viewProgram;

  public SimpleGatewayThermostatControlFragment_ViewBinding(final SimpleGatewayThermostatControlFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llSubSettingHeating = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_heating, "field 'llSubSettingHeating'", LinearLayout.class);
    // A missing id throws on lookup, so the layout returned by getLayoutId must include both rows.
    view = Utils.findRequiredView(source, R.id.ll_histroy, "method 'onClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program, "method 'onClick'");
    viewProgram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SimpleGatewayThermostatControlFragment target = this.target;
    // A null target means unbind already ran, so the listener fields may already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubSettingHeating = null;

    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewProgram.setOnClickListener(null);
    viewProgram = null;

    super.unbind();
  }
}
