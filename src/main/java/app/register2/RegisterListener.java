/*
 * Main-thread register result: the new account's user name and password, or an error code.
 */
package app.register2;

public interface RegisterListener {
    void onError(int code);

    void onRegisterSuccess(String user, String password);
}
