/*
 * Single-method callback that hands one string result back to its caller.
 */
package app.device.convert;

public interface StringCallback {
    void onResult(String string);
}
