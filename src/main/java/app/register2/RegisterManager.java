/*
 * Registers on the shared pool and posts the answer code, together with the submitted user name
 * and password, through MainThreadDispatcher; onMessage calls onRegisterSuccess for 0 and onError
 * for anything else.
 */
package app.register2;

import android.os.Message;

import org.json.JSONObject;

import api.Cloud;
import app.handler.MainThreadDispatcher;
import app.pool.ThreadPools;

/**
 * Cloud registration: POST /register (api.Cloud); on success the listener gets the new user name
 * and password back, on the main thread.
 */
public class RegisterManager extends MainThreadDispatcher<String[]> {
    private static volatile RegisterManager instance;
    private RegisterListener listener;

    public static RegisterManager getInstance() {
        if (instance == null) {
            synchronized (RegisterManager.class) {
                if (instance == null) {
                    instance = new RegisterManager();
                }
            }
        }
        return instance;
    }

    public void setListener(RegisterListener listener) {
        this.listener = listener;
    }

    public void register(final String user, final String password) {
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = Cloud.post("/register", new JSONObject().put("user", user).put("password", password));
                    // The account pair travels with every answer code, but onMessage reads it only
                    // for 0, so 20009 (e-mail exists) reaches onError with the code alone.
                    postMessage(answer.getInt("code"), new String[]{user, password});
                } catch (Exception e) {
                    // There is no answer to read, so no pair is attached; code 1000 never reads
                    // obj.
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
            // Index 0 is the user name and index 1 the password, in the order register packs them.
            String[] account = (String[]) message.obj;
            listener.onRegisterSuccess(account[0], account[1]);
        } else {
            listener.onError(message.what);
        }
    }
}
