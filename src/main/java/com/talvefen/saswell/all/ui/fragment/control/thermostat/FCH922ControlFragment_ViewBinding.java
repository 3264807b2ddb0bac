/*
 * Connects FCH922ControlFragment to its inflated layout. After the parent binding runs, the
 * constructor looks up each view by id into the fragment's fields and routes taps on the more,
 * mode and fan rows to the fragment's onClick. The more row is looked up once and used both as a
 * typed field and as a click target. unbind clears the fields and listeners and may run only once.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment_ViewBinding;

public class FCH922ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private FCH922ControlFragment target;

  /**
   * The row views are kept so that unbind can remove their listeners.
   */
  private View llMoreView;

  private View llModeView;

  private View llFanView;

  public FCH922ControlFragment_ViewBinding(final FCH922ControlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, with the quoted text naming the field.
    target.llSubSetting922FCH = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_922_fch, "field 'llSubSetting922FCH'", LinearLayout.class);
    target.ivMore922FCH = Utils.findRequiredViewAsType(source, R.id.iv_more_922_fch, "field 'ivMore922FCH'", ImageView.class);
    target.tvMore922FCH = Utils.findRequiredViewAsType(source, R.id.tv_more_922_fch, "field 'tvMore922FCH'", TextView.class);
    target.ivMode922FCH = Utils.findRequiredViewAsType(source, R.id.iv_mode_922_fch, "field 'ivMode922FCH'", ImageView.class);
    target.tvMode922FCH = Utils.findRequiredViewAsType(source, R.id.tv_mode_922_fch, "field 'tvMode922FCH'", TextView.class);
    target.ivFan922FCH = Utils.findRequiredViewAsType(source, R.id.iv_fan_mode_922_fch, "field 'ivFan922FCH'", ImageView.class);
    target.tvFan922FCH = Utils.findRequiredViewAsType(source, R.id.tv_fan_mode_922_fch, "field 'tvFan922FCH'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_922_fch, "field 'llMore922FCH' and method 'onClick'");
    // castView reuses the view already found and checks that it is a LinearLayout, so the more row
    // is not looked up twice.
    target.llMore922FCH = Utils.castView(view, R.id.ll_more_922_fch, "field 'llMore922FCH'", LinearLayout.class);
    llMoreView = view;
    // The debouncing listener drops a quick second tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mode_922_fch, "method 'onClick'");
    llModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan_922_fch, "method 'onClick'");
    llFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FCH922ControlFragment target = this.target;
    // target is set to null at once, so a second unbind throws here rather than touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubSetting922FCH = null;
    target.ivMore922FCH = null;
    target.tvMore922FCH = null;
    target.ivMode922FCH = null;
    target.tvMode922FCH = null;
    target.ivFan922FCH = null;
    target.tvFan922FCH = null;
    // llMoreView below points to the same view as llMore922FCH and has its listener detached
    // separately.
    target.llMore922FCH = null;

    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llModeView.setOnClickListener(null);
    llModeView = null;
    llFanView.setOnClickListener(null);
    llFanView = null;

    // Parent cleanup runs last, the reverse of the constructor.
    super.unbind();
  }
}
