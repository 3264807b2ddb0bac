/*
 * Gateway program that also names a master thermostat and a maximum temperature.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class GatewayMultiProgramInfo extends GatewayProgramInfo implements Serializable{

    public String masterId;
    /**
     * This hides the inherited maxTemp rather than setting it, so code reading through a
     * ThermostatProgramInfo reference sees that field, not this 30f.
     */
    public float maxTemp = 30f;//最大温度

}
