/*
 * Callback for begin, finish, failure and finish-with-error events; the failure events carry a
 * Throwable.
 */
package app.callback;

public interface ThrowableCallback {
    void onBegin();
    void onFinish();
    void onFailure(Throwable error);
    void onFinishWithError(Throwable error);
}
