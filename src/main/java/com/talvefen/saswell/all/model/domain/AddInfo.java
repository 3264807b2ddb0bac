/*
 * Serializable payload for adding a device: session token, device id, network mode and a receiver
 * flag.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class AddInfo implements Serializable {
    public String token;

    public String deviceId;
    public ControlManager.NetworkMode networkMode;
    public boolean isReiver;
}
