/*
 * Rename request carrying the token, the current title and a RenameType that chooses which of the
 * two ids names the target.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class RenameInfo implements Serializable {
    public String token;

    public String deviceId;//重命名温控器（单体，网关）要用
    public String gatewayThermostatId;//重命名网关内部模块时用

    public String oldTitle;

    public RenameType renameType;

    public enum RenameType {
        TypeThermostat,
        TypeGateway,
        TypeGatewayThermostat
    }
}
