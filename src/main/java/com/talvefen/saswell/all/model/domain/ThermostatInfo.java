/*
 * Thermostat state record that extends DeviceInfo with power, unit, temperatures, modes, limits,
 * water and air-quality readings, humidity settings and status flags. Most readings are held as
 * strings rather than numbers, so callers must parse them before doing arithmetic.
 * GatewayThermostatInfo builds on it and compares only a subset of these fields.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class ThermostatInfo extends DeviceInfo implements Serializable{
    public boolean power;
    public String unit;

    public String targetTemperature;//目标温度
    public String currentTemperature;

    public boolean away;
    public boolean isProgram;

    public String fanMode;
    public String runMode;
    public String systemMode;
    public String systemModeType;

    /**
     * The limits are strings, so comparing them against a target temperature needs parsing first.
     */
    public String minTemperature;
    public String maxTemperature;

    public String thermostatType = "2";//恒温器 默认：2
    public String oneSpeed;
    public String twoSpeed;
    public String inWaterTemp;
    public String outWaterTemp;
    public String valveValue;
    public String roomType;
    /**
     * Four air-quality readings are declared on one line, each held as a string.
     */
    public String pmValue,coValue,vocValue,optimalValue;
    /**
     * Humidity setpoints for dehumidifying and humidifying; the current humidity is kept
     * separately in curHumidifier.
     */
    public String setDehumidifer,setHumidifier;
    public boolean isWarn;
    public boolean valveStatus;
    public boolean outputStatus;
    public boolean lockStatus;
    public String humidifierStatus;
    public String curHumidifier;
    public boolean waterPumpStatus;

    public String partNum;

    /**
     * Covers only power, unit, temperatures, away, program flag, modes, limits and partNum; the
     * speed, water, valve, air-quality, humidity and status fields are left out, so log output
     * does not show them.
     */
    @Override
    public String toString() {
        return "ThermostatInfo{" +
                "power=" + power +
                ", unit='" + unit + '\'' +
                ", targetTemperature='" + targetTemperature + '\'' +
                ", currentTemperature='" + currentTemperature + '\'' +
                ", away=" + away +
                ", isProgram=" + isProgram +
                ", fanMode='" + fanMode + '\'' +
                ", runMode='" + runMode + '\'' +
                ", systemMode='" + systemMode + '\'' +
                ", systemModeType='" + systemModeType + '\'' +
                ", minTemperature='" + minTemperature + '\'' +
                ", maxTemperature='" + maxTemperature + '\'' +
                ", partNum='" + partNum + '\'' +
                '}';
    }
}
