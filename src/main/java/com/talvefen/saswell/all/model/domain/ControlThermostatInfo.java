/*
 * Control payload that adds a target thermostat to the inherited token and network mode.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class ControlThermostatInfo extends ControlInfo implements Serializable {
    public ThermostatInfo thermostatInfo;
}
