/*
 * Runs the login screen and a direct-to-device connect path over one model. login checks the typed
 * credentials and calls bindDevice. On success it saves the credentials and opens the device list
 * in WiFi mode with the returned token. connectDevice starts bindDirect, and its onPairError
 * callback picks a connect call by SSID prefix and stores ssid, deviceType and connectMode;
 * DirectConnectCallback reads these when the network result arrives and opens either a gateway
 * device list or a thermostat control screen. openRegister uses request code 101 so that
 * onActivityResult can copy the newly registered credentials into the form.
 */
package app.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.DeviceListInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.findpassword.ForgetPasswordFragment;
import com.talvefen.saswell.all.ui.fragment.register.RegisterFragment;

import app.account.login.LoginManager;
import app.callback.StringCallback;
import app.device.control.factory.ThermostatControlFragmentFactory;
import app.device.control.network.BaseLoginPresenter;
import app.state.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import util.DeviceUtils;
import util.ResourceUtil;

public class LoginPresenter extends BaseLoginPresenter {
    /**
     * SSID given to connectDevice; DirectConnectCallback saves it under "DirectSSID" and uses it
     * as the found device's title.
     */
    String deviceSsid;
    /**
     * Device id reported by onPairError; onResult ignores any found device whose deviceId differs
     * from it.
     */
    private String ssid;
    /**
     * Parsed with Integer.valueOf from onPairError's string, so a non-numeric type throws
     * NumberFormatException there; passed on to findDeviceInfo.
     */
    private int deviceType;
    /**
     * Set to 1015 for the dash prefixes or 1038 for the underscore prefixes; onResult treats 1015
     * as a gateway and any other value as a thermostat.
     */
    private int connectMode;

    public static LoginPresenter create() {
        return new LoginPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {

        // Only the result of openRegister, which uses request code 101, is handled; the bundle
        // keys match those RegisterPresenter puts on success.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String userName = data.getString("intent_user_name");
            String userPassword = data.getString("intent_user_password");

            if (view != null) {
                view.setUserName(userName);
                view.setPassword(userPassword);
            }
        }
    }

    @Override
    public void connectDevice(final String deviceSsid) {
        // This progress is hidden by onMessage, by a failed device lookup, or just before
        // navigation in DirectConnectCallback.
        view.showProgress(ResourceUtil.getString(R.string.content_connect_device_ing));
        // Stored before bindDirect so that onPairError and DirectConnectCallback read the SSID of
        // this call.
        this.deviceSsid = deviceSsid;
        model.bindDirect(new StringCallback() {
            @Override
            public void onMessage(String message) {
                // Any message from bindDirect is treated as a connect failure.
                if (view != null) {
                    view.hideLoading();
                    view.showToast(ResourceUtil.getString(R.string.connect_error));
                }
            }

            @Override
            public void onPairError(String deviceId, String deviceType) {
                if (model == null) {
                    return;
                }
                // The dash and underscore prefixes choose different connect calls.
                if (LoginPresenter.this.deviceSsid.startsWith("SASWELL-") || LoginPresenter.this.deviceSsid.startsWith("Thermostat-")) {
                    ssid = deviceId;
                    LoginPresenter.this.deviceType = Integer.valueOf(deviceType);
                    // For example "SASWELL-A1" takes this branch with mode 1015 and switchNetwork,
                    // while "SASWELL_A1" takes the next one with mode 1038 and connectNetwork; an
                    // SSID matching neither pair makes no connect call.
                    connectMode = 1015;
                    model.switchNetwork(deviceId, ControlManager.NetworkMode.DIRECT_MODE, new DirectConnectCallback());
                } else if (LoginPresenter.this.deviceSsid.startsWith("SASWELL_") || LoginPresenter.this.deviceSsid.startsWith("Thermostat_")) {
                    Logger.d("deviceId = " + deviceId + "\n" + "deviceType = " + deviceType, new Object[0]);
                    ssid = deviceId;
                    LoginPresenter.this.deviceType = Integer.valueOf(deviceType);
                    connectMode = 1038;
                    model.connectNetwork(ssid, ControlManager.NetworkMode.DIRECT_MODE, new DirectConnectCallback());
                }
            }
        });
    }

    @Override
    public LoginManager createModel() {
        return LoginManager.create();
    }

    @Override
    public void setupViews() {
        // The user name is always restored; the saved password is restored only when
        // remember-password is on.
        if (DeviceUtils.isRememberPassword()) {
            view.setUserName(DeviceUtils.getUserName());
            view.setPassword(DeviceUtils.getPassword());
            view.setRememberPassword(true);
        } else {
            view.setUserName(DeviceUtils.getUserName());
            view.setRememberPassword(false);
        }
        // The version label is the localized prefix followed by the app's version name.
        view.setVersion(ResourceUtil.getString(R.string.app_version) + ResourceUtil.getVersionName());
    }

    @Override
    public void onPause() {
        if (model != null) {
            model.refresh();
        }
    }

    @Override
    public void openForgetPassword() {
        view.startFragment(ForgetPasswordFragment.newInstance());
    }

    @Override
    public void openRegister() {
        // Request code 101 is what onActivityResult checks for the registration result.
        view.startFragmentForResult(RegisterFragment.newInstance(), 101);
    }

    @Override
    public void login() {
        final String userName = view.getUserName();
        final String userPassword = view.getPassword();

        // The name is checked first, so with both fields empty only the name message shows.
        if (TextUtils.isEmpty(userName)) {
            view.showToast(ResourceUtil.getString(R.string.user_name_can_not_empty));
            return;
        } else if (TextUtils.isEmpty(userPassword)) {
            view.showToast(ResourceUtil.getString(R.string.user_password_can_not_null));
            return;
        }

        view.hideSoftInput();

        view.showProgress(ResourceUtil.getString(R.string.content_submit_login));

        model.bindDevice(userName, userPassword, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess(String token) {

                // The view may have been detached or removed by the time the login finishes.
                if (view == null || !view.isAdded()) {
                    return;
                }
                // Exceptions from saving or opening the list are only printed; any that occur
                // after hideLoading leave the progress already gone.
                try {
                    if (view != null) {
                        view.hideLoading();

                        // Stores the credentials together with the remember-password box.
                        model.saveLogin(userName, userPassword, view.isRememberPassword());

                        // Written to a static field, so the user name outlives this presenter.
                        DeviceCache.selectedName = userName;
                        DeviceListInfo deviceListInfo = new DeviceListInfo();
                        deviceListInfo.token = token;
                        deviceListInfo.networkMode = ControlManager.NetworkMode.WIFI_MODE;
                        // The list starts empty; only the token and WiFi mode are passed to the
                        // device list screen.
                        deviceListInfo.deviceInfos = new ArrayList<>();

                        view.showToast(ResourceUtil.getString(R.string.login_success));
                        view.startFragment(DeviceListFragment.newInstance(deviceListInfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.hideLoading();
                    // The model's failure message is shown as is.
                    view.showToast(message);
                }
            }
        });
    }


    /**
     * As an inner class it reads deviceSsid, ssid, deviceType and connectMode as they are when the
     * network result arrives, not as they were when it was created.
     */
    private class DirectConnectCallback implements LoginManager.NetworkModeCallback {
        @Override
        public void onResult(String ip) {

            if (model == null || view == null) {
                return;
            }

            // Saved before the lookup, so the SSID is recorded even if no device is found.
            DeviceUtils.putString(ResourceUtil.getContext(), "DirectSSID", deviceSsid);

            // Looks up the device at the returned ip using the type and mode chosen in
            // onPairError; null means the connect failed.
            DeviceInfo deviceInfo = model.findDeviceInfo(ip, deviceType, connectMode);
            if (deviceInfo == null) {
                view.showToast(ResourceUtil.getString(R.string.connect_error));
                view.hideLoading();
                return;
            }
            deviceInfo.deviceTitle = deviceSsid;

            BaseStatusBarFragment fragment = null;


            if (connectMode == 1015) {
                // A device whose id differs from ssid leads to no navigation.
                if (!deviceInfo.deviceId.equals(ssid)) {
                    return;
                }
                DeviceListInfo deviceListInfo = new DeviceListInfo();
                List<DeviceInfo> deviceInfos = new ArrayList<>();

                deviceInfos.add(deviceInfo);
                // Relies on findDeviceInfo returning a GatewayInfo in mode 1015.
                GatewayInfo gatewayInfo = (GatewayInfo) deviceInfo;
                // The gateway comes first, then its thermostats, then its receivers; a gateway
                // with two thermostats and one receiver gives a list of four.
                for (GatewayThermostatInfo gatewayThermostatInfo : gatewayInfo.gatewayThermostatInfos) {
                    deviceInfos.add(gatewayThermostatInfo);
                }
                for (GatewayReciverInfo gatewayReciverInfo : gatewayInfo.gatewayReciverInfos) {
                    deviceInfos.add(gatewayReciverInfo);
                }


                deviceListInfo.deviceInfos = deviceInfos;
                deviceListInfo.networkMode = ControlManager.NetworkMode.DIRECT_MODE;
                // Direct mode carries no login token.
                deviceListInfo.token = null;

                view.hideLoading();

                view.startFragment(DeviceListFragment.newInstance(deviceListInfo));
            } else {
                if (!deviceInfo.deviceId.equals(ssid)) {
                    return;
                }
                ControlThermostatInfo thermostatInfo = new ControlThermostatInfo();

                // Relies on the found device being a ThermostatInfo in mode 1038.
                thermostatInfo.thermostatInfo = (ThermostatInfo) deviceInfo;
                thermostatInfo.token = null;
                thermostatInfo.networkMode = ControlManager.NetworkMode.DIRECT_MODE;

                view.hideLoading();

                // The factory picks the control fragment by the thermostat's own deviceType.
                fragment = ThermostatControlFragmentFactory.createThermostatFragment(thermostatInfo.thermostatInfo.deviceType, thermostatInfo);

                view.startFragment(fragment);
            }
        }
    }
}
