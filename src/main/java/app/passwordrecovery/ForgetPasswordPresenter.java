/*
 * Handles a password-reset request. findPassword reads the email from the view, stops with a toast
 * when it is empty, shows progress and asks the model to request a reset. Success hides the
 * keyboard and returns to the login fragment, while failure leaves the screen open with the
 * model's message.
 */
package app.passwordrecovery;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.login.LoginFragment;

import app.account.password.PasswordFinder;
import app.device.control.base.DeviceControlCallback;
import app.device.control.base.DeviceControlPresenter;

import util.ResourceUtil;

/**
 * Presenter for the forgot-password screen.
 */
public class ForgetPasswordPresenter extends DeviceControlPresenter {

    public static ForgetPasswordPresenter create() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public DeviceControlCallback createModel() {
        return PasswordFinder.create();
    }

    @Override
    public void onAttached() {

    }


    @Override
    public void back() {
        // The keyboard is hidden before popping back to the previous screen.
        view.hideSoftInput();
        view.pop();
    }

    @Override
    public void findPassword() {

        // The email is only checked for emptiness before it is sent.
        final String email = view.getEmail();

        // An empty address stops here with a toast and sends no request.
        if (email.isEmpty()) {
            view.showToast(ResourceUtil.getString(R.string.email_can_not_empty));
            return;
        }

        view.showProgress(ResourceUtil.getString(R.string.content_submit_find_password));

        model.requestPasswordReset(email, new PasswordFinder.PasswordResetCallback() {

            @Override
            public void onSuccess() {
                // The view may be gone when the reply arrives, in which case nothing is shown.
                if (view != null) {
                    view.hideLoading();
                    view.showToast(ResourceUtil.getString(R.string.find_password_success));
                    view.hideSoftInput();
                    // Success returns the fragment stack to the login screen.
                    view.popTo(LoginFragment.class, false);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showToast(message);
                }
            }
        });

    }


}
