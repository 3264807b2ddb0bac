/*
 * Logs in on the shared pool and sends the answer code, with the token on success, through
 * MainThreadDispatcher to the listener.
 */
package app.login2;

import android.content.Context;
import android.os.Message;

import org.json.JSONObject;

import api.Cloud;
import app.handler.MainThreadDispatcher;
import app.pool.ThreadPools;

/**
 * Cloud login: POST /login (api.Cloud); the token or the error code goes to the listener on the
 * main thread.
 */
public class LoginManager extends MainThreadDispatcher<String> {
    private static volatile LoginManager instance;
    /**
     * One listener at a time; setListener replaces the previous one.
     */
    private LoginListener listener;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once without waiting for the cloud.
     */
    public void login(final String user, final String password, Context context) {
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = Cloud.post("/login", new JSONObject().put("user", user).put("password", password));
                    int code = answer.getInt("code");
                    // The token is read only for code 0, so error codes such as 30111 arrive
                    // without one. A code-0 answer with no "token" throws and is reported as 1000.
                    postMessage(code, code == 0 ? answer.getString("token") : null);
                } catch (Exception e) {
                    postMessage(1000, null);
                }
            }
        });
    }

    @Override
    protected void onMessage(Message message) {
        if (listener == null) {
            return;
        }
        if (message.what == 0) {
            // obj is the token string, which is always set when what is 0.
            listener.onSuccess((String) message.obj);
        } else {
            listener.onError(message.what);
        }
    }
}
