/*
 * History request that also names a thermostat inside the gateway by thermostatId.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class GatewayHistoryInfo extends HistoryInfo implements Serializable{
    public String thermostatId;
}
