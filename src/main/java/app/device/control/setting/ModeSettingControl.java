/*
 * Mode setting control with no logic of its own; RangeSettingControl sends its high and low
 * values.
 */
package app.device.control.setting;

import app.device.control.setting.base.RangeSettingControl;
import app.thermostat.control.ModeView;

public class ModeSettingControl extends RangeSettingControl implements ModeView {
    public static ModeSettingControl create() {
        return new ModeSettingControl();
    }
}
