/*
 * Binds the fragment's two view fields to their layout ids when constructed and clears them in
 * unbind. The base binding handles the views shared with the other control screens and is unbound
 * last.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class NormalThermostatControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private NormalThermostatControlFragment target;

  public NormalThermostatControlFragment_ViewBinding(NormalThermostatControlFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws an error naming the field if the layout lacks the id, so the layout
    // must contain both views.
    target.vTitleBottom = Utils.findRequiredView(source, R.id.v_title_bottom, "field 'vTitleBottom'");
    target.llSubContainer = Utils.findRequiredViewAsType(source, R.id.ll_sub_container, "field 'llSubContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NormalThermostatControlFragment target = this.target;
    // unbind may run only once. The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitleBottom = null;
    target.llSubContainer = null;

    super.unbind();
  }
}
