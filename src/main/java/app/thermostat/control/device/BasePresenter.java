/*
 * Abstract presenter that pairs DeviceControlView with DeviceControlScreen; subclasses implement
 * period switching, the lifecycle hooks and refresh.
 */
package app.thermostat.control.device;

import app.mvp.device.ModelViewPresenter;

/**
 * Presenter of the energy screen: the screen picks a period (day, week, month) and reports the
 * value the chart shows.
 */
public abstract class BasePresenter extends ModelViewPresenter<DeviceControlView, DeviceControlScreen> {

    public abstract void showDay();

    public abstract void showWeek();

    public abstract void showMonth();

    /**
     * The chart reports its data; the presenter shows the total.
     */
    public abstract void onEnergyValue(String value);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onRefresh();
}
