/*
 * Screen setting control with no logic of its own; RangeSettingControl sends its high and low
 * values.
 */
package app.device.control.setting;

import app.device.control.setting.base.RangeSettingControl;
import app.thermostat.control.ScreenView;

public class ScreenControl extends RangeSettingControl implements ScreenView {
    public static ScreenControl create() {
        return new ScreenControl();
    }

}
