/*
 * Chooses a gateway thermostat control fragment from an integer code and builds it with the given
 * control info. For code 6 the choice also depends on the thermostat type inside that info.
 */
package app.device.control.factory;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.GatewayVentilatorControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.IntelligentGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.MultiGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.SimpleGatewayThermostatControlFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

/**
 * 网管类的创建工厂
 */
public class GatewayControlFragmentFactory {
    public static BaseGatewayThermostatControlFragment createGatewayFragment(int thermostatNumber, ControlGatewayThermostatInfo controlThermostatInfo) {

        // Worked cases: 2 gives the simple fragment, and 3, 4 or 5 give the intelligent one. Any
        // other value, such as 1 or 7, gives the multi fragment.
        switch (thermostatNumber){
            case 2:
                return SimpleGatewayThermostatControlFragment.newInstance(controlThermostatInfo);
            // No break follows this case. With code 6 and any thermostatType other than "1",
            // control falls through to the intelligent fragment. gatewayThermostatInfo and
            // thermostatType must be non-null here.
            case 6:
                // 风机盘管
                if(controlThermostatInfo.gatewayThermostatInfo.thermostatType.equals("1")){
                    return  GatewayVentilatorControlFragment.newInstance(controlThermostatInfo);
                }
            case 3:
            case 4:
            case 5:
                return IntelligentGatewayThermostatControlFragment.newInstance(controlThermostatInfo);
            default:
                return MultiGatewayThermostatControlFragment.newInstance(controlThermostatInfo);
        }

    }
}
