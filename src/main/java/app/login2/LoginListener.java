/*
 * Main-thread login result: the cloud token, or the error code.
 */
package app.login2;

public interface LoginListener {
    void onSuccess(String accessToken);

    void onError(int code);
}
