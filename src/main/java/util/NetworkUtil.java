/*
 * Wi-Fi helpers: reading the joined network's name, joining a network by name through
 * WifiManager's saved configurations, and a blocking reachability test. Both connect methods look
 * up or add a configuration, enable it alone and then reconnect; findNetworkId is the lookup they
 * share.
 */
package util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

public class NetworkUtil {

    private static final int REACH_TIMEOUT_MS = 1000;

    /**
     * WifiInfo.getSSID() quotes UTF-8 names: "\"Home\"" gives "Home"; other text is returned as it is.
     */
    public static String stripQuotes(String ssid) {
        // The length check stops a lone quote character from reaching substring(1, 0), which would
        // throw.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Switches to a network the phone already knows, or joins it as an open network (a device
     * hotspot) when it is not configured yet.
     */
    public static boolean connectToNetwork(WifiManager wifiManager, String ssid) {
        // A network that is already saved keeps its own settings; only an unknown name gets a new
        // open configuration.
        int networkId = findNetworkId(wifiManager, ssid);
        if (networkId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            // WifiConfiguration expects the SSID in double quotes.
            config.SSID = "\"" + ssid + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            networkId = wifiManager.addNetwork(config);
        }
        // -1 here means the name was not saved and addNetwork refused the new configuration.
        if (networkId == -1) {
            return false;
        }
        // enableNetwork with true disables the other saved networks; reconnect runs only when
        // enabling succeeded.
        return wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }

    /**
     * Joins the router with its password (WPA/WPA2), or as an open network when the password is empty.
     */
    public static boolean connectWifi(Context context, WifiManager wifiManager, String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (StringUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        // A new configuration is added each time. When that is refused, the saved one of the same
        // name is used as it stands, with its own stored password rather than the one passed in.
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1) {
            networkId = findNetworkId(wifiManager, ssid);
        }
        if (networkId == -1) {
            return false;
        }
        return wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }

    /**
     * Returns the id of the first saved network whose SSID matches, quoted or bare, or -1 when
     * none does or the list is null.
     */
    private static int findNetworkId(WifiManager wifiManager, String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            String quoted = "\"" + ssid + "\"";
            for (WifiConfiguration config : configs) {
                if (quoted.equals(config.SSID) || ssid.equals(config.SSID)) {
                    return config.networkId;
                }
            }
        }
        return -1;
    }

    /**
     * Blocking; call it off the main thread.
     */
    public static boolean isReachable(String host) {
        try {
            // The name lookup may use DNS, and an unknown host is also an IOException, so it gives
            // false as well; the wait is at most one second.
            return InetAddress.getByName(host).isReachable(REACH_TIMEOUT_MS);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True when the phone is associated with the network of that name and has an address on it.
     */
    public static boolean isWifiConnected(WifiManager wifiManager, String ssid) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // getSSID comes quoted, e.g. "\"HomeNet\"", hence stripQuotes; a network id of -1 means no
        // current association.
        return info != null && ssid != null && ssid.equals(stripQuotes(info.getSSID()))
                && info.getNetworkId() != -1;
    }
}
