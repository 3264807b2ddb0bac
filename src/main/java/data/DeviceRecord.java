/*
 * A data holder for one device of the cloud list with public fields. A thermostat uses only the
 * top fields, while a gateway also fills the groups and entries lists.
 */
package data;

import java.util.List;

import entity.DeviceGroup;

/**
 * One device of the account's cloud device list. companyId 1038 is a thermostat, 1015 a gateway;
 * online is 1 when the device is online. A gateway carries its receivers (groups) and its rooms
 * and sub-devices (entries).
 */
public class DeviceRecord {
    public int companyId;
    public String deviceId;
    public String deviceTitle;
    public int deviceType;
    /**
     * An int, unlike the boolean flags of DeviceEntry and DeviceGroup.
     */
    public int online;
    public String status;
    public List<DeviceGroup> groups;
    public List<DeviceEntry> entries;
}
