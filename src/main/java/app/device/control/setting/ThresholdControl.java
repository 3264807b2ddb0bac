/*
 * Threshold setting control with no logic of its own; RangeSettingControl sends its high and low
 * values.
 */
package app.device.control.setting;

import app.device.control.setting.base.RangeSettingControl;
import app.thermostat.control.ControlView;

public class ThresholdControl extends RangeSettingControl implements ControlView {
    public static ThresholdControl create() {
        return new ThresholdControl();
    }
}
