/*
 * Dispatches every message on the handler's looper to one replaceable callback. Messages that
 * arrive while no callback is set are dropped.
 */
package global;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler that passes each message to one callback.
 */
public class MainHandler extends Handler {

    private MessageCallback callback;

    public MainHandler(Looper looper) {
        super(looper);
    }

    /**
     * Replaces the single callback; passing null silences the handler without removing its queued
     * messages.
     */
    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }
}
