/*
 * Binds BaseHistoryFragment's range radio group, its four buttons and the chart to their ids. It
 * also wires the title back button with a debouncing listener that forwards to target.onClick.
 * unbind nulls those fields and removes the listener before the superclass releases its own
 * bindings, and it throws if called twice.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;
import com.talvefen.saswell.all.ui.view.HistoryChartView;

public class BaseHistoryFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private BaseHistoryFragment target;

  private View titleBackView;

  public BaseHistoryFragment_ViewBinding(final BaseHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    target.rbYear = Utils.findRequiredViewAsType(source, R.id.rb_year, "field 'rbYear'", RadioButton.class);
    target.historyChartView = Utils.findRequiredViewAsType(source, R.id.history_chart_view, "field 'historyChartView'", HistoryChartView.class);
    // The back button is looked up only for its click listener; the view is kept so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseHistoryFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgHistory = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.rbYear = null;
    target.historyChartView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    super.unbind();
  }
}
