/*
 * Declares the scan, selection and connection actions of the network list page; attaching the
 * presenter shows the device search state through showFindingDevice.
 */
package app.mvp.control;

import app.base.ModelView;

/**
 * Device hotspot and router list page: scan, pick, connect.
 */
public abstract class BaseNetworkPresenter extends ModelView<DeviceListView, DeviceListPageView> {

    public abstract void showFindingDevice();

    public abstract void dismissLoading();

    public abstract void refreshWifiList();

    public abstract void next();

    public abstract void onPause();

    public abstract void stopScan();

    public abstract void startScan();

    @Override
    public void onAttached() {
        showFindingDevice();
    }
}
