/*
 * Connects a device to a router through the inherited presenter and keeps router passwords in
 * preferences. Construction obtains the system WifiManager and turns Wi-Fi on if it is off.
 * connectDevice relays the presenter's ConfigCallback to a RouterConnectCallback. Passwords are
 * saved under a per-SSID key, and the latest pair is also written to the "config" file.
 */
package app.device.wifi.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.device.wifi.ConfigCallback;
import app.mvp.control.DeviceControlContract;
import app.mvp.device.ConnectionPresenterImpl;

import util.DeviceUtils;
import util.ResourceUtil;

public class WifiRouterStore extends ConnectionPresenterImpl implements DeviceControlContract {
    private WifiManager wifiManager;

    public static WifiRouterStore create() {
        return new WifiRouterStore();
    }

    public WifiRouterStore() {
        // In a new instance this field is always null, so the lookup runs on every construction.
        if (null == wifiManager) {
            wifiManager = (WifiManager) ResourceUtil.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    @Override
    public void connectDevice(String serialNumber, String routerSsid, String routerPassword, String deviceName, final RouterConnectCallback handler) {
        Log.e("联网时的信息", "routerSsid==>" + routerSsid + "deviceSsid" + deviceName);
        presenter.addDevice(serialNumber, routerSsid, routerPassword, deviceName, new ConfigCallback() {
            @Override
            public void onSuccess() {
                if (null != handler) {
                    handler.onSuccess();
                }
            }

            @Override
            public void onError(int error) {
                // An error is reported to the handler as onBegin, and the error code is not passed
                // on.
                if (null != handler) {
                    handler.onBegin();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (null != handler) {
                    handler.onProgress(progress);
                }
            }
        });
    }

    @Override
    public void saveRouterPassword(String routerSsid, String routerPassword) {
        Log.e("saveRouterPassword: ", routerSsid);
        // The key is built per SSID, so SSID "Home" uses "sp_key_router_password" + "Home" and
        // each router keeps its own password.
        DeviceUtils.putString(ResourceUtil.getContext(), "sp_key_router_password" + routerSsid, routerPassword);
        // commit writes synchronously. This copy holds only the most recently saved SSID and
        // password and is overwritten on each save.
        SharedPreferences.Editor editor = ResourceUtil.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putString("routerSsid", routerSsid);
        editor.putString("routerPassword", routerPassword);
        editor.commit();
    }

    @Override
    public String getRouterPassword(String routerSsid) {
        // Returns an empty string when no password was saved for this SSID.
        return DeviceUtils.getString(ResourceUtil.getContext(), "sp_key_router_password" + routerSsid, "");
    }

    public interface RouterConnectCallback {
        void onBegin();
        void onSuccess();
        void onProgress(int progress);
    }
}
