/*
 * Callbacks for Wi-Fi setup success, error code and percent progress.
 */
package app.device.wifi;

public interface ConfigCallback {

    void onSuccess();
    void onError(int code);
    void onProgress(int progress);
}
