/*
 * Single-method callback that receives the joined hotspot's name and the previous network's name.
 */
package com.talvefen.saswell.all.model.callback;

/**
 * Told when the phone has joined a device's Wi-Fi hotspot.
 */
public interface WifiLinkHandler {
    void onDeviceWifiConnected(String ssid, String previousSsid);
}
