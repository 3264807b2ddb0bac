/*
 * Base program settings: network mode, device type and id, heat/cold selector, temperature range,
 * Celsius flag and token, extended for gateway programs.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class ThermostatProgramInfo implements Serializable {
    public ControlManager.NetworkMode mNetworkMode;
    public int deviceType;
    public String deviceId;
    public int heatOrCold;
    public float minTemp;
    public float maxTemp;

    public boolean isTempC;
    public String token;
}
