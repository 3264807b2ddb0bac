/*
 * Binds the T13 settings row to its field and attaches debounced click listeners to the energy row
 * and the program row, both of which call the fragment's OnClick. The rows are kept in fields so
 * that unbind can remove the listeners. This happens after the settings-row field is cleared and
 * before the base binding unbinds.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class T13FHLControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private T13FHLControlFragment target;

  private View energyView;
  private View programView;

  public T13FHLControlFragment_ViewBinding(final T13FHLControlFragment target, View source) {
    super(target, source);

    this.target = target;

    target.llSubSettingT13 = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_t13, "field 'llSubSettingT13'", LinearLayout.class);
    // The energy row has no field in the fragment and is looked up only to attach the listener. A
    // layout without this id fails when the binding is built.
    View llEnergyT13View = Utils.findRequiredView(source, R.id.ll_energy_t13, "method 'OnClick'");
    energyView = llEnergyT13View;
    llEnergyT13View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View llProgramT13View = Utils.findRequiredView(source, R.id.ll_program_t13, "method 'OnClick'");
    programView = llProgramT13View;
    llProgramT13View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T13FHLControlFragment target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubSettingT13 = null;

    energyView.setOnClickListener(null);
    energyView = null;
    programView.setOnClickListener(null);
    programView = null;

    super.unbind();
  }
}
