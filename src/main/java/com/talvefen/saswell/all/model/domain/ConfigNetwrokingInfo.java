/*
 * Serializable holder of the token, device SSID and router SSID used for network setup.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class ConfigNetwrokingInfo implements Serializable {
    public String token;

    public String deviceSsid;
    public String routerSsid;
}
