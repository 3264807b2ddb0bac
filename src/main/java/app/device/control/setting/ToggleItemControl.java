/*
 * Toggle item setting control that adds only a create() factory to the sends BaseSettingControl
 * provides.
 */
package app.device.control.setting;

import app.device.control.setting.base.BaseSettingControl;
import app.thermostat.control.ToggleItemView;

public class ToggleItemControl extends BaseSettingControl implements ToggleItemView {
    public static ToggleItemControl create() {
        return new ToggleItemControl();
    }
}
