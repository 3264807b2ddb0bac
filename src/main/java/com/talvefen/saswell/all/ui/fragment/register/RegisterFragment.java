/*
 * Drives a sign-up screen that collects an e-mail and a password typed twice, and hands those
 * values to the presenter through getter methods. It also switches each password field between
 * masked and plain text. The generated binding class fills the view fields and routes clicks and
 * touches here. onClick turns eye-icon toggles, the back arrow and the register button into
 * presenter calls, and opens two legal pages in an external app. onTouch hides the keyboard
 * whenever something holds focus.
 */
package com.talvefen.saswell.all.ui.fragment.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import util.LogUtil;

import app.base.ModelView;
import app.device.control.settings.SettingsPresenter;
import app.device.control.settings.SettingsView;
import app.register.RegisterPresenter;

import util.ResourceUtil;
import util.ToastUtil;

/**
 * Register screen: e-mail, password and its confirmation.
 */
public class RegisterFragment extends BaseStatusBarFragment<SettingsPresenter> implements SettingsView {
    EditText etEmail;
    EditText etPassword;
    EditText etVerifyPssword;
    ImageView ivShowEnterPassword;
    ImageView ivShowVerifyPassword;
    ImageView ivEnterEmail;
    ImageView ivEnterPassword;
    ImageView ivVerifyPassword;



    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public String getVerifyPassword() {
        // Trimmed, so surrounding spaces never reach the presenter.
        return etVerifyPssword.getText().toString().trim();
    }

    @Override
    public void hidePassword() {
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected String getTitle2() {
        return ResourceUtil.getString(R.string.register_title);
    }

    @Override
    public ModelView createPresenter() {
        return RegisterPresenter.create();
    }

    @Override
    public void initViews(final View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);

        // Both password fields get the default typeface and a password mask here, so they open
        // masked before the user touches an eye icon.
        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());

        etVerifyPssword.setTypeface(Typeface.DEFAULT);
        etVerifyPssword.setTransformationMethod(new PasswordTransformationMethod());


        // Each focus listener marks the icon beside its field as selected only while that field
        // has focus, so the icon can be styled for the active field. The null checks skip icons
        // that unbind has already cleared.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ivEnterPassword != null) {
                    ivEnterPassword.setSelected(hasFocus);
                }
            }
        });
        etVerifyPssword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ivVerifyPassword != null) {
                    ivVerifyPassword.setSelected(hasFocus);
                }
            }
        });
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (ivEnterEmail != null) {
                    ivEnterEmail.setSelected(hasFocus);
                }
            }
        });
    }

    @Override
    public String getPassword() {
        // Trimmed, so a password with leading or trailing spaces is sent without them.
        return etPassword.getText().toString().trim();
    }

    @Override
    public void showVerifyPassword() {
        // Shows the confirm password as plain text; hideVerifyPassword masks it again.
        etVerifyPssword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void showPassword() {
        // Shows the password as plain text; hidePassword masks it again.
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void hideVerifyPassword() {
        etVerifyPssword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    @Override
    public String getEmail() {
        return etEmail.getText().toString().trim();
    }

    /**
     * Reached through the binding's click listeners. For an eye icon the selected flag is flipped
     * first and then read back, so the presenter gets the new state: an unselected icon becomes
     * selected and setPasswordVisible(true) is called, a selected one becomes unselected and false
     * is passed. The two legal entries go to openBrowser with the fragment's context, while back
     * and register are left entirely to the presenter.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_enter_password:
                ivShowEnterPassword.setSelected(!ivShowEnterPassword.isSelected());
                presenter.setPasswordVisible(ivShowEnterPassword.isSelected());
                break;
            case R.id.iv_show_verify_password:
                ivShowVerifyPassword.setSelected(!ivShowVerifyPassword.isSelected());
                presenter.setVerifyPasswordVisible(ivShowVerifyPassword.isSelected());
                break;
            case R.id.private_policy:
                openBrowser(context,"http://www.vendor.example/view.php?id=575");
                break;
            case R.id.service_agreement:
                openBrowser(context,"http://www.vendor.example/view.php?id=574");
                break;
            case R.id.iv_title_back:
                presenter.back();
                break;
            case R.id.btn_register:
                presenter.register();
                break;

        }
    }

    /**
     * 打开网页
     * @param context
     * @param url
     */
    public static void openBrowser(Context context, final String url) {
        // Builds an ACTION_VIEW intent for the address and launches it only when resolveActivity
        // finds a handler. Otherwise it shows a toast rather than letting startActivity throw
        // ActivityNotFoundException. The launch goes through a chooser so the user picks the app,
        // and resolveActivity is called a second time only to log the handling class name.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtil.debug("mira = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtil.show("链接错误或无浏览器");
        }
    }

    /**
     * Bound to the root layout's touch listener. While any view in the activity holds focus, the
     * soft keyboard is hidden and the touch is consumed by returning true. Otherwise the event
     * goes to the activity's onTouchEvent and that result is returned.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (getActivity().getCurrentFocus() != null) {
            hideSoftInput();
            return true;
        }
        return getActivity().onTouchEvent(event);
    }
}
