/*
 * Walks the user from the home router's Wi-Fi to the device's own hotspot before network setup.
 * Tapping find device checks the location permission and that a location provider is on. It then
 * records the phone's current SSID as the router network, sets a pending flag and opens the system
 * Wi-Fi settings. Each later onResume checks whether the phone has joined an SSID containing the
 * device markers. If it has, it builds a ConfigNetwrokingInfo from the device SSID, the router
 * SSID and the token read in onCreate, and replaces itself with ConfigNetworkingFragment. The
 * screen also offers a cancel dialog and a privacy button that is shown only for Chinese locales.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ConfigNetwrokingInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import util.LogUtil;

import app.base.ModelView;

import app.device.convert.WifiUtil;

import app.state.DeviceCache;

import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

public class ConfigTipsFragment extends BaseStatusBarFragment {
	/**
	 * Assigned by the view binding; hidden unless initViews sees a language ending in "zh".
	 */
	Button sting_private;
	/**
	 * SSID the phone was on when find device was tapped; onResume uses it as the router SSID
	 * unless a stored one overrides it.
	 */
	String ssid;
	/**
	 * True once the user was sent to Wi-Fi settings from a router network; onResume advances only
	 * while it is set and clears it after moving on.
	 */
	boolean pendingDeviceWifi = false;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_config_tips;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1 is the location request made in startDeviceSearch. The result is only logged and
		// the search is not restarted, so after granting the user must tap find device again.
		switch (requestCode) {
		case 1:
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.i(className, "onRequestPermissionsResult granted");

			} else {
				Log.i(className, "onRequestPermissionsResult denied 没有对应的权限");

			}
			return;

		}

	}

	@Override
	public void initViews(View v, Bundle savedInstanceState) {
		super.initViews(v, savedInstanceState);
		if (context.getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
			sting_private.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected String getTitle2() {
		return ResourceUtil.getString(R.string.search_device);
	}

	// 注销的弹框
	public void showCancelDialog() {
		AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme).setTitle(R.string.cancel_title)
				.setIcon(R.mipmap.icon_app).setMessage(R.string.cancel_process)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ToastUtil.show(R.string.cancel_status);
					}
				}).setNegativeButton(R.string.cancel, null).create();
		dialog.show();
		// 获取按钮更改颜色
		Button button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		button1.setTextColor(ResourceUtil.getColor(R.color.dark_gray));
		Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		button2.setTextColor(ResourceUtil.getColor(R.color.saswell_black));
	}

	@Override
	public ModelView createPresenter() {
		// No presenter is created for this screen.
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// token is an inherited field; with no arguments it keeps its earlier value.
			token = args.getString("arg_token");
		}
	}

	/**
	 * These argument keys match the ones read in this class's onCreate and in
	 * SsidListFragement.onCreate.
	 */
	public static ConfigTipsFragment newInstance(ControlManager.NetworkMode networkMode, String token) {
		Bundle args = new Bundle();
		args.putSerializable("arg_find_ssid_network_mode", networkMode);
		args.putString("arg_token", token);
		ConfigTipsFragment fragment = new ConfigTipsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressLint("WifiManagerLeak") public void onClick(View v) {
		// Clicks arrive from the view binding for four ids; any other id shows a toast.
		switch (v.getId()) {

		case R.id.iv_title_back:
			onBackPressed();
			break;

		case R.id.cancel_account:
			showCancelDialog();
			break;

		// 点击查找设备
		case R.id.btn_find_device:
			startDeviceSearch();
			break;

		case R.id.sting_private:
			openUrl(context, "http://policy.example/b.html");

			break;
		default:
			ToastUtil.show("wrong action");
			break;
		}
	}

	public static void openUrl(Context context, String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		// resolveActivity checks that some app handles ACTION_VIEW for the URI, because starting
		// an unresolvable intent would throw ActivityNotFoundException. The chooser lets the user
		// pick a browser.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			LogUtil.debug("jdoe = " + intent.resolveActivity(context.getPackageManager()).getClassName());

			context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
		} else {
			ToastUtil.show("链接错误或无浏览器");
		}
	}

	//连接wifi步骤
	private void startDeviceSearch() {
		// 先在android6.0以上权限请求
		if (Build.VERSION.SDK_INT >= 23) {
			// From API 23 fine location must be granted at run time. If it is not, request it with
			// code 1 and stop here, since the grant does not resume the search.
			int checkCallPhonePermission = ContextCompat
					.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
			if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat
						.requestPermissions(getActivity(),
								new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION },
								1);
				return;
			}
		}
		LocationManager locationManager = (LocationManager) getContext()
				.getSystemService(Context.LOCATION_SERVICE);
		Boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		Boolean net = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// 检测是否开启定位
		if (!gps && !net) {
			showLocationDialog();
		} else {
			WifiManager wifi = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);

			if (WifiUtil.isWifiConnected(getActivity())) {

				// The current SSID is also stored in DeviceCache.selectedDeviceId.
				ssid = WifiUtil.getWifiSsid(getActivity());
				DeviceCache.selectedDeviceId = ssid;

				// 当前已连接设备热点，不能作为路由器网络
				if (ssid.contains("Thermostat") || ssid.contains("SASWELL")) {
					// An SSID containing the device markers means the phone is already on the
					// device hotspot, which cannot serve as the router network, so nothing further
					// happens.
					ToastUtil.show(R.string.unavailable_wifi);
					return;
				}
				pendingDeviceWifi = true;
			} else {
				// When Wi-Fi is off or disconnected it is switched on, but pendingDeviceWifi stays
				// false, so onResume will not advance from this path.
				wifi.setWifiEnabled(true);
			}
			// Both branches open Wi-Fi settings so the user can join the device hotspot; the toast
			// tells them which network to pick.
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);

			ToastUtil.show(R.string.add_SSID);

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	//位置判断
	private void showLocationDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
		builder.setTitle("2131689625:");
		builder.setMessage(R.string.enable_location);
		builder.setCancelable(true);
		builder.setPositiveButton(R.string.setting, new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				try {
					// If starting location settings throws, fall back to the general settings
					// screen.
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			}
		});
		builder.setNeutralButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
			}
		});
		android.app.AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	// wifi状态判断-ssid判断-滑动到网络页面之后进行wifi信息的录入和回传状态的改变
	@Override
	public void onResume() {
		super.onResume();
		// This runs on return from Wi-Fi settings. It acts only when find device set the flag from
		// a router network with a non-empty SSID.
		if (pendingDeviceWifi && !ssid.isEmpty()) {
			String deviceSsid = WifiUtil.getWifiSsid(getActivity());
			Log.i(className, "设备Ssid：" + deviceSsid);
			// Only an SSID with the same device markers counts as the device hotspot. Any other
			// SSID leaves the flag set for the next resume.
			if (deviceSsid.contains("Thermostat") || deviceSsid.contains("SASWELL")) {
				ConfigNetwrokingInfo configNetwrokingInfo = new ConfigNetwrokingInfo();
				// Double quotes are stripped, so "\"SASWELL-01\"" becomes SASWELL-01.
				configNetwrokingInfo.deviceSsid = deviceSsid.replace("\"", "");

				SharedPreferences sharedPreferences = getActivity()
						.getSharedPreferences("config", Context.MODE_PRIVATE);
				// A non-empty routerSsid in the "config" preferences wins. A missing or empty one
				// falls back to the SSID captured on tap.
				String defaultRout = sharedPreferences.getString("routerSsid", "");
				configNetwrokingInfo.routerSsid = "".equals(defaultRout) ? ssid : defaultRout;
				configNetwrokingInfo.token = token;

				replaceFragment(ConfigNetworkingFragment.newInstance(configNetwrokingInfo));
				// The flag is cleared so a later resume does not push the next screen twice.
				pendingDeviceWifi = false;
			}
		}
	}

}
