/*
 * Binds LoginFragment to its layout with no base binding. The constructor stores five input and
 * label views in the fragment's fields. It attaches debouncing click listeners to seven views,
 * each forwarding to the fragment's onClick, and a touch listener on the root layout that forwards
 * to onTouch. unbind reverses every step once, clearing the fragment fields, each listener and
 * each stored view.
 */
package com.talvefen.saswell.all.ui.fragment.login;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginFragment target;

  /**
   * Each stored view is kept only so unbind can remove its listener later.
   */
  private View viewRegister;

  private View viewForget;

  private View viewWebPrivate;

  private View viewWebUser;

  private View viewLogin;

  private View viewDirect;

  private View viewRemember;

  private View viewLoginRoot;

  /**
   * The suppressed lint check concerns the root-layout touch listener, which does not call
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when an ID is absent
    // or has another type, so every ID below must exist in the inflated layout.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
    target.checkPrivate = Utils.findRequiredViewAsType(source, R.id.check_private, "field 'checkPrivate'", CheckBox.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    viewRegister = view;
    // Debouncing drops a click that arrives before the previous one is handled, which helps keep a
    // double tap from starting two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_web_private, "method 'onClick'");
    viewWebPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_web_user, "method 'onClick'");
    viewWebUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_direct, "method 'onClick'");
    viewDirect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remember, "method 'onClick'");
    viewRemember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onTouch'");
    viewLoginRoot = view;
    // The touch listener returns onTouch's result, so a true value stops the event at the root
    // layout.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call fails here rather than dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared before the listeners, so the fragment holds no bound views once
    // unbind returns.
    target.etUserName = null;
    target.etPassword = null;
    target.cbLogin = null;
    target.checkPrivate = null;
    target.tvVersion = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewWebPrivate.setOnClickListener(null);
    viewWebPrivate = null;
    viewWebUser.setOnClickListener(null);
    viewWebUser = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewDirect.setOnClickListener(null);
    viewDirect = null;
    viewRemember.setOnClickListener(null);
    viewRemember = null;
    viewLoginRoot.setOnTouchListener(null);
    // No super.unbind follows, because this binding implements Unbinder directly.
    viewLoginRoot = null;
  }
}
