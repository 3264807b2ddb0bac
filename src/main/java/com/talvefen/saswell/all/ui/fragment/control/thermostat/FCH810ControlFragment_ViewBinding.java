/*
 * Connects FCH810ControlFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and routes taps on the mode, fan and program rows to the
 * fragment's onClick. The parent binding runs first for the shared base views. unbind reverses
 * every step, clearing the fragment's fields and the click listeners, and may run only once.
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

public class FCH810ControlFragment_ViewBinding extends BaseControlFragment_ViewBinding {
  private FCH810ControlFragment target;

  /**
   * The row views are kept here so that unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View llModeView;

  private View llFanView;

  private View llProgramView;

  public FCH810ControlFragment_ViewBinding(final FCH810ControlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.llSubSetting810FCH = Utils.findRequiredViewAsType(source, R.id.ll_sub_setting_810_fch, "field 'llSubSetting810FCH'", LinearLayout.class);
    target.ivProgram810FCH = Utils.findRequiredViewAsType(source, R.id.iv_program_810_fch, "field 'ivProgram810FCH'", ImageView.class);
    target.tvProgram810FCH = Utils.findRequiredViewAsType(source, R.id.tv_program_810_fch, "field 'tvProgram810FCH'", TextView.class);
    target.ivMode810FCH = Utils.findRequiredViewAsType(source, R.id.iv_mode_810_fch, "field 'ivMode810FCH'", ImageView.class);
    target.tvMode810FCH = Utils.findRequiredViewAsType(source, R.id.tv_mode_810_fch, "field 'tvMode810FCH'", TextView.class);
    target.ivFan810FCH = Utils.findRequiredViewAsType(source, R.id.iv_fan_mode_810_fch, "field 'ivFan810FCH'", ImageView.class);
    target.tvFan810FCH = Utils.findRequiredViewAsType(source, R.id.tv_fan_mode_810_fch, "field 'tvFan810FCH'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mode_810_fch, "method 'onClick'");
    llModeView = view;
    // The debouncing listener drops a second tap that arrives before it re-arms, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan_810_fch, "method 'onClick'");
    llFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_program_810_fch, "method 'onClick'");
    llProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FCH810ControlFragment target = this.target;
    // target is set to null at once, so a second unbind fails here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubSetting810FCH = null;
    target.ivProgram810FCH = null;
    target.tvProgram810FCH = null;
    target.ivMode810FCH = null;
    target.tvMode810FCH = null;
    target.ivFan810FCH = null;
    target.tvFan810FCH = null;

    // Removing the listeners drops the inner classes' references to the fragment, so the views no
    // longer hold it.
    llModeView.setOnClickListener(null);
    llModeView = null;
    llFanView.setOnClickListener(null);
    llFanView = null;
    llProgramView.setOnClickListener(null);
    llProgramView = null;

    // Parent cleanup runs last, the reverse of the constructor, which bound the parent first.
    super.unbind();
  }
}
