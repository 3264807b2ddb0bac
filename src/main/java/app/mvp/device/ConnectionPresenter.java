/*
 * Declares the connection calls shared by device models: releasing the context, binding the direct
 * service, routing incoming messages to a callback, connecting MQTT push with a token, and reading
 * both service states as ints.
 */
package app.mvp.device;

import app.base.ViewMarker;
import app.callback.MessageCallback;
import app.callback.StringCallback;
import app.callback.ThrowableCallback;

public interface ConnectionPresenter extends ViewMarker {
    void disconnect();

    void bindDirect(StringCallback callback);

    void setMessageCallback(MessageCallback callback);

    void connectMqtt(String token, ThrowableCallback callback);

    int getDirectServiceState();

    int getPushServiceState();

}
