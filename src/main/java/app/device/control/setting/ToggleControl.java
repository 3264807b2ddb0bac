/*
 * Toggle setting control that adds only a create() factory to the sends BaseSettingControl
 * provides.
 */
package app.device.control.setting;

import app.device.control.setting.base.BaseSettingControl;
import app.thermostat.control.ToggleView;

public class ToggleControl extends BaseSettingControl implements ToggleView {
    public static ToggleControl create() {
        return new ToggleControl();
    }
}
