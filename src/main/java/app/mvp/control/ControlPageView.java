package app.mvp.control;

import app.base.PageNavigator;
import manager.device.control.ControlManager;

/**
 * Page operations used while connecting a device to a router.
 */
public interface ControlPageView extends PageNavigator {
    ControlManager.NetworkMode getNetworkMode();

    String getToken();

    void showConnecting();

    void setState(int stringRes);

    boolean isConnected();

    void showFailure();

    void showSuccess();

    void hideLoading();

    void setButtonEnabled(boolean is);

    String getSsid();

    boolean isWifiEnabled();

    void showWifiTip();
}
