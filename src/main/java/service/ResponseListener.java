/*
 * Callback for each line the device sends after the direct-link handshake.
 */
package service;

/**
 * Receives each message the device sends over the direct link.
 */
public interface ResponseListener {
    void onResponse(String message);
}
