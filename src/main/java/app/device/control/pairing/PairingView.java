package app.device.control.pairing;

import app.base.PageNavigator;
import com.talvefen.saswell.all.model.domain.RenameInfo;

/**
 * Supplies the SSID, token, rename type and router credentials that pairing reads.
 */
public interface PairingView extends PageNavigator {
    String getSsid();

    String getToken();

    RenameInfo.RenameType getRenameType();

    String getRouterSsid();

    String getRouterPassword();

    String getDeviceId();
}
