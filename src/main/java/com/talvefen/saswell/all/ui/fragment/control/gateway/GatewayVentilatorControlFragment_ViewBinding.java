/*
 * View binding for the humidifier control fragment, in ButterKnife's generated form. The
 * constructor lets BaseControlFragment_ViewBinding bind the inherited views first. It then assigns
 * each field from its layout id and attaches debounced click listeners to the humidifier and
 * warning rows, both of which forward to the fragment's onClick. unbind undoes this in reverse
 * layers, clearing fields and listeners here before handing off to the superclass, and it can
 * succeed only once.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class GatewayVentilatorControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  /**
   * Serves as the guard for unbind: it is non-null only while the bindings are live.
   */
  private GatewayVentilatorControlFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewHumidifier;

  private View viewWarn;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or has
   * the wrong type, so binding fails on the first such lookup.
   */
  public GatewayVentilatorControlFragment_ViewBinding(final GatewayVentilatorControlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Several humidity fields are bound to ids named for temperature, which lets this screen reuse
    // the thermostat layout.
    target.llSubSettingLayout = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_990rch, "field 'llSubSettingLayout'", LinearLayout.class);
    target.llHumidifierLayout = Utils.findRequiredViewAsType(source, R.id.ll_humidifier_state, "field 'llHumidifierLayout'", LinearLayout.class);
    target.ivAway = Utils.findRequiredViewAsType(source, R.id.iv_away_mode, "field 'ivAway'", ImageView.class);
    target.llAway = Utils.findRequiredViewAsType(source, R.id.ll_away, "field 'llAway'", LinearLayout.class);
    target.flSlide = Utils.findRequiredViewAsType(source, R.id.fl_slide_switch, "field 'flSlide'", FrameLayout.class);
    target.tvHumidifierStatus = Utils.findRequiredViewAsType(source, R.id.tv_humidifier_status, "field 'tvHumidifierStatus'", TextView.class);
    target.ivHumidifierStatus = Utils.findRequiredViewAsType(source, R.id.iv_humidifier_status, "field 'ivHumidifierStatus'", ImageView.class);
    target.tvTargetHumidifier = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature, "field 'tvTargetHumidifier'", TextView.class);
    target.ivTargetUnit = Utils.findRequiredViewAsType(source, R.id.iv_temperature_unit, "field 'ivTargetUnit'", ImageView.class);
    target.tvTargerTag = Utils.findRequiredViewAsType(source, R.id.tv_target_temperature_tag, "field 'tvTargerTag'", TextView.class);
    target.tvCurrentTemp = Utils.findRequiredViewAsType(source, R.id.tv_current_temperature, "field 'tvCurrentTemp'", TextView.class);
    target.tvCurrentHumidifier = Utils.findRequiredViewAsType(source, R.id.tv_current_humidifier, "field 'tvCurrentHumidifier'", TextView.class);
    // The debounced listener drops a tap that arrives before the previous tap's re-enable step has
    // run, which prevents a double tap from opening the popup twice.
    view = Utils.findRequiredView(source, R.id.ll_humidifier, "method 'onClick'");
    viewHumidifier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap on the warning row reaches onClick and, from there, presenter.refreshData.
    view = Utils.findRequiredView(source, R.id.ll_warn, "method 'onClick'");
    viewWarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; fields are cleared first, then listeners,
   * and only then is super.unbind called.
   */
  @Override
  public void unbind() {
    GatewayVentilatorControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubSettingLayout = null;
    target.llHumidifierLayout = null;
    target.ivAway = null;
    target.llAway = null;
    target.flSlide = null;
    target.tvHumidifierStatus = null;
    target.ivHumidifierStatus = null;
    target.tvTargetHumidifier = null;
    target.ivTargetUnit = null;
    target.tvTargerTag = null;
    target.tvCurrentTemp = null;
    target.tvCurrentHumidifier = null;

    // Removing the listeners drops their references to the fragment, which they captured as a
    // final local.
    viewHumidifier.setOnClickListener(null);
    viewHumidifier = null;
    viewWarn.setOnClickListener(null);
    viewWarn = null;

    super.unbind();
  }
}
