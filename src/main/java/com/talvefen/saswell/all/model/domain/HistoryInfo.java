/*
 * Serializable request for a device's history, made of token, device id and network mode.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

import manager.device.control.ControlManager;

public class HistoryInfo implements Serializable {
    public String token;

    public String deviceId;
    public ControlManager.NetworkMode networkMode;
}
