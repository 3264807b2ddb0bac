/*
 * Switch setting control that adds only a create() factory to the sends BaseSettingControl
 * provides.
 */
package app.device.control.setting;

import app.device.control.setting.base.BaseSettingControl;
import app.thermostat.control.SwitchView;

public class SwitchControl extends BaseSettingControl implements SwitchView {
    public static SwitchControl create() {
        return new SwitchControl();
    }
}
