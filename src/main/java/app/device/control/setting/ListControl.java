/*
 * List setting control with no logic of its own; RangeSettingControl sends its high and low
 * values.
 */
package app.device.control.setting;

import app.device.control.setting.base.RangeSettingControl;
import app.thermostat.control.ListView2;

public class ListControl extends RangeSettingControl implements ListView2 {
    public static ListControl create() {
        return new ListControl();
    }
}
