/*
 * Drives the Wi-Fi setup screen in two ways. Scans are run through the model, whose callbacks
 * deliver device SSIDs and other SSIDs as separate lists. In direct mode, next() requires the
 * phone to be on the selected network, binds to it, and on pair data picks a product code from the
 * SSID prefix before checking or connecting; DeviceConnectListener then parses the reply and opens
 * the device list for a gateway or the control screen for a thermostat. In the other modes next()
 * is two-step: first the device SSID, then the router SSID, which opens the networking config
 * screen. The flags below are shared between these callbacks and the lifecycle methods.
 */
package app.device.setup;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ConfigNetwrokingInfo;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.DeviceListInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.SortItemInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.config.ConfigNetworkingFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import app.callback.StringCallback;
import app.device.control.factory.ThermostatControlFragmentFactory;
import app.device.wifi.impl.WifiScanner;
import app.mvp.control.BaseNetworkPresenter;
import app.mvp.control.DeviceListView;
import util.DeviceUtils;
import util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

/**
 * config_networking presenter
 */
public class NetworkConfigPresenter extends BaseNetworkPresenter {

    /**
     * Set by startScan and cleared by stopScan, so the scan receiver is unregistered only when
     * this presenter registered it.
     */
    private boolean scanning;
    /**
     * Filled by the scan callbacks and indexed by next() with the selected position, so each stays
     * null until a scan has returned that kind of result.
     */
    private List<SortItemInfo> deviceSsidList;
    private List<SortItemInfo> routerSsidList;
    /**
     * True while the user picks the device SSID; next() sets it false after the first pick, and
     * nothing here sets it back.
     */
    private boolean deviceStep = true;
    private String deviceSsid;
    private String routerSsid;
    /**
     * While set, scan results leave the loading indicator up so the direct-connect progress stays
     * visible; onPause clears it.
     */
    private boolean directConnecting;
    /**
     * Keeps repeated empty scans from showing the location dialog again; refreshWifiList clears
     * it.
     */
    private boolean gpsDisabled;
    /**
     * Saved from the pair callback; onResult drops any parsed device whose id differs from this
     * one.
     */
    private String deviceId;
    private int deviceType;
    /**
     * SSID selected when the direct connect started.
     */
    private String directSsid;
    // 1015: 网关, 1038: 温控器
    private int productCode = 1038;

    public static NetworkConfigPresenter create() {
        return new NetworkConfigPresenter();
    }

    // android 6.0以上 需要打开gps 才能获取到 wifi 列表
    private void checkGpsEnabled() {
        if (Build.VERSION.SDK_INT >= 23) {
            LocationManager locationManager = (LocationManager) view.getHostActivity().getSystemService(Context.LOCATION_SERVICE);
            // Either the GPS or the network provider counts as enabled; only when both are off is
            // the flag set and the dialog shown.
            boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!enabled) {
                gpsDisabled = true;
                view.showLocationDialog();
            }
        }
    }

    public void connectDevice(Activity activity) {
        // The SSID comes from the model's scan results at the selected position and is captured as
        // final for the callbacks below.
        final String ssid = model.getScanResults().get(view.getSelectedPosition()).label;
        directSsid = ssid;
        // onMessage is handled as a failure: loading is hidden and a connect error is shown.
        model.bindDirect(new StringCallback() {
            @Override
            public void onMessage(String s) {
                if (view != null) {
                    view.hideLoading();
                    view.showToast(ResourceUtil.getString(R.string.connect_error));
                }
            }

            @Override
            public void onPairError(String deviceId, String productId) {
                if (model == null) {
                    return;
                }

                // A dash after the prefix selects the checkDevice path with code 1015, an
                // underscore the connectDevice path with 1038. An SSID matching neither prefix is
                // ignored.
                if (ssid.startsWith("SASWELL-") || ssid.startsWith("Thermostat-")) {
                    NetworkConfigPresenter.this.deviceId = deviceId;
                    // productId must parse as a decimal int, or Integer.valueOf throws before the
                    // model is called.
                    NetworkConfigPresenter.this.deviceType = Integer.valueOf(productId);
                    productCode = 1015;
                    // Both branches pass a new DeviceConnectListener; they differ only in
                    // checkDevice versus connectDevice and in the product code kept for parsing.
                    model.checkDevice(deviceId, view.getNetworkMode(), new DeviceConnectListener());
                } else if (ssid.startsWith("SASWELL_") || ssid.startsWith("Thermostat_")) {
                    Logger.d("deviceId = " + deviceId + "\ndeviceType = " + productId);
                    NetworkConfigPresenter.this.deviceId = deviceId;
                    NetworkConfigPresenter.this.deviceType = Integer.valueOf(productId);
                    productCode = 1038;
                    model.connectDevice(deviceId, view.getNetworkMode(), new DeviceConnectListener());
                }
            }
        });
    }

    @Override
    public DeviceListView createModel() {
        return WifiScanner.create();
    }

    public void releaseDirect(Activity activity) {
        // Drops the direct link; called on pause in direct mode and, in Wi-Fi mode, before leaving
        // for the config screen.
        model.disconnect();
    }

    @Override
    public void showFindingDevice() {
        view.showProgress(ResourceUtil.getString(R.string.content_submit_find_device));
    }

    @Override
    public void dismissLoading() {
        view.hideLoading();
    }

    @Override
    public void refreshWifiList() {
        // Clearing the flag lets an empty result from this scan prompt for location again.
        gpsDisabled = false;
        model.startScan(view.getHostActivity(), new WifiScanListener());
    }

    @Override
    public void next() {
        // Needs a selection and a non-empty scan list; the two-step branch then indexes
        // deviceSsidList or routerSsidList, not the scan results.
        if (view == null || model == null || view.getSelectedPosition() < 0 || model.getScanResults().size() <= 0) {
            return;
        }
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            String ssid = model.getScanResults().get(view.getSelectedPosition()).label;
            // The phone must already be joined to the chosen network; otherwise a toast is shown
            // and nothing else happens.
            if (!model.isConnectedTo(ssid)) {
                view.showToast(ResourceUtil.getString(R.string.connect_error));
                return;
            }
            view.showProgress(ResourceUtil.getString(R.string.content_connect_device_ing));
            connectDevice(view.getHostActivity());
            // With this set, later scan results no longer hide the progress shown above.
            directConnecting = true;
        } else {
            // Example: the first press stores the device SSID at the selected row and swaps the
            // list to routers; the second press reads the router SSID at the newly selected row
            // and leaves the screen.
            if (deviceStep) {
                deviceSsid = deviceSsidList.get(view.getSelectedPosition()).label;
                deviceStep = false;
                view.showError(ResourceUtil.getString(R.string.choose_wifi));
                view.showSsidList(routerSsidList);
            } else {
                routerSsid = routerSsidList.get(view.getSelectedPosition()).label;
                ConfigNetwrokingInfo configNetwrokingInfo = new ConfigNetwrokingInfo();
                configNetwrokingInfo.deviceSsid = deviceSsid;
                configNetwrokingInfo.routerSsid = routerSsid;
                configNetwrokingInfo.token = view.getToken();
                // Only Wi-Fi mode drops the direct link before the config screen opens; other
                // non-direct modes keep it.
                if (view.getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
                    releaseDirect(view.getHostActivity());
                }
                view.startFragment(ConfigNetworkingFragment.newInstance(configNetwrokingInfo));
            }
        }
    }

    @Override
    public void onPause() {
        if (view == null) {
            return;
        }
        // Leaving the screen releases the direct link and clears directConnecting, so later scans
        // hide loading again.
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            releaseDirect(view.getHostActivity());
        }
        directConnecting = false;
    }

    @Override
    public void stopScan() {
        if (scanning && model != null) {
            model.unregisterScanReceiver(view.getHostActivity());
            scanning = false;
        }
    }


    @Override
    public void startScan() {
        if (model == null) {
            return;
        }
        // The receiver is registered before the scan starts, and scanning records that stopScan
        // must unregister it.
        model.registerScanReceiver(view.getHostActivity());
        scanning = true;
        model.startScan(view.getHostActivity(), new WifiScanListener());
    }

    private class WifiScanListener implements WifiScanner.ScanCallback {

        @Override
        public void onEmpty() {
            // 尚未提示过用户时才检查 gps
            if (!gpsDisabled) {
                Logger.d("获取wifi列表为空，提示用户开启gps");
                checkGpsEnabled();
            }
        }

        @Override
        public void onDevicesFound(List<SortItemInfo> list) {
            if (view == null) {
                return;
            }
            // The list is stored every time but shown only while the device step is active;
            // onOthersFound does the reverse for router SSIDs.
            if (!directConnecting) {
                view.hideLoading();
            }
            view.onRefreshComplete();
            deviceSsidList = list;
            if (deviceStep) {
                view.showSsidList(list);
            }
        }

        @Override
        public void onOthersFound(List<SortItemInfo> list) {
            if (view == null) {
                return;
            }
            if (!directConnecting) {
                view.hideLoading();
            }
            view.onRefreshComplete();
            routerSsidList = list;
            if (!deviceStep) {
                view.showSsidList(list);
            }
        }
    }

    private class DeviceConnectListener implements WifiScanner.ConnectCallback {

        @Override
        public void onResult(String ssid) {
            if (model == null || view == null) {
                return;
            }
            // Uses the SSID captured in connectDevice, so later selection changes do not alter the
            // stored name.
            final String name = directSsid;
            //存储ssid
            DeviceUtils.putString(ResourceUtil.getContext(),"DirectSSID",name);

            // Parsed with the type and product code from the latest pairing; a null result ends
            // the attempt with an error toast.
            DeviceInfo deviceInfo = model.parseDeviceInfo(ssid, deviceType, productCode);
            if (deviceInfo == null) {
                view.showToast(ResourceUtil.getString(R.string.connect_error));
                view.hideLoading();
                return;
            }
            // The title is the SSID saved when the connect began, not the current selection.
            deviceInfo.deviceTitle = name;
            if (productCode==1015) {
                // A reply for another device returns without hiding loading, so the progress stays
                // up.
                if (!deviceInfo.deviceId.equals(deviceId)) {
                    return;
                }
                DeviceListInfo deviceListInfo = new DeviceListInfo();
                List<DeviceInfo> list = new ArrayList<>();
                list.add(deviceInfo);
                // For 1015 the parsed device is cast to GatewayInfo. Example: a gateway with 2
                // thermostats and 1 receiver gives a list of 4, gateway first, then thermostats,
                // then receivers.
                GatewayInfo gatewayInfo = (GatewayInfo) deviceInfo;
                for (GatewayThermostatInfo gatewayThermostatInfo : gatewayInfo.gatewayThermostatInfos) {
                    list.add(gatewayThermostatInfo);
                }
                Log.e("TAG1", "" + gatewayInfo.gatewayThermostatInfos.size());
                for (GatewayReciverInfo gatewayReciverInfo : gatewayInfo.gatewayReciverInfos) {
                    list.add(gatewayReciverInfo);
                }

                Log.e("TAG2", "" + gatewayInfo.gatewayThermostatInfos.size());
                deviceListInfo.deviceInfos = list;
                deviceListInfo.networkMode = view.getNetworkMode();
                // The token is left null on both paths, while the network mode comes from the
                // view.
                deviceListInfo.token = null;
                view.hideLoading();
                view.startFragment(DeviceListFragment.newInstance(deviceListInfo));
            } else {
                if (!deviceInfo.deviceId.equals(deviceId)) {
                    return;
                }
                ControlThermostatInfo controlThermostatInfo = new ControlThermostatInfo();
                controlThermostatInfo.thermostatInfo = (ThermostatInfo) deviceInfo;
                controlThermostatInfo.token = null;
                controlThermostatInfo.networkMode = view.getNetworkMode();
                view.hideLoading();
                // The control fragment is chosen by the parsed thermostat's deviceType.
                view.startFragment(ThermostatControlFragmentFactory.createThermostatFragment(controlThermostatInfo.thermostatInfo.deviceType, controlThermostatInfo));
            }
        }
    }
}
