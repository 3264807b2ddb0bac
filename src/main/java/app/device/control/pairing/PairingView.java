package app.device.control.pairing;

import app.base.PageNavigator;
import com.talvefen.saswell.all.model.domain.RenameInfo;

/**
 * Supplies what a rename reads: the token, the device, the room's thermostat id, the rename type,
 * the new name and the old one.
 */
public interface PairingView extends PageNavigator {
    String getThermostatId();

    String getToken();

    RenameInfo.RenameType getRenameType();

    String getNewName();

    String getOldName();

    String getDeviceId();
}
