/*
 * Adds Wi-Fi scanning to ConnectionPresenter. A scan receiver is registered and unregistered
 * against an Activity, and startScan reports through a WifiScanner.ScanCallback. getScanResults
 * returns the list as SortItemInfo entries. connectDevice and checkDevice both take an ssid and
 * network mode and report through a ConnectCallback, and parseDeviceInfo builds a DeviceInfo from
 * a type, position and id.
 */
package app.mvp.control;

import android.app.Activity;

import java.util.List;

import app.device.wifi.impl.WifiScanner;
import app.mvp.device.ConnectionPresenter;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.SortItemInfo;
import manager.device.control.ControlManager;

public interface DeviceListView extends ConnectionPresenter {

    void registerScanReceiver(Activity activity);

    void startScan(Activity activity, WifiScanner.ScanCallback callback);

    void connectDevice(String ssid, ControlManager.NetworkMode networkMode, WifiScanner.ConnectCallback callback);

    void checkDevice(String ssid, ControlManager.NetworkMode networkMode, WifiScanner.ConnectCallback callback);

    void unregisterScanReceiver(Activity activity);

    List<SortItemInfo> getScanResults();

    boolean isConnectedTo(String ssid);

    DeviceInfo parseDeviceInfo(String type, int positon, int id);
}
