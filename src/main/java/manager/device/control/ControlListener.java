/*
 * Callback for the result of one device command, with the failure code passed through unchanged.
 */
package manager.device.control;

/**
 * Answer to one command: delivered, or not (1000 = network error).
 */
public interface ControlListener {
    void onSuccess();

    void onFailure(int code);
}
