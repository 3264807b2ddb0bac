package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

/**
 * Program settings for one thermostat inside a gateway, picked out by thermostatId.
 */
public class GatewayProgramInfo extends ThermostatProgramInfo implements Serializable{


    public String thermostatId;
}
