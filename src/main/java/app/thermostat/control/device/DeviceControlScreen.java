package app.thermostat.control.device;

import android.app.Activity;

import app.mvp.device.DeviceView;

/**
 * Energy screen: a chart of one period's data, its total, and the period's unit.
 */
public interface DeviceControlScreen extends DeviceView {

    void showEnergyChart(String data);

    void showEnergyValue(String total);

    void showDayUnit();

    void showWeekUnit();

    void showMonthUnit();

    void showLoading();

    void hideLoading();

    /**
     * Gives callers an Activity for platform calls.
     */
    Activity getActivity();

    String getDeviceId();

    String getEnergyValue();

}
