/*
 * Wires a RegisterFragment to its inflated layout. The constructor looks up each required view,
 * stores it in the fragment's package-private fields and routes clicks and touches to the
 * fragment's onClick and onTouch. Views that carry listeners are also kept here so unbind can
 * detach them. The constructor must run before the fragment reads its view fields. unbind works
 * once, and a second call throws.
 */
package com.talvefen.saswell.all.ui.fragment.register;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class RegisterFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind, which uses its null value to detect a second
     * unbind.
     */
    private RegisterFragment target;

    /**
     * Listener-bearing views are kept only so unbind can remove their listeners; the fragment's
     * own icon fields are cleared separately.
     */
    private View viewShowEnterPassword;
    private View viewShowVerifyPassword;
    private View viewTitleBack;
    private View viewRegister;
    private View viewServiceAgreement;
    private View viewPrivatePolicy;
    private View viewRegisterLayout;

    /**
     * Lint's ClickableViewAccessibility warning is suppressed because a touch listener is set on
     * the root layout without a matching performClick call.
     */
    @SuppressLint("ClickableViewAccessibility")
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type. A layout change therefore fails at bind time
        // rather than as a later NullPointerException.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etVerifyPssword = Utils.findRequiredViewAsType(source, R.id.et_verify_pssword, "field 'etVerifyPssword'", EditText.class);
        View view;
        // The eye icon is both a field and a click source: the plain view is looked up once, cast
        // for the field and kept for unbind. DebouncingOnClickListener drops repeat clicks that
        // arrive before the first has been handled, so one tap toggles visibility only once.
        view = Utils.findRequiredView(source, R.id.iv_show_enter_password, "field 'ivShowEnterPassword' and method 'onClick'");
        target.ivShowEnterPassword = Utils.castView(view, R.id.iv_show_enter_password, "field 'ivShowEnterPassword'", ImageView.class);
        viewShowEnterPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_verify_password, "field 'ivShowVerifyPassword' and method 'onClick'");
        target.ivShowVerifyPassword = Utils.castView(view, R.id.iv_show_verify_password, "field 'ivShowVerifyPassword'", ImageView.class);
        viewShowVerifyPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three icons change selection only on focus, so they get no listener and need no
        // stored view.
        target.ivEnterEmail = Utils.findRequiredViewAsType(source, R.id.iv_enter_email, "field 'ivEnterEmail'", ImageView.class);
        target.ivEnterPassword = Utils.findRequiredViewAsType(source, R.id.iv_enter_password, "field 'ivEnterPassword'", ImageView.class);
        target.ivVerifyPassword = Utils.findRequiredViewAsType(source, R.id.iv_verify_password, "field 'ivVerifyPassword'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_agreement, "method 'onClick'");
        viewServiceAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.private_policy, "method 'onClick'");
        viewPrivatePolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The root layout's touch listener returns the fragment's result directly, so returning
        // true from onTouch consumes the event.
        view = Utils.findRequiredView(source, R.id.ll_register, "method 'onTouch'");
        viewRegisterLayout = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and then nulling target first makes a second unbind throw instead of touching
        // cleared fields.
        RegisterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etEmail = null;
        target.etPassword = null;
        target.etVerifyPssword = null;
        target.ivShowEnterPassword = null;
        target.ivShowVerifyPassword = null;
        target.ivEnterEmail = null;
        target.ivEnterPassword = null;
        target.ivVerifyPassword = null;

        // Listeners are removed before the references are dropped so the views no longer hold
        // anonymous classes that reach the fragment.
        viewShowEnterPassword.setOnClickListener(null);
        viewShowEnterPassword = null;

        viewShowVerifyPassword.setOnClickListener(null);
        viewShowVerifyPassword = null;

        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;

        viewRegister.setOnClickListener(null);
        viewRegister = null;

        viewServiceAgreement.setOnClickListener(null);
        viewServiceAgreement = null;

        viewPrivatePolicy.setOnClickListener(null);
        viewPrivatePolicy = null;

        viewRegisterLayout.setOnTouchListener(null);
        viewRegisterLayout = null;

        // The parent's unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
