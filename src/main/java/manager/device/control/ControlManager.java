/*
 * A process-wide singleton that runs each command on a pool thread and turns the outcome into an
 * int code. In DIRECT_MODE the code is 0 when the write succeeded and 1000 otherwise; in cloud
 * mode it is the answer's "code" field. onMessage reads the code back as message.what and calls
 * onSuccess for 0 and onFailure for anything else. Two listeners take part: a one-shot listener
 * that is cleared after one answer, and a standing controlListener that receives answers when no
 * one-shot listener is set.
 */
package manager.device.control;

import android.os.Message;

import org.json.JSONObject;

import api.Cloud;
import app.handler.MainThreadDispatcher;
import app.pool.ThreadPools;
import service.BindDirectService;

/**
 * Sends device commands: through the cloud (WIFI_MODE) or over the direct link to the device
 * (DIRECT_MODE). The answer goes, on the main thread, to the listener set with setListener if there
 * is one (it serves one answer), otherwise to the one set with setControlListener.
 */
public class ControlManager extends MainThreadDispatcher<Object> {

    public enum NetworkMode {
        WIFI_MODE, DIRECT_MODE
    }

    /**
     * volatile together with the second null check inside the lock ensures that only one instance
     * is created and is seen fully built by every thread.
     */
    private static volatile ControlManager instance;
    private ControlListener listener;
    private ControlListener controlListener;

    public static ControlManager getInstance() {
        if (instance == null) {
            synchronized (ControlManager.class) {
                if (instance == null) {
                    instance = new ControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the result arrives later through onMessage. The token is used only in cloud
     * mode.
     */
    public void sendCommand(final String token, final String deviceId, final String code, final String value, final NetworkMode mode) {
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                if (mode == NetworkMode.DIRECT_MODE) {
                    // Sends one line built from the path parts, for example deviceId "A1", code
                    // "power" and value "1" give "/A1/power/1". A false result from send,
                    // including when no direct service is running, becomes 1000.
                    postMessage(BindDirectService.send("/" + deviceId + "/" + code + "/" + value) ? 0 : 1000, null);
                    return;
                }
                try {
                    JSONObject body = new JSONObject().put("token", token).put("deviceId", deviceId).put("code", code).put("value", value);
                    // The cloud's "code" field is passed on as the result, so any non-zero code
                    // reaches onFailure.
                    postMessage(Cloud.post("/command", body).getInt("code"), null);
                } catch (Exception e) {
                    // A failed request, a missing "code" field or a JSON error all become 1000,
                    // the network-error code.
                    postMessage(1000, null);
                }
            }
        });
    }

    /**
     * A one-shot listener. With two commands in flight, the first answer consumes it and the
     * second goes to controlListener.
     */
    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    public void setControlListener(ControlListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    protected void onMessage(Message message) {
        // The one-shot listener takes priority and is cleared even when the answer is a failure.
        ControlListener target = listener != null ? listener : controlListener;
        listener = null;
        if (target == null) {
            return;
        }
        if (message.what == 0) {
            target.onSuccess();
        } else {
            target.onFailure(message.what);
        }
    }
}
