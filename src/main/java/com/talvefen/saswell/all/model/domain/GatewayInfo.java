/*
 * Gateway device record holding its thermostats and receivers, its system mode, and gateway-wide
 * away and all-off flags.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;
import java.util.List;

public class GatewayInfo extends DeviceInfo implements Serializable {
    public List<GatewayThermostatInfo> gatewayThermostatInfos;
    public String systemMode;
    public List<GatewayReciverInfo> gatewayReciverInfos;
    public boolean away;
    public boolean allOff;
}
