/*
 * Common device record for the device list: address, title, id, numeric type, online flag, company
 * id, status and a visibility flag. It serves as a multi-type list entity through getItemType and
 * sorts by companyId. Thermostat, gateway and receiver records extend it and inherit these fields.
 */
package com.talvefen.saswell.all.model.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DeviceInfo implements Comparable<DeviceInfo>, MultiItemEntity, Serializable {
    public String targetIP;

    public String deviceTitle;
    public String deviceId;
    public int deviceType;
    public boolean online;
    public int companyId;

    public String status;

    public boolean isShow = false;

    public static final int DEVICE_TYPE_THERMOSTAT = 1;
    public static final int DEVICE_TYPE_GATEWAY = 2;
    public static final int DEVICE_TYPE_GATEWAY_RECIVER = 3;
    public static final int DEVICE_TYPE_GATEWAY_THERMOSTAT = 4;
    public static final int DEVICE_TYPE_MODE_GATEWAY = 5;
    public static final int DEVICE_TYPE_GATEWAY_VENTILATOR = 6;
    public static final int DEVICE_TYPE_GATEWAY_HEATPUMP = 7;
    public static final int DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT = 8;

    public int itemType;

    /**
     * An unset itemType keeps the int default 0 and is reported as 1; any other value, for example
     * 6, is returned as is.
     */
    @Override
    public int getItemType() {
        if(itemType == 0)
            return 1;
        else
            return itemType;
    }

    public DeviceInfo() {

    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    // 按 companyId 降序排列
    @Override
    public int compareTo(DeviceInfo o) {
        // The arguments are swapped so larger ids come first: this.companyId 5 against o.companyId
        // 3 gives compare(3, 5) = -1, which places this before o.
        return compare(o.companyId, this.companyId);
    }

    /**
     * Three-way int comparison returning -1, 0 or 1 without subtraction, so extreme values such as
     * Integer.MIN_VALUE still compare correctly.
     */
    public static int compare(int x, int y) {
        return x < y ? -1 : x == y ? 0 : 1;
    }
}
