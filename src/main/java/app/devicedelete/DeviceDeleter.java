/*
 * Runs removals off the main thread and reports them through one callback. An account removal goes
 * over HTTP on the shared pool; a gateway room removal goes as a command through ControlManager.
 * Both paths post an integer code to MainThreadDispatcher, and onMessage turns 0 into onSuccess
 * and any other value into onError.
 */
package app.devicedelete;

import android.os.Message;

import org.json.JSONObject;

import api.Cloud;
import app.handler.MainThreadDispatcher;
import app.pool.ThreadPools;
import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

/**
 * Removes a device from the account (POST /devices/delete, api.Cloud), or a room or receiver from
 * its gateway (device command "4D"); the answer goes to the callback on the main thread.
 */
public class DeviceDeleter extends MainThreadDispatcher<Object> {
    /**
     * Volatile together with the double check in getInstance, so only one instance is created and
     * every thread sees it fully built.
     */
    private static volatile DeviceDeleter instance;
    private DeviceDeleteCallback callback;

    public static DeviceDeleter getInstance() {
        if (instance == null) {
            synchronized (DeviceDeleter.class) {
                if (instance == null) {
                    instance = new DeviceDeleter();
                }
            }
        }
        return instance;
    }

    public void setCallback(DeviceDeleteCallback callback) {
        this.callback = callback;
    }

    public void deleteDevice(final String token, final String deviceId) {
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Network failures, JSON failures and a missing "code" all end in code 1000.
                    postMessage(Cloud.post("/devices/delete", new JSONObject().put("token", token).put("deviceId", deviceId)).getInt("code"), null);
                } catch (Exception e) {
                    postMessage(1000, null);
                }
            }
        });
    }

    public void deleteDeviceWithMode(String token, String deviceId, String subId, ControlManager.NetworkMode mode) {
        // subId names the room or receiver; the gateway's reply is handled by the ControlListener
        // set right after this call.
        ControlManager.getInstance().sendCommand(token, deviceId, "4D", subId, mode);
        ControlManager.getInstance().setListener(new ControlListener() {
            @Override
            public void onSuccess() {
                postMessage(0, null);
            }

            @Override
            public void onFailure(int code) {
                postMessage(code, null);
            }
        });
    }

    @Override
    protected void onMessage(Message message) {
        // If no callback is set, the result is dropped, not kept for later.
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
