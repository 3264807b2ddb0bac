/*
 * Observer-style callback for push messages, taking the Observable and its argument.
 */
package service;

import java.util.Observable;

/**
 * Receives each push message (arg.toString() is the device message).
 */
public interface DeviceListener {
    void onUpdate(Observable observable, Object arg);
}
