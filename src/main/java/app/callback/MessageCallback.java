/*
 * Callback that delivers one result message as a string.
 */
package app.callback;

public interface MessageCallback {
    void onResult(String message);
}
