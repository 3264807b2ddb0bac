/*
 * Validates a registration form of password, verify password and email, and submits it to the
 * model. register walks every combination of empty and filled fields, and each combination either
 * returns with a toast or passes the length, match and email checks. On success the new user name
 * and password go back to the calling screen as a RESULT_OK bundle before this screen is popped.
 * The two visibility setters only forward their flag to the matching show or hide call on the
 * view.
 */
package app.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvefen.saswell.all.R;

import app.account.register.RegisterManager;
import app.device.control.settings.SettingsPresenter;
import app.device.control.settings.SettingsService;

import util.EmailValidator;
import util.ResourceUtil;

/**
 * Registration screen presenter.
 */
public class RegisterPresenter extends SettingsPresenter {

    public static RegisterPresenter create() {
        return new RegisterPresenter();
    }

    @Override
    public SettingsService createModel() {
        return RegisterManager.create();
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void setVerifyPasswordVisible(boolean visible) {
        if (visible) {
            view.showVerifyPassword();
        } else {
            view.hideVerifyPassword();
        }
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        if (visible) {
            view.showPassword();
        } else {
            view.hidePassword();
        }
    }

    @Override
    public void back() {
        view.hideSoftInput();
        view.pop();
    }

    @Override
    public void register() {


        // All three fields are read once; each branch below either returns with a toast or falls
        // through to the register call.
        final String password = view.getPassword();
        final String verifyPassword = view.getVerifyPassword();
        final String email = view.getEmail();

        if (((!TextUtils.isEmpty(password)) && (!TextUtils.isEmpty(verifyPassword)) && (TextUtils.isEmpty(email)))/*只输入密码和验证密码*/) {
            // Passwords only: both must be 6 to 16 characters and equal, then registration
            // proceeds with an empty email; "abc12" fails the length check, and "abcdef" against
            // "abcdeg" fails the match.
            if (password.length() < 6 || password.length() > 16) {
                view.showToast(ResourceUtil.getString(R.string.password_length_must_not_be_less_than_6_16));
                return;
            }
            if (!password.equals(verifyPassword)) {
                view.showToast(ResourceUtil.getString(R.string.two_password_not_match));
                return;
            }
        } else if ((!TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyPassword)&& !TextUtils.isEmpty(email))/*全输入*/) {
            // All three filled: the same length and match checks apply, then EmailValidator must
            // accept the email before registration proceeds.
            if (password.length() < 6 || password.length() > 16) {
                view.showToast(ResourceUtil.getString(R.string.password_length_must_not_be_less_than_6_16));
                return;
            }
            if (!password.equals(verifyPassword)) {
                view.showToast(ResourceUtil.getString(R.string.two_password_not_match));
                return;
            }
            if (!EmailValidator.isEmail(email)) {
                view.showToast(ResourceUtil.getString(R.string.register_failed_email_format_error));
                return;
            }
        } else if (TextUtils.isEmpty(password)&& TextUtils.isEmpty(verifyPassword) && TextUtils.isEmpty(email)) {/*全不输入*/
            // Nothing entered asks for a password.
            view.showToast(ResourceUtil.getString(R.string.password_can_not_null));
            return;
        } else if ( (!TextUtils.isEmpty(password)&& TextUtils.isEmpty(verifyPassword) && TextUtils.isEmpty(email)/*输入密码，其他都没输入*/)) {
            // A password without verification asks for the verify field; the next branch does the
            // same when an email was also typed.
            view.showToast((ResourceUtil.getString(R.string.please_enter_verify_password)));
            return;
        }  else if ((!TextUtils.isEmpty(password)&& TextUtils.isEmpty(verifyPassword) && !TextUtils.isEmpty(email)) /*输入密码和email*/) {
            view.showToast((ResourceUtil.getString(R.string.please_enter_verify_password)));
            return;
        }else if (!TextUtils.isEmpty(password)&& !TextUtils.isEmpty(verifyPassword) && TextUtils.isEmpty(email)/*输入密码和验证密码密码*/) {
            if (!password.equals(verifyPassword)) {
                view.showToast(ResourceUtil.getString(R.string.two_password_not_match));
                return;
            }else  {
                view.showToast(ResourceUtil.getString(R.string.password_can_not_null));
                return;
            }
        }
        else if (!TextUtils.isEmpty(password)&& !TextUtils.isEmpty(verifyPassword) && !TextUtils.isEmpty(email)/*输入密码和验证密码密码和邮箱*/) {
            if (!password.equals(verifyPassword)) {
                view.showToast(ResourceUtil.getString(R.string.two_password_not_match));
                return;
            }else  {
                view.showToast(ResourceUtil.getString(R.string.password_can_not_null));
                return;
            }
        }
        else if (TextUtils.isEmpty(password)&& TextUtils.isEmpty(verifyPassword) && !TextUtils.isEmpty(email)/*输入邮箱，不输密码*/) {
            // Email only: a bad format is reported first, otherwise the missing password is.
            if (!EmailValidator.isEmail(email)) {
                view.showToast(ResourceUtil.getString(R.string.register_failed_email_format_error));
            return;
            }else  {
                view.showToast(ResourceUtil.getString(R.string.password_can_not_null));
                return;
            }
        } else if (TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyPassword)) {
            // A verify entry without a password asks for the password.
            view.showToast(ResourceUtil.getString(R.string.password_can_not_null));
            return;
        }
        // Reached only after one of the first two branches passed, so password and verify are
        // equal and 6 to 16 long, and email is empty or valid.
        view.showProgress(ResourceUtil.getString(R.string.content_submit_register));

        view.hideSoftInput();

        // The e-mail is the account's user name.
        model.register(email, password, new RegisterManager.RegisterCallback() {
            @Override
            public void onSuccess(String userName, String password) {
                if (view != null) {
                    view.hideLoading();
                    // These keys match what LoginPresenter.onActivityResult reads, and the result
                    // is set before pop so the login form receives the new credentials.
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_user_name", userName);
                    bundle.putString("intent_user_password", password);
                    view.onFragmentResult(Activity.RESULT_OK, bundle);
                    view.showToast(ResourceUtil.getString(R.string.register_success));
                    view.pop();
                }
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    // On failure the screen stays open and shows the model's message.
                    view.hideLoading();
                    view.showToast(message);
                }
            }
        });
    }

}
