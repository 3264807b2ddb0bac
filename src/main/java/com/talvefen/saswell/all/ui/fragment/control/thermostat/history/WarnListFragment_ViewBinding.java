/*
 * Binds WarnListFragment's title views. The constructor looks up the back button, title text and
 * subtitle container, stores them in the fragment's fields, and routes back-button clicks to
 * onClick through a debouncing listener. unbind nulls the fields and detaches the listener, and a
 * second unbind throws.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;

public class WarnListFragment_ViewBinding implements Unbinder {
  private WarnListFragment target;

  private View ivTitleBackView;

  public WarnListFragment_ViewBinding(final WarnListFragment target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once and then cast, because it serves both as the ivTitleBack
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WarnListFragment target = this.target;
    // target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.llSubTitle = null;

    // Removing the listener drops the reference to the fragment held by the anonymous click
    // handler.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
