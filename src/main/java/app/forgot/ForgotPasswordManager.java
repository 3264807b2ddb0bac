/*
 * Posts the e-mail for a password reset on the shared pool and passes the answer code through
 * MainThreadDispatcher to the listener, where 0 means success.
 */
package app.forgot;

import android.os.Message;

import org.json.JSONObject;

import api.Cloud;
import app.handler.MainThreadDispatcher;
import app.pool.ThreadPools;

/**
 * Password reset: POST /password/reset (api.Cloud); the answer goes to the listener on the main
 * thread.
 */
public class ForgotPasswordManager extends MainThreadDispatcher<Object> {
    private static volatile ForgotPasswordManager instance;
    private ForgotPasswordListener listener;

    /**
     * Double-checked creation on the volatile field, so all threads share one manager and one
     * listener slot.
     */
    public static ForgotPasswordManager getInstance() {
        if (instance == null) {
            synchronized (ForgotPasswordManager.class) {
                if (instance == null) {
                    instance = new ForgotPasswordManager();
                }
            }
        }
        return instance;
    }

    public void setListener(ForgotPasswordListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once; the result arrives later through the listener.
     */
    public void requestReset(final String email) {
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cloud codes such as 20014 (e-mail unknown) pass through unchanged; only
                    // exceptions become 1000.
                    postMessage(Cloud.post("/password/reset", new JSONObject().put("email", email)).getInt("code"), null);
                } catch (Exception e) {
                    postMessage(1000, null);
                }
            }
        });
    }

    @Override
    protected void onMessage(Message message) {
        // A result that arrives while no listener is set is dropped.
        if (listener == null) {
            return;
        }
        if (message.what == 0) {
            listener.onSuccess();
        } else {
            listener.onError(message.what);
        }
    }
}
