/*
 * Success-or-failure notification, carrying no detail, that command senders relay from device
 * control results.
 */
package app.callback.status;

public interface OperationCallback {

    void onFailure();

    void onSuccess();
}
