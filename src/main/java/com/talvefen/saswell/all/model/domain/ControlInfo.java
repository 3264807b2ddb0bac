/*
 * Base control payload of token and network mode, extended by the thermostat and
 * gateway-thermostat control payloads.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class ControlInfo implements Serializable {
    public String token;

    public ControlManager.NetworkMode networkMode;
}
