package app.device.control.pairing;

import app.base.ViewMarker;
import app.device.rename.RenameManager;

public interface PairingService extends ViewMarker {
    void renameDevice(String token, String deviceId, String name, RenameManager.RenameCallback callback);

    /**
     * Renames a gateway's room, given by its thermostat id.
     */
    void renameSubDevice(String token, String deviceId, String thermostatId, String name, RenameManager.RenameCallback callback);

}
