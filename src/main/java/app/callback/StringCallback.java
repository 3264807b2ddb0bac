/*
 * Callback receiving a pair error with its text, or a device-name message.
 */
package app.callback;

public interface StringCallback {
    void onPairError(String string, String error);
    void onMessage(String deviceName);
}
