/*
 * Groups factory parameter rows under a name, so a list can show one section for the gateway and
 * one for each unit.
 */
package entity;

import java.util.List;

/**
 * A group of factory parameters: the gateway's own, or those of one unit (thermostatId).
 */
public class ModuleItem {
    /**
     * Public and not set by the constructor, so it stays null until a caller assigns it.
     */
    public String thermostatId;
    private String name;
    private List<DeviceItem> deviceItems;

    public ModuleItem(String name, List<DeviceItem> deviceItems) {
        this.name = name;
        this.deviceItems = deviceItems;
    }

    public String getName() {
        return name;
    }

    public List<DeviceItem> getDeviceItems() {
        return deviceItems;
    }
}
