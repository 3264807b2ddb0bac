/*
 * Thermostat inside a gateway that adds its id, title and low-power warning, with equality decided
 * by displayed state.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class GatewayThermostatInfo extends ThermostatInfo implements Serializable {
    public String thermostatId;
    public String thermostatTitle;
    public String lowPowerWarning;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses; thermostatId, deviceId and the mode and sensor
        // fields are not compared, so two thermostats showing identical state are equal.
        if (obj instanceof GatewayThermostatInfo) {
            GatewayThermostatInfo other = (GatewayThermostatInfo)obj;
            // online comes from DeviceInfo and the rest from ThermostatInfo; this object's title,
            // unit, lowPowerWarning and both temperatures must be non-null because equals is
            // called on them.
            return  other.online == this.online &&
                    this.thermostatTitle.equals(other.thermostatTitle) &&
                    this.unit.equals(other.unit) &&
                    other.power == this.power &&
                    this.lowPowerWarning.equals(other.lowPowerWarning) &&
                    other.away == this.away &&
                    this.targetTemperature.equals(other.targetTemperature) &&
                    this.currentTemperature.equals(other.currentTemperature);
        }
        return false;
    }
}
