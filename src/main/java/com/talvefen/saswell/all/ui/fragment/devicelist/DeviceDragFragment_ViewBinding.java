/*
 * Wires DeviceDragFragment's title bar and list views from its layout and undoes that in unbind.
 * The constructor lets the base binding run, then assigns each required view by id, failing with
 * an exception naming the field if one is missing or of the wrong type. The back icon also gets a
 * debounced listener that calls the fragment's onClick, and its view is kept here so unbind can
 * remove that listener after the fragment's field is cleared. A second unbind throws.
 */
package com.talvefen.saswell.all.ui.fragment.devicelist;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class DeviceDragFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private DeviceDragFragment target;

  private View viewIvTitleBack;

  public DeviceDragFragment_ViewBinding(final DeviceDragFragment target, View source) {
    super(target, source);
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    viewIvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceDragFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
          // Cleared first so that any later unbind hits the guard above.
          this.target = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.appbar = null;
      target.recycler = null;
      this.viewIvTitleBack.setOnClickListener(null);
      this.viewIvTitleBack = null;
      super.unbind();
    }
  }
}
