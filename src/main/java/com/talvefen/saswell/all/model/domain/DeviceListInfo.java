/*
 * Serializable payload that groups a token and network mode with a list of DeviceInfo records.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;
import java.util.List;

import manager.device.control.ControlManager;

public class DeviceListInfo implements Serializable {
    public String token;

    public ControlManager.NetworkMode networkMode;
    public List<DeviceInfo> deviceInfos;
}
