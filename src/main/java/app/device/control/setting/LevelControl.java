/*
 * Level setting control that adds setSystemMode, which forwards the level as the high value using
 * the device fields BaseSettingControl stores.
 */
package app.device.control.setting;

import app.device.control.setting.base.BaseSettingControl;
import app.thermostat.control.ToggleListener;

public class LevelControl extends BaseSettingControl implements ToggleListener {
    public static LevelControl create() {
        return new LevelControl();
    }


    @Override
    public void setSystemMode(int level) {
        presenter.setHighValue(deviceId, deviceToken, level, networkMode);
    }
}
