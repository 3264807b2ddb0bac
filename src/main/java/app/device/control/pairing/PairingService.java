package app.device.control.pairing;

import app.base.ViewMarker;
import app.device.rename.RenameManager;

public interface PairingService extends ViewMarker {
    /**
     * Pairs a device by address and serial number, reporting router password results through the
     * handler.
     */
    void startPairing(String deviceAddress, String serialNumber, String displayName, RenameManager.RenameCallback handler);

    /**
     * Variant that moves a device from its current router to a target SSID, given the current DSN.
     */
    void startPairingWithSsid(String currentRouterSsid, String currentRouterPassword, String currentDSN, String targetRouterSsid, RenameManager.RenameCallback handler);

}
