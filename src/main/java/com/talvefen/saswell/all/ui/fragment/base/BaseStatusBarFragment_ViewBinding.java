/*
 * ButterKnife binding for BaseStatusBarFragment. The constructor looks up the title bar container
 * and the title text view in the fragment's root view, failing if either id is missing or has the
 * wrong type, and unbind clears them. Subclass bindings run this constructor and this unbind
 * through super.
 */
package com.talvefen.saswell.all.ui.fragment.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;

public class BaseStatusBarFragment_ViewBinding implements Unbinder {
  private BaseStatusBarFragment target;

  public BaseStatusBarFragment_ViewBinding(BaseStatusBarFragment target, View source) {
    this.target = target;

    target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseStatusBarFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSubTitle = null;
    target.tvTitle = null;
  }
}
