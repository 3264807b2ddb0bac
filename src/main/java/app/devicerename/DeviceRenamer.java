/*
 * Posts a rename on the shared pool and reports the answer code through MainThreadDispatcher;
 * onMessage turns 0 into onSuccess and other codes into onError. rename is renameSub without a
 * room, so both use one request path.
 */
package app.devicerename;

import android.os.Message;

import org.json.JSONObject;

import api.Cloud;
import app.handler.MainThreadDispatcher;
import app.pool.ThreadPools;

/**
 * Renames a device or a gateway room (POST /devices/rename, api.Cloud); the answer goes to the
 * callback on the main thread.
 */
public class DeviceRenamer extends MainThreadDispatcher<Object> {
    /**
     * One shared instance; setCallback replaces the previous receiver, so only the last caller to
     * set it hears the answers.
     */
    private static volatile DeviceRenamer instance;
    private DeviceRenameListener callback;

    public static DeviceRenamer getInstance() {
        if (instance == null) {
            synchronized (DeviceRenamer.class) {
                if (instance == null) {
                    instance = new DeviceRenamer();
                }
            }
        }
        return instance;
    }

    public void setCallback(DeviceRenameListener callback) {
        this.callback = callback;
    }

    public void rename(String token, String deviceId, String name) {
        // A null subId sends the whole-device form of the body, {token, deviceId, name}.
        renameSub(token, deviceId, null, name);
    }

    public void renameSub(final String token, final String deviceId, final String subId, final String name) {
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null subId (a whole device) leaves the key out.
                    JSONObject body = new JSONObject().put("token", token).put("deviceId", deviceId).put("subId", subId).put("name", name);
                    postMessage(Cloud.post("/devices/rename", body).getInt("code"), null);
                } catch (Exception e) {
                    // Network and parse failures are reported as 1000, the same as a failed
                    // connection.
                    postMessage(1000, null);
                }
            }
        });
    }

    @Override
    protected void onMessage(Message message) {
        // If no callback is set, the answer is dropped.
        if (callback == null) {
            return;
        }
        if (message.what == 0) {
            callback.onSuccess();
        } else {
            callback.onError(message.what);
        }
    }
}
