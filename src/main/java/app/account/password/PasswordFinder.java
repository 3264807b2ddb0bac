/*
 * Requests a password reset for an email through the inherited presenter and reports the result to
 * a caller callback, translating numeric error codes into localized messages. Success carries no
 * data, and failure always carries a non-null message.
 */
package app.account.password;

import com.talvefen.saswell.all.R;

import app.base.BasePresenter;
import app.device.control.base.DeviceControlCallback;
import app.forgot.ForgotPasswordListener;
import util.ResourceUtil;

public class PasswordFinder extends BasePresenter implements DeviceControlCallback {

    /**
     * Null callbacks are allowed, and both outcomes are then dropped.
     */
    public interface PasswordResetCallback {
        void onSuccess();

        void onFailure(String string);
    }


    public static PasswordFinder create() {
        return new PasswordFinder();
    }

    @Override
    public void requestPasswordReset(String email, final PasswordResetCallback callback) {
        presenter.requestPasswordReset(email, new ForgotPasswordListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int failedCode) {
                String string = null;
                // Each known code picks a message resource. Code 1000 has no break and falls into
                // default, which keeps the network-error text.
                switch (failedCode) {
                    case 20004:
                        string = ResourceUtil.getString(R.string.email_format_error);
                        break;
                    case 20014:
                        string = ResourceUtil.getString(R.string.email_is_not_exists);
                        break;
                    case 10008:
                        string = ResourceUtil.getString(R.string.user_name_can_not_empty);
                        break;
                    case 1000:
                        string = ResourceUtil.getString(R.string.network_error);

                    default:
                        break;
                }

                // Unknown codes, such as 20005, end here with the generic find-password-failed
                // text.
                if (string == null) {
                    string = ResourceUtil.getString(R.string.find_password_failed);
                }

                if (callback != null) {
                    callback.onFailure(string);
                }
            }
        });
    }

}
