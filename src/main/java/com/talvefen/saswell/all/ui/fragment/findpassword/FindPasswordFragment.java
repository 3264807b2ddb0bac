/*
 * Hosts a password-recovery screen with one e-mail input and a submit button.
 * FindPasswordFragment_ViewBinding fills etEmail and ivEnterEmail, routes taps to onClick and
 * routes touches on the root layout to onTouch. initViews relies on etEmail being bound already.
 * onClick hands the back and submit buttons to the presenter, and getEmail returns the entered
 * address, trimmed, through the view interface.
 */
package com.talvefen.saswell.all.ui.fragment.findpassword;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

import app.base.ModelView;
import app.device.control.base.DeviceControlPresenter;
import app.device.control.base.DeviceControlView;
import app.passwordrecovery.ForgetPasswordPresenter;

/**
 * Screen for requesting a password reset by e-mail; the presenter type comes from createPresenter(),
 * not from the generic parameter.
 */
public class FindPasswordFragment extends BaseStatusBarFragment<DeviceControlPresenter> implements DeviceControlView {


    /**
     * Both view fields are assigned by FindPasswordFragment_ViewBinding and set back to null by
     * its unbind, so they hold views only between the two.
     */
    EditText etEmail;
    ImageView ivEnterEmail;

    @Override
    public ModelView createPresenter() {
        return ForgetPasswordPresenter.create();
    }

    public static FindPasswordFragment newInstance() {
        return new FindPasswordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_password;
    }

    @Override
    protected String getTitle2() {
        return getString(R.string.forget_password_title);
    }


    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);


        // Highlight the e-mail icon while the input has focus
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // ivEnterEmail is set to null when the bindings are cleared, and this check skips
                // the highlight in that case.
                if (ivEnterEmail != null) {
                    ivEnterEmail.setSelected(hasFocus);
                }
            }
        });
    }

    public void onClick(View v) {
        // Only two IDs are handled; a tap from any other view falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_title_back:
                presenter.back();
                break;
            case R.id.btn_find_passwd_email:
                presenter.findPassword();
                break;
        }
    }

    // Touching outside the inputs hides the keyboard first
    public boolean onTouch(View v, MotionEvent event) {
        if (getActivity().getCurrentFocus() != null) {
            hideSoftInput();
            // Consuming the touch keeps it from reaching the activity while the keyboard is
            // hidden; with nothing focused the event goes to the activity instead.
            return true;
        }
        return getActivity().onTouchEvent(event);
    }

    @Override
    public String getEmail() {
        // Surrounding whitespace is removed, so an input of only spaces yields an empty string.
        return etEmail.getText().toString().trim();
    }
}
