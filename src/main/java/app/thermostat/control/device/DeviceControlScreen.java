package app.thermostat.control.device;

import android.app.Activity;

import app.mvp.device.DeviceView;

/**
 * Device screen that can show a name, messages and loading state.
 */
public interface DeviceControlScreen extends DeviceView {

    void showName(String name);

    void showMessage(String msg);

    void refreshDevice();

    void showLoading();

    void hideLoading();

    /**
     * Gives callers an Activity for platform calls.
     */
    Activity getActivity();

    String getTitle();

}
