/*
 * Result of a removal from DeviceDeleter: success, or the nonzero error code.
 */
package app.devicedelete;

public interface DeviceDeleteCallback {
    void onSuccess();

    void onError(int code);
}
