/*
 * Selectable thermostat row for multi-program setup, holding an id, a title, checked and master
 * flags, and a part number.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class MultiProgramInfo implements Serializable{

    public String thermostatId;
    public String thermostatTitle;

    public boolean isChecked;
    public boolean isMaster;

    public String partNum;

    public MultiProgramInfo(String thermostatId, String thermostatTitle, boolean isChecked, boolean isMaster, String partNum) {
        this.thermostatId = thermostatId;
        this.thermostatTitle = thermostatTitle;
        this.isChecked = isChecked;
        this.isMaster = isMaster;
        this.partNum = partNum;
    }

    /**
     * The trailing newline puts each item on its own line when several are printed together, such
     * as through a list's toString.
     */
    @Override
    public String toString() {
        return "MultiProgramInfo{" +
                "thermostatId='" + thermostatId + '\'' +
                ", thermostatTitle='" + thermostatTitle + '\'' +
                ", isChecked=" + isChecked +
                ", isMaster=" + isMaster +
                ", partNum=" + partNum +
                '}' + '\n';
    }
}
