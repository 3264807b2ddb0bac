/*
 * Control payload that adds a target gateway thermostat to the inherited token and mode.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class ControlGatewayThermostatInfo extends ControlInfo implements Serializable{
    public GatewayThermostatInfo gatewayThermostatInfo;
}
