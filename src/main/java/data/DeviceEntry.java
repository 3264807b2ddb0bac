/*
 * A data holder for one room or sub-device of a gateway, with public fields that callers fill and
 * read directly. Readings and settings such as temperatures, modes and air-quality values are kept
 * as strings, and only the status flags are booleans.
 */
package data;

/**
 * A room or sub-device of a gateway in the cloud device list; type is the entry's kind ("1", "2", ...).
 */
public class DeviceEntry {
    public String id;
    public String type;
    public String title;
    public String unit;
    public String lowPowerWarning;
    public String partNum;
    public String currentTemperature;
    public String targetTemperature;
    public String minTemperature;
    public String maxTemperature;
    public String systemMode;
    public String fanMode;
    public String roomType;
    public String coValue;
    public String pmValue;
    public String vocValue;
    public String curHumidifier;
    public String setHumidifier;
    public String setDehumidifier;
    public String humidifierStatus;
    public String outWaterTemp;
    public String inWaterTemp;
    public String valveValue;
    /**
     * The flags are plain booleans, so a field that is never set reads as false.
     */
    public boolean power;
    public boolean online;
    public boolean away;
    public boolean lockStatus;
    public boolean isWarn;
    public boolean valveStatus;
    public boolean outputStatus;
    public boolean waterPumpStatus;
}
