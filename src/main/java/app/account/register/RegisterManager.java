/*
 * Registers a user name and password through the inherited presenter and reports the outcome via
 * RegisterCallback. Error codes become user-facing messages, with a generic register-failed text
 * for anything unmapped, so onFailure never receives null.
 */
package app.account.register;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;

import app.base.BasePresenter;
import app.device.control.settings.SettingsService;
import app.register2.RegisterListener;
import util.ResourceUtil;

public class RegisterManager extends BasePresenter implements SettingsService {

    /**
     * Whatever its parameter names say, onSuccess receives the uid first and the user name second,
     * as forwarded from onRegisterSuccess.
     */
    public interface RegisterCallback {
        void onSuccess(String userName, String password);

        void onFailure(String string);
    }

    public static RegisterManager create() {
        return new RegisterManager();
    }

    @Override
    public void register(String userName, String password, final RegisterCallback callback) {
        presenter.register(userName, password, new RegisterListener() {

            @Override
            public void onError(int failedCode) {
                Logger.d("failedCode = " + failedCode, new Object[0]);
                String string = null;
                // Code 1000 gives the network error, 20004 the email-format message and 20009 the
                // email-already-exists message.
                switch (failedCode) {
                    case 1000:
                        string = ResourceUtil.getString(R.string.network_error);
                        break;
                    case 20004:
                        string = ResourceUtil.getString(R.string.register_failed_email_format_error);
                        break;
                    case 20009:
                        string = ResourceUtil.getString(R.string.register_failed_email_already_exists);
                        break;
                    case 30026:
                        // This message is a literal English string, so it shows the same in every
                        // locale.
                        string = "Email can't empty";
                        break;
                    default:
                        break;
                }

                // Any other code, such as 1, ends with the register-failed resource.
                if (string == null) {
                    string = ResourceUtil.getString(R.string.register_failed);
                }

                if (callback != null) {
                    callback.onFailure(string);
                }
            }

            @Override
            public void onRegisterSuccess(String uid, String username) {
                // A null callback silently drops the success.
                if (callback != null) {
                    callback.onSuccess(uid, username);
                }
            }
        });
    }

}
