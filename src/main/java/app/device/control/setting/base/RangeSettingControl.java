/*
 * Adds two-value sends to the base control: setSystemMode passes its argument as the high value
 * and setFanMode as the low value, with the stored id, token and mode.
 */
package app.device.control.setting.base;

import app.thermostat.control.base.BaseControlView;

public class RangeSettingControl extends BaseSettingControl implements BaseControlView {
    @Override
    public void setSystemMode(int high) {
        presenter.setHighValue(deviceId, deviceToken, high, networkMode);
    }

    @Override
    public void setFanMode(int low) {
        presenter.setLowValue(deviceId, deviceToken, low, networkMode);
    }
}
