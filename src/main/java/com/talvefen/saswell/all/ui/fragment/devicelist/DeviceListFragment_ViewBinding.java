/*
 * Connects DeviceListFragment's list view and title icons to its layout and disconnects them in
 * unbind. After the base binding runs, the list is assigned by id, and the more icon is both
 * assigned and given a debounced listener that calls the fragment's onClick. A missing or wrongly
 * typed view stops binding with an exception naming it.
 */
package com.talvefen.saswell.all.ui.fragment.devicelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class DeviceListFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private DeviceListFragment target;

  private View viewIvTitleMore;

  private View viewIvTitleBack;

  public DeviceListFragment_ViewBinding(final DeviceListFragment target, View source) {
    super(target, source);
    this.target = target;
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_more, "field 'ivTitleMore' and method 'onClick'");
    target.ivTitleMore = Utils.castView(view, R.id.iv_title_more, "field 'ivTitleMore'", ImageView.class);
    viewIvTitleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
    // The back icon is bound only for its click and has no fragment field, so onClick still
    // receives it and tells it apart by id.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    viewIvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }

    });
  }

  @Override
  public void unbind() {
    DeviceListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
          // Cleared first so a repeated unbind throws at the guard; the saved views let both
          // listeners be removed.
          this.target = null;
      target.rvDeviceList = null;
      target.ivTitleMore = null;
      this.viewIvTitleMore.setOnClickListener(null);
      this.viewIvTitleMore = null;
      this.viewIvTitleBack.setOnClickListener(null);
      this.viewIvTitleBack = null;
      super.unbind();
    }
  }
}
