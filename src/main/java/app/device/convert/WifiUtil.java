/*
 * Static helpers for Wi-Fi state: active network lookup, connection and enabled checks, a
 * best-effort SSID read, and a click throttle. getWifiSsid tries three sources in turn: the
 * current connection info, then the active network's extra info, then the saved network whose id
 * matches the connection. It moves to the next source whenever the previous one gave an empty or
 * "<unknown ssid>" value. lastClickTime is static state shared by every caller of
 * isClickIntervalPassed.
 */
package app.device.convert;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

public class WifiUtil {
    /**
     * Milliseconds of the last isClickIntervalPassed call. It starts at 0, so the first call
     * always passes.
     */
    private static long lastClickTime;

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Any exception from the service lookup is printed and swallowed, giving null, the same as
        // a missing manager or no active network.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                return connectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when the active network is a connected Wi-Fi network.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getWifiSsid(Activity activity) {
        WifiInfo wifiInfo = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = wifiInfo != null ? wifiInfo.getSSID() : null;
        ssid = ssid != null ? ssid.trim() : ssid;
        // Trimming first lets the outer quotes be found, so " \"Home\" " becomes "\"Home\"" and
        // then "Home".
        if (!TextUtils.isEmpty(ssid) && ssid.charAt(0) == '\"' && ssid.charAt(ssid.length() - 1) == '\"') {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // The second source is tried only when the first gave nothing usable. All double quotes
        // are removed from the extra info, not only the outer pair.
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid.trim())) {
            NetworkInfo activeNetwork = getActiveNetworkInfo(activity.getApplicationContext());
            if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getExtraInfo() != null) {
                ssid = activeNetwork.getExtraInfo().replace("\"", "");
            }
        }
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equalsIgnoreCase(ssid.trim())) {
            // Last resort. It returns the saved SSID as stored, without the quote stripping above,
            // or the "<unknown ssid>" sentinel when nothing matches, so callers can still receive
            // the sentinel.
            ssid = getConfiguredSsid(activity.getApplicationContext());
        }

        return ssid;
    }

    /**
     * Check if the button click interval is enough.
     * @return true, if at least 2000ms have passed since the last click.
     */
    public static boolean isClickIntervalPassed() {
        long currentTime = System.currentTimeMillis();
        boolean result = true;
        // The timestamp is updated even when a call is rejected, so taps every 1500 ms keep
        // failing: calls at 0, 1500 and 3000 ms after a pass return true, false and false.
        if (currentTime - lastClickTime < 2000) {
            result = false;
        }
        lastClickTime = currentTime;
        return result;
    }

    private static String getConfiguredSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The saved networks are null while Wi-Fi is off.
        if (wifiManager != null && wifiManager.getConfiguredNetworks() != null) {
            // The current connection's network id is compared with each saved configuration, and
            // the first match wins.
            int networkId = wifiManager.getConnectionInfo().getNetworkId();
            Iterator<WifiConfiguration> it = wifiManager.getConfiguredNetworks().iterator();
            while (it.hasNext()) {
                WifiConfiguration config = it.next();
                if (config.networkId == networkId) {
                    return config.SSID;
                }
            }
        }
        // Returned when the manager or the saved networks are missing, or no saved network matches.
        // It is the same sentinel that getWifiSsid checks for.
        return "<unknown ssid>";
    }



    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Logs at error level in both branches, and a null manager counts as disabled.
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            Log.e("ContentValues", "Wifi网络已经开启");
            return true;
        } else {
            Log.e("ContentValues", "Wifi网络还未开启");
            return false;
        }
    }

}
