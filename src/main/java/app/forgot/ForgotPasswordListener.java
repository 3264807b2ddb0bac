/*
 * Result of a reset request from ForgotPasswordManager: success, or the error code.
 */
package app.forgot;

public interface ForgotPasswordListener {
    void onSuccess();

    void onError(int code);
}
