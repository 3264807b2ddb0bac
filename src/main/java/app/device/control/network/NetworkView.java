package app.device.control.network;

import app.mvp.device.DeviceView;

/**
 * Reads and writes the displayed device state, such as fan mode, unit, schedule and lock.
 */
public interface NetworkView extends DeviceView {
    void setFanMode(String status);

    void setTemperatureUnit(String temperatureUnit);

    void setSchedule(String schedule);

    String getTemperatureText();

    boolean isOnline();

    String getSerialNumber();

    void setLocked(boolean isLocked);
}
