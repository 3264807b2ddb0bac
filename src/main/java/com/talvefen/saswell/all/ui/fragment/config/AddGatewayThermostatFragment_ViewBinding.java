/*
 * ButterKnife binding for AddGatewayThermostatFragment. After the base binding fills the title bar
 * views, it binds the add button and wires both the button and the back icon to the fragment's
 * onClick through debouncing listeners. unbind clears the field and both listeners, then lets the
 * base clear the title views. Each level keeps its own target, so each checks for a repeated
 * unbind.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.ProgressButton;

public class AddGatewayThermostatFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private AddGatewayThermostatFragment target;

  private View btnAddThermostatView;

  private View ivTitleBackView;

  public AddGatewayThermostatFragment_ViewBinding(final AddGatewayThermostatFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; castView then checks that the
    // view is a ProgressButton.
    view = Utils.findRequiredView(source, R.id.btn_add_thermostat, "field 'btnAddThermostat' and method 'onClick'");
    target.btnAddThermostat = Utils.castView(view, R.id.btn_add_thermostat, "field 'btnAddThermostat'", ProgressButton.class);
    btnAddThermostatView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon is only wired for clicks and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGatewayThermostatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddThermostat = null;

    // Listeners are removed so the views can no longer call into the fragment after unbinding.
    btnAddThermostatView.setOnClickListener(null);
    btnAddThermostatView = null;
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;

    super.unbind();
  }
}
