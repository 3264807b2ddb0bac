/*
 * Adapts account and device actions onto the inherited presenter: login, device-info lookup,
 * saving credentials, and connecting or switching network mode. Each asynchronous method hands the
 * presenter an anonymous listener that forwards the outcome to the caller's callback, so results
 * arrive through callbacks, not return values. Login failures are turned from numeric codes into
 * localized text before the caller sees them, and one code also starts a registration.
 */
package app.account.login;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.DeviceInfo;

import app.device.control.network.NetworkPresenter;
import app.device.convert.DeviceInfoConverter;
import app.devicelist.DirectDataListener;
import app.login2.LoginListener;
import app.mvp.device.ConnectionPresenterImpl;
import app.register2.RegisterManager;
import manager.device.control.ControlManager;
import service.ResponseListener;
import util.DeviceUtils;
import util.ResourceUtil;

public class LoginManager extends ConnectionPresenterImpl implements NetworkPresenter {

    /**
     * Receives the login outcome: on success the string is the access token, and on failure it is
     * a message ready to show.
     */
    public interface LoginCallback {
        void onSuccess(String string);

        void onFailure(String string);
    }

    public interface NetworkModeCallback {
        void onResult(String string);
    }

    /**
     * Returns a fresh instance on each call, and nothing is shared between instances here.
     */
    public static LoginManager create() {
        return new LoginManager();
    }

    @Override
    public void bindDevice(String operation, String content, final LoginCallback callback) {
        // The operation and content strings go to the presenter unchanged. The callback may be
        // null, in which case both outcomes are dropped.
        presenter.login(operation, content, new LoginListener() {
            @Override
            public void onSuccess(String accessToken) {
                if (callback != null) {
                    callback.onSuccess(accessToken);
                }
            }

            @Override
            public void onError(int failedCode) {
                Logger.d("failedCode = " + failedCode, new Object[0]);
                String string = null;

                // Each code maps to a message resource, and several codes share one text; for
                // example, 1001 and 20007 both give the user-name-or-password message.
                switch (failedCode){
                    case 20008:
                        string = ResourceUtil.getString(R.string.user_name_invalid);
                        break;

                    case 1000:
                        string = ResourceUtil.getString(R.string.network_error);
                        break;

                    case 30111:
                        string = ResourceUtil.getString(R.string.user_name_invalid);
                        // Besides reporting the invalid-name text, code 30111 starts a
                        // registration with the same two arguments through the shared
                        // RegisterManager instance from app.register2, not the class in
                        // app.account.register.
                        RegisterManager.getInstance().register(operation, content);
                        break;

                    case 30086:
                        string = ResourceUtil.getString(R.string.user_name_can_not_empty);
                        break;
                    case 1001:
                        string= ResourceUtil.getString(R.string.user_name_or_password_error);
                        break;
                    case 20007:
                        string= ResourceUtil.getString(R.string.user_name_or_password_error);
                        break;

                    default:
                        break;

                }

                // Any unlisted code, such as 5, passes through default and ends here with the
                // user-name-or-password text, so onFailure never receives null.
                if (string == null) {
                    string = ResourceUtil.getString(R.string.user_name_or_password_error);
                }

                if (callback != null) {
                    callback.onFailure(string);
                }
            }
        });
    }


    @Override
    public DeviceInfo findDeviceInfo(String deviceModule, int wifiVersion, int deviceId) {

        // Only two ids are recognized: 1015 is parsed as gateway info and 1038 as thermostat info,
        // both from the module string and Wi-Fi version. Any other id yields null, so callers must
        // check the result.
        if (deviceId == 1015) {
            return DeviceInfoConverter.parseGatewayInfo(deviceModule, wifiVersion);
        }

        if (deviceId==1038) {
            return DeviceInfoConverter.parseThermostatInfo( deviceModule, wifiVersion);
        }
        return null;
    }

    @Override
    public void saveLogin(String userName, String password, boolean remember) {
        DeviceUtils.saveLogin(userName, password, remember);
    }

    @Override
    public void connectNetwork(String deviceModule, ControlManager.NetworkMode mode, final NetworkModeCallback callback) {
        // Starts the refresh first, then installs a service listener that passes each response
        // string straight to the callback. The callback is invoked directly, so it must be
        // non-null.
        presenter.refreshDevice(null, deviceModule, mode);
        presenter.setServiceCallback(new ResponseListener() {
            @Override
            public void onResponse(String object) {
                callback.onResult(object);
            }
        });
    }

    @Override
    public void switchNetwork(String deviceModule, ControlManager.NetworkMode mode, final NetworkModeCallback callback) {
        // Connects directly to the module and forwards each direct-data string to the callback,
        // which must be non-null.
        presenter.connectDirect(deviceModule, new DirectDataListener() {
            @Override
            public void onDirectData(String object) {
                callback.onResult(object);
            }
        });
    }

    @Override
    public void refresh() {
        // Refreshing here only stops the presenter; no new request is issued.
        this.presenter.stop();
    }
}
