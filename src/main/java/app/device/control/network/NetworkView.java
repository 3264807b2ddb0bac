package app.device.control.network;

import app.mvp.device.DeviceView;

/**
 * The login page: its user name, password, remember-password box and version text.
 */
public interface NetworkView extends DeviceView {
    void setPassword(String password);

    void setVersion(String version);

    void setUserName(String userName);

    String getUserName();

    boolean isRememberPassword();

    String getPassword();

    void setRememberPassword(boolean remember);
}
