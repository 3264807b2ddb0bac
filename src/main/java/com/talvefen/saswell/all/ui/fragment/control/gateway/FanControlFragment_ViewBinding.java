/*
 * Connects the fragment's view fields and clicks to its layout. The constructor looks up each
 * required view by id and assigns it to the fragment field. Ten clickable views receive a listener
 * that forwards to FanControlFragment.onClick, which has a case for each of these ten ids. unbind
 * undoes all of this: it nulls the fragment fields and removes every listener. It can run only
 * once per binding.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

public class FanControlFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private FanControlFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View cbAwayView;
  private View titleBackView;
  private View changeFanStatusView;
  private View settingOneView;
  private View settingTwoView;
  private View cancelSettingView;
  private View confirmSettingView;
  private View fanSettingView;
  private View settingOptimalView;
  private View fanProgramView;

  public FanControlFragment_ViewBinding(final FanControlFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type, so layout changes surface when the view is created.
    target.llFanSetting = Utils.findRequiredViewAsType(source, R.id.ll_fan_hide_setting, "field 'llFanSetting'", LinearLayout.class);
    target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
    target.ivStatusOne = Utils.findRequiredViewAsType(source, R.id.fan_status_one, "field 'ivStatusOne'", ImageView.class);
    target.ivStatusTwo = Utils.findRequiredViewAsType(source, R.id.fan_status_two, "field 'ivStatusTwo'", ImageView.class);
    target.ivStatusThree = Utils.findRequiredViewAsType(source, R.id.fan_status_three, "field 'ivStatusThree'", ImageView.class);
    target.ivStatusFour = Utils.findRequiredViewAsType(source, R.id.fan_status_four, "field 'ivStatusFour'", ImageView.class);
    target.ivStatusFive = Utils.findRequiredViewAsType(source, R.id.fan_status_five, "field 'ivStatusFive'", ImageView.class);
    target.ivStatusSix = Utils.findRequiredViewAsType(source, R.id.fan_status_six, "field 'ivStatusSix'", ImageView.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_fan_setting, "field 'rlSetting'", RelativeLayout.class);
    target.barFanSetBar = Utils.findRequiredViewAsType(source, R.id.bar_set_fan_value, "field 'barFanSetBar'", SeekBar.class);
    target.llSubSetting = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_991_rch, "field 'llSubSetting'", LinearLayout.class);
    target.tvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_fan_setting_title, "field 'tvSettingTitle'", TextView.class);
    target.tvOptimalValue = Utils.findRequiredViewAsType(source, R.id.tv_optimal_value, "field 'tvOptimalValue'", TextView.class);
    target.tvOneSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_one_speed_value, "field 'tvOneSpeedValue'", TextView.class);
    target.tvTwoSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_two_speed_value, "field 'tvTwoSpeedValue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.sub_setting_tv, "field 'tvSetting'", TextView.class);
    target.slideSwitchView = Utils.findRequiredViewAsType(source, R.id.slide_switch_view, "field 'slideSwitchView'", SlideSwitchView.class);
    // cb_fan_auto is both a field and a click target, so it is looked up once as a plain View,
    // then cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.cb_fan_auto, "field 'cbAway' and method 'onClick'");
    target.cbAway = Utils.castView(view, R.id.cb_fan_auto, "field 'cbAway'", CheckBox.class);
    cbAwayView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // double tap reaches onClick only once; this matters for the cycle and toggle cases there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAway = Utils.findRequiredViewAsType(source, R.id.tv_away, "field 'tvAway'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_fan_status, "method 'onClick'");
    changeFanStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_one, "method 'onClick'");
    settingOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_two, "method 'onClick'");
    settingTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_setting, "method 'onClick'");
    cancelSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_setting, "method 'onClick'");
    confirmSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The clickable settings row uses ll_fan_setting, while the llFanSetting field was bound to
    // ll_fan_hide_setting above.
    view = Utils.findRequiredView(source, R.id.ll_fan_setting, "method 'onClick'");
    fanSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_optimal, "method 'onClick'");
    settingOptimalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan_program, "method 'onClick'");
    fanProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FanControlFragment target = this.target;
    // A second unbind throws IllegalStateException, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views whose layout has been destroyed.
    target.llFanSetting = null;
    target.llSubTitle = null;
    target.ivStatusOne = null;
    target.ivStatusTwo = null;
    target.ivStatusThree = null;
    target.ivStatusFour = null;
    target.ivStatusFive = null;
    target.ivStatusSix = null;
    target.rlSetting = null;
    target.barFanSetBar = null;
    target.llSubSetting = null;
    target.tvSettingTitle = null;
    target.tvOptimalValue = null;
    target.tvOneSpeedValue = null;
    target.tvTwoSpeedValue = null;
    target.tvTitle = null;
    target.tvSetting = null;
    target.slideSwitchView = null;
    target.cbAway = null;
    target.tvAway = null;

    // Each listener is removed before its reference is dropped, so a late click cannot call
    // onClick on a fragment whose fields are already null.
    cbAwayView.setOnClickListener(null);
    cbAwayView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    changeFanStatusView.setOnClickListener(null);
    changeFanStatusView = null;
    settingOneView.setOnClickListener(null);
    settingOneView = null;
    settingTwoView.setOnClickListener(null);
    settingTwoView = null;
    cancelSettingView.setOnClickListener(null);
    cancelSettingView = null;
    confirmSettingView.setOnClickListener(null);
    confirmSettingView = null;
    fanSettingView.setOnClickListener(null);
    fanSettingView = null;
    settingOptimalView.setOnClickListener(null);
    settingOptimalView = null;
    fanProgramView.setOnClickListener(null);
    fanProgramView = null;
  }
}
