/*
 * Result of a rename from DeviceRenamer: success, or the nonzero error code.
 */
package app.devicerename;

public interface DeviceRenameListener {
    void onSuccess();

    void onError(int code);
}
