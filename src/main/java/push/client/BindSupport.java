/*
 * Declares the listener for the push service's connection changes. BindPushService calls one
 * method for each state change on the main thread.
 */
package push.client;

/**
 * Connection states of the push service.
 */
public interface BindSupport {

    /**
     * Both failure methods carry the cause; onDisconnected carries none, even when the connection
     * was lost.
     */
    interface BindStateListener {
        void onConnected();

        void onDisconnected();

        void onConnectFailed(Throwable cause);

        void onDisconnectFailed(Throwable cause);
    }
}
