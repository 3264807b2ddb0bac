/*
 * Connects FindPasswordFragment to its inflated layout. The constructor looks up each required
 * view by ID, stores the input and the icon in the fragment's fields, and attaches listeners that
 * forward clicks to onClick and root-layout touches to onTouch. unbind reverses every step and may
 * run only once per binding.
 */
package com.talvefen.saswell.all.ui.fragment.findpassword;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class FindPasswordFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private FindPasswordFragment target;

  private View viewTitleBack;

  private View viewFindPasswdEmail;

  private View viewFindPassword;

  @SuppressLint("ClickableViewAccessibility")
  public FindPasswordFragment_ViewBinding(final FindPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing from the layout or the view has another
    // type, so a layout change breaks construction at once.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.ivEnterEmail = Utils.findRequiredViewAsType(source, R.id.iv_enter_email, "field 'ivEnterEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    viewTitleBack = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not fire the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_passwd_email, "method 'onClick'");
    viewFindPasswdEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_password, "method 'onTouch'");
    viewFindPassword = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.ivEnterEmail = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewFindPasswdEmail.setOnClickListener(null);
    viewFindPasswdEmail = null;
    viewFindPassword.setOnTouchListener(null);
    viewFindPassword = null;

    // The base binding releases its own views after this class has released its own.
    super.unbind();
  }
}
