/*
 * Wires ForgetPasswordFragment's back button and e-mail row to its onClick through debouncing
 * click listeners, and removes both listeners again in unbind. No view is stored in the fragment's
 * fields, so unbind only has to clear this class's own references.
 */
package com.talvefen.saswell.all.ui.fragment.findpassword;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class ForgetPasswordFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  private ForgetPasswordFragment target;

  private View viewTitleBack;

  private View viewFindPasswdEmail;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this ID, so both views must exist in the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find_passwd_email, "method 'onClick'");
    viewFindPasswdEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // Calling unbind twice fails here rather than dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewFindPasswdEmail.setOnClickListener(null);
    viewFindPasswdEmail = null;

    // The base binding is released only after this class's listeners are removed.
    super.unbind();
  }
}
