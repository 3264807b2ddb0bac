/*
 * Scans nearby Wi-Fi networks and sorts them into device networks and others, and routes device
 * checks and connections through the inherited presenter. startScan stores the callback, enables
 * Wi-Fi and starts a scan. The receiver added by registerScanReceiver then reads the results,
 * splits and sorts them and hands both lists to the ScanCallback. startScan must run first,
 * because the receiver and isConnectedTo use the wifiManager it sets.
 */
package app.device.wifi.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.devicelist.DirectDataListener;
import app.device.convert.DeviceInfoConverter;
import app.mvp.control.DeviceListView;
import app.mvp.device.ConnectionPresenterImpl;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.SortItemInfo;

import manager.device.control.ControlManager;

import service.ResponseListener;

import util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wifi扫描监听类
 */

public class WifiScanner extends ConnectionPresenterImpl implements DeviceListView {
    private ScanResultReceiver scanReceiver;
    private WifiManager wifiManager;
    private ScanCallback scanCallback;
    /**
     * Holds networks whose SSID contains "SASWELL" or "Thermostat". The same list object goes to
     * onDevicesFound and is returned by getScanResults, so holders see it refilled on later scans.
     */
    private List<SortItemInfo> scanResults = new ArrayList<>();
    /**
     * Holds every other network from the latest non-empty scan.
     */
    private List<SortItemInfo> filteredResults = new ArrayList<>();

    public static WifiScanner create() {
        return new WifiScanner();
    }

    @Override
    public DeviceInfo parseDeviceInfo(String cmd, int deviceType, int stateCode) {
        // State code 1015 parses the command as gateway info and 1038 as thermostat info. Any
        // other code returns null.
        if (stateCode == 1015) {
            return DeviceInfoConverter.parseGatewayInfo(cmd, deviceType);
        } else if (stateCode == 1038) {
            return DeviceInfoConverter.parseThermostatInfo(cmd, deviceType);
        }
        return null;
    }

    @Override
    public void registerScanReceiver(Activity activity) {
        if (null == scanReceiver) {
            // The receiver is created once and reused by every later register.
            scanReceiver = new ScanResultReceiver();
        }
        activity.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    @Override
    public void startScan(Activity preference, ScanCallback callback) {
        try {
            if (null == wifiManager) {
                wifiManager = (WifiManager) preference.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            }
            scanCallback = callback;

            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            wifiManager.startScan();
        } catch (Exception e) {
            // Any exception from the Wi-Fi calls is printed and swallowed, so the caller gets no
            // scan rather than an error.
            e.printStackTrace();
        }
    }

    @Override
    public void checkDevice(String number, ControlManager.NetworkMode type, ConnectCallback handler) {
        presenter.connectDirect(number, new DirectDataListener() {
            @Override
            public void onDirectData(String string) {
                handler.onResult(string);
            }
        });
    }

    @Override
    public void unregisterScanReceiver(Activity context) {
        if (null != scanReceiver) {
            context.unregisterReceiver(scanReceiver);
        }
    }

    @Override
    public void connectDevice(String ssid, ControlManager.NetworkMode networkMode, final ConnectCallback callback) {
        // Requests a refresh for the SSID with a null first argument, then routes each presenter
        // response string to the callback.
        presenter.refreshDevice(null, ssid, networkMode);
        presenter.setServiceCallback(new ResponseListener() {
            @Override
            public void onResponse(String string) {
                callback.onResult(string);
            }
        });
    }

    @Override
    public boolean isConnectedTo(String wifiSsid) {
        Log.e("connectDevicessid: ", wifiSsid);
        // Android reports the SSID wrapped in quotes, so the quotes are stripped before the
        // equality test. NetworkUtil.isWifiConnected offers a second way to match.
        String curWifiSsid = NetworkUtil.stripQuotes(wifiManager.getConnectionInfo().getSSID());
        Log.e("connectDevicecur: ", curWifiSsid);
        curWifiSsid = NetworkUtil.stripQuotes(curWifiSsid);
        Log.e("connectDevicestr: ", curWifiSsid);
        return wifiSsid.equals(curWifiSsid) || NetworkUtil.isWifiConnected(wifiManager, wifiSsid);
    }

    @Override
    public List<SortItemInfo> getScanResults() {
        return scanResults;
    }

    public interface ScanCallback {
        void onDevicesFound(List<SortItemInfo> filteredResults);
        void onOthersFound(List<SortItemInfo> filteredResults);
        void onEmpty();
    }

    // 监听wifi扫描的广播
    private final class ScanResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                List<ScanResult> availableDevices = wifiManager.getScanResults();
                if (availableDevices != null) {
                    // An empty result is detected by its string form "[]". onEmpty then fires and
                    // both lists keep their previous contents.
                    if (availableDevices.toString().equals("[]")) {
                        if (null != scanCallback) {
                            scanCallback.onEmpty();
                        }
                    } else {
                        scanResults.clear();
                        filteredResults.clear();
                        for (ScanResult device : availableDevices) {
                            String wifiSsid = device.SSID;
                            // level is in dBm and negative, so the absolute value is stored as the
                            // order; for example, -40 stores 40 and -70 stores 70.
                            int level = Math.abs(device.level);
                            SortItemInfo item = new SortItemInfo();
                            item.label = wifiSsid;
                            item.order = level;
                            // The match is a case-sensitive substring test, so "saswell-01" goes
                            // to the other list.
                            if (wifiSsid.contains("SASWELL") || wifiSsid.contains("Thermostat")) {
                                scanResults.add(item);
                            } else {
                                filteredResults.add(item);
                            }
                        }
                        // The lists are sorted and reported only when a callback is set; without
                        // one they are still refilled.
                        if (null != scanCallback) {
                            if (scanResults.size() > 0) {
                                Collections.sort(scanResults);
                            }
                            if (filteredResults.size() > 0) {
                                Collections.sort(filteredResults);
                            }
                            scanCallback.onDevicesFound(scanResults);
                            scanCallback.onOthersFound(filteredResults);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while reading or classifying is printed and dropped, and the lists may
                // be left partly filled.
                e.printStackTrace();
            }
        }
    }

    public interface ConnectCallback {
        void onResult(String string);
    }
}
