/*
 * Binds the heat pump fragment's views in ButterKnife's generated form, with no binding
 * superclass. The constructor assigns sixteen fields by layout id and gives eight clickable views
 * a debounced listener. Every listener forwards to the same target.onClick, so the fragment must
 * tell the clicks apart by view id. unbind clears those same sixteen fields, detaches the eight
 * listeners, and throws if it is called a second time.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;

/**
 * Implements Unbinder directly, so nothing runs before or after these bindings.
 */
public class HeatPumpFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, and is checked there to reject a second call.
   */
  private HeatPumpFragment target;

  /**
   * Each of these eight views is kept only so that unbind can detach its listener.
   */
  private View viewTitleBack;

  private View viewCancelSetting;

  private View viewConfirmSetting;

  private View viewClose;

  private View viewOpen;

  private View viewHeat;

  private View viewCool;

  private View viewHeatCool;

  /**
   * The field lookups run before any listener is attached, so a missing id throws before any click
   * wiring exists.
   */
  public HeatPumpFragment_ViewBinding(final HeatPumpFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_heat_pump_list, "field 'rvListView'", RecyclerView.class);
    // The field named rvSetting holds a RelativeLayout for the settings panel, not a RecyclerView.
    target.rvSetting = Utils.findRequiredViewAsType(source, R.id.rl_heat_pump_setting, "field 'rvSetting'", RelativeLayout.class);
    target.llBarSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting_bar_style, "field 'llBarSetting'", LinearLayout.class);
    target.llHeatAndCool = Utils.findRequiredViewAsType(source, R.id.ll_heat_and_cool, "field 'llHeatAndCool'", LinearLayout.class);
    target.llSwitchSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting_swtich_style, "field 'llSwitchSetting'", LinearLayout.class);
    target.llModeSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting_mode_style, "field 'llModeSetting'", LinearLayout.class);
    // The seek bar and the text view that follows it make up the bar-style setting section.
    target.barSetValue = Utils.findRequiredViewAsType(source, R.id.bar_set_value, "field 'barSetValue'", SeekBar.class);
    target.tvBarValue = Utils.findRequiredViewAsType(source, R.id.tv_bar_value, "field 'tvBarValue'", TextView.class);
    // The close, open and mode images are bound only as fields; the taps are taken by the matching
    // text ids further down.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.ivHeatAndCool = Utils.findRequiredViewAsType(source, R.id.iv_heat_cool_open, "field 'ivHeatAndCool'", ImageView.class);
    target.ivHeat = Utils.findRequiredViewAsType(source, R.id.iv_heat, "field 'ivHeat'", ImageView.class);
    target.ivCool = Utils.findRequiredViewAsType(source, R.id.iv_cool, "field 'ivCool'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_heat_pump_setting_title, "field 'tvSetting'", TextView.class);
    // The title back arrow is the first of eight views that all route to one onClick.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel and confirm buttons of the settings panel each get their own debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel_setting, "method 'onClick'");
    viewCancelSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_setting, "method 'onClick'");
    viewConfirmSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close and open labels route to onClick, while ivClose and ivOpen are left for the
    // fragment to update.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The heat, cool and heat-and-cool labels are the clickable parts of the mode selector bound
    // above.
    view = Utils.findRequiredView(source, R.id.tv_heat, "method 'onClick'");
    viewHeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cool, "method 'onClick'");
    viewCool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heat_cool, "method 'onClick'");
    viewHeatCool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Taking a local copy and setting target to null first means a repeated call fails at the guard
   * instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    HeatPumpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the fragment must not read them
    // once unbind has run.
    target.tvTitle = null;
    target.llSubTitle = null;
    target.rvListView = null;
    target.rvSetting = null;
    target.llBarSetting = null;
    target.llHeatAndCool = null;
    target.llSwitchSetting = null;
    target.llModeSetting = null;
    target.barSetValue = null;
    target.tvBarValue = null;
    target.ivClose = null;
    target.ivOpen = null;
    target.ivHeatAndCool = null;
    target.ivHeat = null;
    target.ivCool = null;
    target.tvSetting = null;

    // Detaching each listener removes its captured reference to the fragment.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCancelSetting.setOnClickListener(null);
    viewCancelSetting = null;
    viewConfirmSetting.setOnClickListener(null);
    viewConfirmSetting = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewHeat.setOnClickListener(null);
    viewHeat = null;
    viewCool.setOnClickListener(null);
    viewCool = null;
    viewHeatCool.setOnClickListener(null);
    viewHeatCool = null;
  }
}
