package app.mvp.control;

import app.mvp.device.DeviceView;

/**
 * Page contract for entering Wi-Fi details and showing pairing progress.
 */
public interface DeviceControlView extends DeviceView {
    String getPassword();

    String getSsid();

    void showPairing();

    void showConnectFailed();

    void showTimeout();

    void setPassword(String password);

    void setSsid(String ssid);

    void showPairFailed();

    void hideLoading();

    void setProgress(int i);

    void showConnectSuccess();
}
