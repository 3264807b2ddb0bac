/*
 * Runs the login screen. It fills and reads the user name, password and remember-password inputs
 * for the presenter and requires the privacy checkbox before login. It also offers registration,
 * password recovery, the policy pages and a direct connection to a thermostat network. Every click
 * from LoginFragment_ViewBinding lands in onClick, which branches by view ID. A private
 * preferences file named myActivityName holds three flags that steer the flow: FIRST_welcome2
 * hides the first-run privacy dialog, welcome_checkPermission pre-checks the privacy box, and
 * double_check records that the location permission was requested once. Several dialogs and
 * actions are posted with short delays on the current thread's Looper.
 */
package com.talvefen.saswell.all.ui.fragment.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;
import util.LogUtil;

import app.base.ModelView;
import app.device.control.network.BaseLoginPresenter;
import app.device.control.network.NetworkView;
import app.state.DeviceCache;
import app.device.convert.WifiUtil;
import app.login.LoginPresenter;

import java.util.Locale;
import java.util.Objects;

import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

public class LoginFragment extends BaseFragment<BaseLoginPresenter> implements NetworkView {

    /**
     * The five view fields are filled by LoginFragment_ViewBinding and set to null by its unbind,
     * so they are usable only between the two.
     */
    EditText etUserName;
    EditText etPassword;
    CheckBox checkPrivate;
    CheckBox cbLogin;

    TextView tvVersion;
    /**
     * Created by initProgressDialog from initViews. It cannot be closed by the back key or by an
     * outside touch, so its Cancel button is the only way out.
     */
    private ProgressDialog progressDialog3;

    private void initProgressDialog() {
        progressDialog3 = new ProgressDialog(activity, R.style.DialogTheme);
        progressDialog3.setTitle(ResourceUtil.getString(R.string.updating));
        progressDialog3.setMax(100);
        progressDialog3.setIcon(R.mipmap.icon_app);
        progressDialog3.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog3.setCancelable(false);
        progressDialog3.setCanceledOnTouchOutside(false);

        // Cancel tells the presenter to pause; the platform dialog then dismisses itself after
        // this listener returns.
        progressDialog3.setButton(DialogInterface.BUTTON_NEGATIVE, ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onPause();
            }
        });
    }

    @Override
    public ModelView createPresenter() {
        return LoginPresenter.create();
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Request and result codes are not checked here; the presenter decides what each one
        // means.
        presenter.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void setUserName(String userName) {
        etUserName.setText(userName);
    }

    @Override
    public void setPassword(String password) {
        etPassword.setText(password);
    }

    @Override
    public void setVersion(String version) {
        tvVersion.setText(version);
    }


    @Override
    public void setRememberPassword(boolean remember) {
        cbLogin.setChecked(remember);
    }

    @Override
    public String getUserName() {
        // Trims surrounding spaces, and getPassword below does the same, so a password that starts
        // or ends with a space is returned without it.
        return etUserName.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString().trim();
    }



    public boolean isPrivacyChecked() {

        return checkPrivate.isChecked();
    }

    @Override
    public boolean isRememberPassword() {
        return cbLogin.isChecked();
    }

    /**
     * The account login goes through the cloud.
     */
    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return ControlManager.NetworkMode.WIFI_MODE;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {


        // The default typeface is set explicitly, and PasswordTransformationMethod masks each
        // character of the password.
        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());

        initProgressDialog();
        // All three flags used by this fragment live in this one private file. onClick and both
        // privacy dialogs open it again by the same name, so renaming it in only one place splits
        // the state.
        SharedPreferences wxSharedPreferences = context.getSharedPreferences("myActivityName", Context.MODE_PRIVATE);

        // The privacy dialog is shown until the user has agreed once
        boolean userFirst = wxSharedPreferences.getBoolean("FIRST_welcome2", false);
        // The flag stays false until the agree button of a privacy dialog writes it, so refusing
        // shows the dialog again the next time the views are set up.
        if (!userFirst) {
            showPrivacyDialogByLocale(context);

        }
        // When this flag is true the privacy box starts checked, so the login button works without
        // another tick.
        if (wxSharedPreferences
                .getBoolean("welcome_checkPermission", false)) {
            checkPrivate.setChecked(true);
        }


    }



    @Override
    public void onResume() {
        super.onResume();
        showLoading();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static selectedName so the value does not outlive this fragment.
        DeviceCache.selectedName = null;
    }


    public void onClick(View v) {
        // Only the two policy-page cases assign url.
        String url = null;
        switch (v.getId()) {
            case R.id.ll_remember:
                // The whole remember row acts as a larger tap target for the same checkbox.
                cbLogin.setChecked(!cbLogin.isChecked());
                break;
            case R.id.btn_login:
                System.out.println(isPrivacyChecked());
                // Login needs the privacy box ticked; otherwise only a toast appears and nothing
                // else happens.
                if (!isPrivacyChecked()) {
                    ToastUtil.show(ResourceUtil.getString(R.string.double_ck_agreement));
                } else {
                    SharedPreferences wxSharedPreferences = context.getSharedPreferences("myActivityName", Context.MODE_PRIVATE);

                    // Whether the location permission has already been requested once
                    boolean pm = wxSharedPreferences.getBoolean("double_check", false);

                    // Trace: on Android 6.0 and later without fine location permission, the first
                    // tap writes double_check and requests permissions 600 ms later without
                    // logging in. Every later tap waits 600 ms and then logs in anyway. With the
                    // permission granted, or below Android 6.0, login starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            ToastUtil.show(ResourceUtil.getString(R.string.need_permissions));
                            if (!pm) {
                                SharedPreferences.Editor editor = wxSharedPreferences.edit();
                                editor.putBoolean("double_check", true);
                                // apply writes to disk asynchronously, but the in-memory value
                                // changes immediately, so a quick second tap already reads true.
                                editor.apply();

                                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkLocationPermission();
                                    }
                                }, 600);


                            } else {
                                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each login path first clears
                                        // DeviceCache.thermostatNames. It runs only when
                                        // WifiUtil.isClickIntervalPassed() returns true, so a tap
                                        // rejected by that check does nothing.
                                        if (WifiUtil.isClickIntervalPassed()) {
                                            DeviceCache.thermostatNames = null;
                                            presenter.login();
                                        }
                                    }
                                }, 600);
                            }
                        } else {
                            if (WifiUtil.isClickIntervalPassed()) {
                                DeviceCache.thermostatNames = null;
                                presenter.login();
                            }
                        }
                    } else {
                        if (WifiUtil.isClickIntervalPassed()) {
                            DeviceCache.thermostatNames = null;
                            presenter.login();
                        }
                    }
                }
                break;
            case R.id.ll_register:
                presenter.openRegister();
                break;
            case R.id.tv_forget:
                presenter.openForgetPassword();
                break;
            case R.id.btn_web_user:


                url = "http://docs-host.example/b1.html";
                openUrl(context, url);
                break;

            case R.id.btn_web_private:

                url = "http://docs-host.example/b.html";
                openUrl(context, url);
                break;

            case R.id.tv_direct:
                if (WifiUtil.isClickIntervalPassed()) {
                    String ssid = WifiUtil.getWifiSsid(getActivity());
                    String tag = "SsidId信息";
                    Log.i(tag, String.valueOf(ssid));

                    // Connect directly when the phone is on the thermostat's own Wi-Fi, else open the Wi-Fi settings
                    Intent intent;
                    // A null SSID is treated like an unrelated network and opens the system Wi-Fi
                    // settings.
                    if (ssid == null) {

                        intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    } else {
                        // The match is a case-sensitive substring test against two fixed markers,
                        // so any SSID that contains either one connects directly.
                        if (ssid.contains("ACMETHERM") || ssid.contains("Thermostat")) {
                            Log.i("ssid温控器", ssid);
                            presenter.connectDevice(ssid);
                            // Returning leaves onClick at once, so neither startActivity nor the
                            // toast below runs for a matching network.
                            return;
                        } else {
                            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        }
                    }
                    startActivity(intent);


                    // The toast is shown right after the settings screen is launched, on the path
                    // for null or non-matching SSIDs only.
                    ToastUtil.show(R.string.add_SSID);
            }


            break;

        }

    }

    /**
     * Requests location-related permissions only on Android 6.0 and later, and only while fine
     * location is not yet granted; otherwise it just logs.
     */
    private void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // The platform asks for a rationale after an earlier refusal; in that case a toast
                // and a modal dialog explain the need, and the request below still runs right
                // away.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(getActivity(), R.string.need_permission, Toast.LENGTH_SHORT).show();
                    showPermissionDialog();
                }
                // Seven permissions are requested together under request code 0. The request goes
                // through the activity, so the answer is delivered to the activity's permission
                // callback.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            } else {
                Log.i(className, "checkPermission: 已经授权！");
            }
        }

    }

    // Touching outside the inputs hides the keyboard first
    public boolean onTouch(View v, MotionEvent event) {
        if (getActivity().getCurrentFocus() != null) {
            hideSoftInput();
            // Consuming the touch stops it at the root layout while the keyboard is hidden;
            // without a focused view the event is passed to the activity.
            return true;
        }
        return getActivity().onTouchEvent(event);
    }

    private void showPermissionDialog() {

        // requireNonNull fails with a NullPointerException if the fragment is no longer attached
        // to an activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setIcon(R.mipmap.icon_app);
        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.need_permission);
        // The dialog is not cancelable, so its OK button is the only way to close it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.need_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    // Chinese locales get the message with a clickable link
    public void showPrivacyDialogByLocale(Context context) {

        // The choice runs 300 ms later on the current thread's Looper and reads the locale from
        // the fragment's own context field.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            public void run() {
                Locale locale = LoginFragment.this.context.getResources().getConfiguration().locale;
                String language = locale.getLanguage();
                // Only the language code is tested, so a language ending in zh gets the linked
                // variant and every other language gets the plain one.
                if (language.endsWith("zh")) {
                    showPrivacyDialogWithLinks(ResourceUtil.getString(R.string.first_information));

                } else {
                    showPrivacyDialog(ResourceUtil.getString(R.string.first_information));
                }
            }
        }, 300);


    }

    public void showPrivacyDialog(String content) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle(ResourceUtil.getString(R.string.private_policy));
        builder.setIcon(R.mipmap.icon_app);

        // The explanation string comes first, then a line break, then the caller's content.
        builder.setMessage(ResourceUtil.getString(R.string.register_explain) + "\n" + content);
        builder.setPositiveButton(ResourceUtil.getString(R.string.ck_agree_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreeing writes FIRST_welcome2, so initViews skips this dialog from then
                        // on, and then queues the update tip; refusing has no listener and writes
                        // nothing.
                        SharedPreferences.Editor editor = context.getSharedPreferences("myActivityName", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("FIRST_welcome2", true);
                        editor.apply();
                        dialog.dismiss();

                        showUpdateTip();
                    }
                });
        builder.setNegativeButton(ResourceUtil.getString(R.string.refuse), null);

        AlertDialog dialog = builder.create();
        dialog.show();

        // The dialog's buttons are only available after show(), so their colours must be set after
        // that call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ResourceUtil.getColor(R.color.saswell_red));
        // 设置文本颜色
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ResourceUtil.getColor(R.color.saswell_grey_line));

    }


    public void showPrivacyDialogWithLinks(String content) {
        // After show(), a link span is added to characters 35 to 40 of this string (end index 41
        // is exclusive, so six characters). The message view then gets LinkMovementMethod so taps
        // reach the span, and it receives the spanned text again. The content must therefore be at
        // least 41 characters long, or setSpan throws.
        final SpannableString text = new SpannableString(content);
        final URLSpan link = new URLSpan("http://docs-host.example/b.html");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle(ResourceUtil.getString(R.string.private_policy));

        builder.setIcon(R.mipmap.icon_app);

        builder.setMessage(text);
        builder.setPositiveButton(ResourceUtil.getString(R.string.ck_agree_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Agreeing works as in showPrivacyDialog: the first-run flag is stored, then the
                // update tip is queued.
                SharedPreferences.Editor editor = context.getSharedPreferences("myActivityName", Context.MODE_PRIVATE).edit();
                editor.putBoolean("FIRST_welcome2", true);
                editor.apply();
                dialog.dismiss();

                showUpdateTip();
            }
        });
        builder.setNegativeButton(ResourceUtil.getString(R.string.refuse), null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ResourceUtil.getColor(R.color.saswell_black));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ResourceUtil.getColor(R.color.saswell_grey_line));
        // Turn part of the message into a link to the privacy page
        text.setSpan(link, 35, 41, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) Objects.requireNonNull(dialog.findViewById(android.R.id.message))).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) Objects.requireNonNull(dialog.findViewById(android.R.id.message))).setText(text);

    }

    public void showUpdateTip() {
        // Posted 300 ms later so the tip opens after the privacy dialog has been dismissed. The
        // tip is cancelable and has a single agree button with no action.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                builder.setTitle(ResourceUtil.getString(R.string.version_updata_tip));
                builder.setIcon(R.mipmap.icon_app);
                builder.setMessage(ResourceUtil.getString(R.string.version_updata_msg));
                builder.setPositiveButton(ResourceUtil.getString(R.string.ck_agree_btn), null);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(R.color.red));
            }
        }, 300);
    }

    public static void openUrl(Context mContext, String mUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(mUrl);
        intent.setData(content_url);
        // resolveActivity returns null when no installed app handles the URL; a toast is shown
        // then instead of starting an activity that has no handler.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            LogUtil.debug("qiming = " + intent.resolveActivity(mContext.getPackageManager()).getClassName());
            // A chooser is started, so the user picks the app each time.
            mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtil.show("链接错误或无浏览器");
        }
    }
}
