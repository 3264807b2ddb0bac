/*
 * Page that puts a device on a Wi-Fi network. The config button trims the typed or prefilled
 * network name and password and passes them to presenter.startConfig, unless the name is empty.
 * The presenter then drives the page: it fills the fields, toggles password masking, shows a
 * non-cancelable dialog with percentage progress, and swaps the config panel for a success or
 * failure panel. Every way out, including the system back key, goes to presenter.exitConfig.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ConfigNetwrokingInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

import app.base.ModelView;
import app.device.setup.DeviceAddPresenter;
import app.mvp.control.DeviceControlView;
import app.mvp.control.DevicePresenter;
import app.state.DeviceCache;


import util.ResourceUtil;

public class ConfigNetworkingFragment extends BaseStatusBarFragment<DevicePresenter>
        implements DeviceControlView {

    EditText etWifiSsid;
    EditText etWifiPassword;
    Button btnConfigWifi;
    Button btnEnjoy;
    LinearLayout llConfig;
    LinearLayout llConnectSuccessful;
    Button btnServerRetry;
    LinearLayout llConnectFailed;
    ImageView ivShowPassword;

    /**
     * Separate from the inherited progressDialog and created lazily by showConnectingDialog, so
     * setProgress and dismissConnectingDialog need that call to have happened first.
     */
    private ProgressDialog progressDialog2;
    /**
     * Read from the arguments in onCreate; it supplies the device SSID and the token to the
     * presenter.
     */
    private ConfigNetwrokingInfo networkingInfo;


    public static ConfigNetworkingFragment newInstance(ConfigNetwrokingInfo networkingInfo) {
        Bundle args = new Bundle();
        // Same key as the one read in onCreate.
        args.putSerializable("arg_config_device_networking", networkingInfo);
        ConfigNetworkingFragment fragment = new ConfigNetworkingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_networking;
    }

    @Override
    protected String getTitle2() {
        return ResourceUtil.getString(R.string.start_config);
    }

    @Override
    public ModelView createPresenter() {
        // DeviceAddPresenter is the presenter here; BaseFragment casts it to the declared type
        // without a check.
        return DeviceAddPresenter.create();
    }

    @Override
    public void showPasswordPlain() {
        // HideReturnsTransformationMethod shows the typed characters in the clear.
        etWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Keeps the default font for the field. Masking starts on, matching the show-password
        // icon's unselected state.
        etWifiPassword.setTypeface(Typeface.DEFAULT);
        etWifiPassword.setTransformationMethod(new PasswordTransformationMethod());
    }


    @Override
    public void setProgress(int progress) {
        // The max is 100, so the value is a percentage; for example, 40 fills 40% of the bar.
        progressDialog2.setProgress(progress);
    }



    @Override
    public void setWifiSsid(String ssid) {
        etWifiSsid.setText(ssid);
    }

    @Override
    public void setWifiPassword(String password) {
        etWifiPassword.setText(password);
    }

    @Override
    public void setPasswordHidden() {
        etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    @Override
    public void showConnectingDialog() {
        // Built once and then reused on later calls with the same settings.
        if (progressDialog2 == null) {
            progressDialog2 = new ProgressDialog(getActivity(), R.style.DialogTheme);
            progressDialog2.setMessage(getString(R.string.add_dialog_text));
            progressDialog2.setMax(100); // 最大值
            progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Neither the back key nor outside touches close it; only dismissConnectingDialog
            // does.
            progressDialog2.setCancelable(false);
            progressDialog2.setCanceledOnTouchOutside(false);
        }
        progressDialog2.show();
    }

    @Override
    public void dismissConnectingDialog() {
        progressDialog2.dismiss();
    }

    @Override
    public void showConnectFailed() {
        llConfig.setVisibility(View.GONE);
        llConnectFailed.setVisibility(View.VISIBLE);
    }


    @Override
    public void showConnectSuccess() {
        llConfig.setVisibility(View.GONE);
        llConnectSuccessful.setVisibility(View.VISIBLE);

    }

    /**
     * 屏蔽返回键，交给Presenter处理
     */
    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, so neither BaseFragment's pop nor the activity's double-press exit
        // runs; the presenter decides how to leave.
        presenter.exitConfig();
        return true;
    }

    @Override
    public String getDeviceSsid() {
        return networkingInfo.deviceSsid;
    }

    @Override
    public String getConfigDeviceName() {
        // Comes from the shared static DeviceCache.selectedDeviceId, not from this page's
        // arguments.
        return DeviceCache.selectedDeviceId;
    }

    @Override
    public String getToken() {
        return networkingInfo.token;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            networkingInfo = (ConfigNetwrokingInfo) arguments.getSerializable("arg_config_device_networking");
        }
    }


    @Override
    public void onResume() {
        // Fills in the Wi-Fi name and the password saved for it.
        presenter.refreshState();
        // The presenter was created in onViewCreated, which precedes onResume, so refreshState
        // runs each time the page comes back to the front.
        super.onResume();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_config_wifi:
                // Both values are trimmed, so " Home " becomes "Home". An empty password is
                // accepted; only an empty name is refused, with a toast.
                String thermostatSsid = etWifiSsid.getText().toString().trim();
                String thermostatPassword = etWifiPassword.getText().toString().trim();
                if (TextUtils.isEmpty(thermostatSsid)) {
                    showToast(ResourceUtil.getString(R.string.wifi_name_can_not_be_empty));
                } else {
                    presenter.startConfig(thermostatSsid, thermostatPassword);
                }
                break;
            case R.id.btn_enjoy:
            case R.id.btn_server_retry:
            case R.id.iv_title_back:
                presenter.exitConfig();
                break;
            case R.id.iv_show_password:
                // The icon's selected state flips first, and the presenter is asked to apply that
                // new state.
                ivShowPassword.setSelected(!ivShowPassword.isSelected());
                presenter.setPasswordVisible(ivShowPassword.isSelected());
                break;
        }
    }
}
