/*
 * Binds the energy screen's views. The constructor looks up four required views by id, writes them
 * into the fragment's package-private fields, and routes back-button clicks to the fragment's
 * onClick through a debouncing listener. unbind reverses this, then lets the superclass clear the
 * bindings it made.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.energy;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.EnergyChartView;

public class EnergyConsumptionFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private EnergyConsumptionFragment target;

  private View ivTitleBackView;

  public EnergyConsumptionFragment_ViewBinding(final EnergyConsumptionFragment target,
      View source) {
    // The superclass binds first, so its views are ready before this class assigns its own.
    super(target, source);
    this.target = target;

    target.tvEnergyData = Utils.findRequiredViewAsType(source, R.id.tv_energy_data, "field 'tvEnergyData'", TextView.class);
    target.energyChartView = Utils.findRequiredViewAsType(source, R.id.energy_chart_view, "field 'energyChartView'", EnergyChartView.class);
    target.rgModeSelect = Utils.findRequiredViewAsType(source, R.id.rg_mode_select, "field 'rgModeSelect'", RadioGroup.class);
    target.tvXUnit = Utils.findRequiredViewAsType(source, R.id.tv_x_unit, "field 'tvXUnit'", TextView.class);
    View view;
    // The description string names what needed this view and is used in the error raised when the
    // id is missing from the layout.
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
    EnergyConsumptionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnergyData = null;
    target.energyChartView = null;
    target.rgModeSelect = null;
    target.tvXUnit = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous click
    // handler.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;

    // The superclass is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
