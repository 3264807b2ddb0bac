/*
 * Maps an integer thermostat type to the control fragment for that model and creates it with the
 * given control info. Every case returns directly, so the only sharing is between stacked labels.
 */
package app.device.control.factory;

import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.AmStk1000ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.AmUtk6000ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.FCH810ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.FCH922ControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.HeatingThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.NormalThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.PST50ThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.T13FHLControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

/**
 * Thermostat control fragment factory
 */


public class ThermostatControlFragmentFactory {
    public static BaseThermostatControlFragment createThermostatFragment(int thermostatType, ControlThermostatInfo controlThermostatInfo) {
        // Codes 2, 3, 4, 5 and 9 each select one fragment. 6 and 7 share the heating fragment, and
        // 8 and 10 share FCH922.
        switch (thermostatType) {
            case 2:
                return AmStk1000ControlFragment.newInstance(controlThermostatInfo);

            case 3:
                return T13FHLControlFragment.newInstance(controlThermostatInfo);

            case 4:
                return FCH810ControlFragment.newInstance(controlThermostatInfo);

            case 5:
                return AmUtk6000ControlFragment.newInstance(controlThermostatInfo);

            case 6:
            case 7:
                return HeatingThermostatControlFragment.newInstance(controlThermostatInfo);

            case 9:
                return PST50ThermostatControlFragment.newInstance(controlThermostatInfo);

            // These labels sit after 9 but still both select FCH922. Case order has no effect
            // because each case returns.
            case 8:
            case 10:
                return FCH922ControlFragment.newInstance(controlThermostatInfo);

            // Any unlisted type, such as 0, 1, 11 or a negative value, gets the normal fragment.
            default:
                return NormalThermostatControlFragment.newInstance(controlThermostatInfo);
        }

    }
}
