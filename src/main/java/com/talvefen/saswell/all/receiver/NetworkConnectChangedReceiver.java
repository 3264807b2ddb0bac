/*
 * Listens for connectivity broadcasts and tells a WifiLinkHandler when the device joins a Wi-Fi
 * network whose name contains "SASWELL" or "Thermostat". The network name from the first
 * connectivity event is kept as previousSsid and passed along with the thermostat name. Once
 * connectedSsid is set, this receiver instance reports nothing more. Wi-Fi state and network state
 * broadcasts are read but change no state here.
 */
package com.talvefen.saswell.all.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.talvefen.saswell.all.model.callback.WifiLinkHandler;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    Boolean firstEvent = true;

    /**
     * Stays null until a thermostat network is reported; after that the emptiness check fails, so
     * each instance makes at most one callback.
     */
    String connectedSsid;

    String previousSsid;

    WifiLinkHandler handler;

    /**
     * Leaves handler null, so reporting a thermostat network needs the constructor that takes a
     * handler.
     */
    public NetworkConnectChangedReceiver() {

    }

    public NetworkConnectChangedReceiver(WifiLinkHandler mHandler) {
        handler = mHandler;
    }

    /**
     * Gives a log label for mobile or Wi-Fi types and an empty string for any other type; only the
     * log calls below use it.
     */
    private String networkName(int type) {
        String content = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            content = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            content = "WIFI网络";
        }
        return content;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                default:
                    break;
            }
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                boolean isConnected = (networkInfo.getState() == NetworkInfo.State.CONNECTED);
                if (isConnected) {
                }
            }
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Returning here, before firstEvent is cleared, means the next event that carries
            // NetworkInfo is still treated as the first.
            if (networkInfo == null) {
                return;
            }

            String ssid = "";

            Log.e("之前wifi的名称",String.valueOf(networkInfo.getExtraInfo()));
            // The network seen on the first event is remembered as the one to return to
            if (firstEvent == true) {
                // getExtraInfo can be null, and then ssid is null and the check below treats
                // that event as not a thermostat network.
                previousSsid = networkInfo.getExtraInfo();
                ssid = previousSsid;
                firstEvent = false;
            } else {
                ssid = networkInfo.getExtraInfo();
            }
            if (networkInfo != null) {
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Log.e("连接上wifi的名称", String.valueOf(networkInfo.getExtraInfo()));
                        // Report only the first connection to a thermostat access point
                        if (TextUtils.isEmpty(connectedSsid) && ssid != null && (ssid.contains("SASWELL") || ssid.contains("Thermostat"))) {
                            connectedSsid = ssid;
                            // If the first event names "HomeNet" and a later one names
                            // "SASWELL-01", this call gets ("SASWELL-01", "HomeNet"); if the first
                            // event is already the thermostat, both arguments are the same name.
                            handler.onDeviceWifiConnected(connectedSsid, previousSsid);
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.e("TAG", networkName(networkInfo.getType()) + "连上（3g）");
                    }
                } else {
                    // Disconnects are only logged; connectedSsid is not cleared, so reconnecting
                    // to the thermostat does not report again.
                    Log.e("TAG", networkName(networkInfo.getType()) + "断开");
                }
            }
        }
    }

}
