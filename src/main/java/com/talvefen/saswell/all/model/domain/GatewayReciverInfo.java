/*
 * Gateway receiver record with id, title, online, power, output and away state, equal by those six
 * fields.
 */
package com.talvefen.saswell.all.model.domain;

import java.io.Serializable;

public class GatewayReciverInfo extends DeviceInfo implements Serializable{
    public String reciverId;
    public boolean reciverOnline;
    public String reciverTitle;
    public boolean reciverPower;
    public boolean reciverOutput;
    public boolean away;


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Only receiver fields count and inherited DeviceInfo fields are ignored, so receivers
        // with the same state but different deviceId still match.
        if (obj instanceof GatewayReciverInfo) {
            GatewayReciverInfo other = (GatewayReciverInfo)obj;
            // reciverId may be null on both sides and still match, but this object's reciverTitle
            // must be non-null because equals is called on it.
            return  other.reciverOnline == this.reciverOnline &&
                    (this.reciverId == null ? other.reciverId == null : this.reciverId.equals(other.reciverId)) &&
                    this.reciverTitle.equals(other.reciverTitle) &&
                    other.reciverPower == this.reciverPower &&
                    other.reciverOutput == this.reciverOutput &&
                    other.away == this.away;
        }
        return false;
    }
}
