/*
 * Base for classes that hand results from background threads to the main thread. postMessage
 * queues a Message on a handler bound to the main looper, and the subclass's onMessage receives it
 * there.
 */
package app.handler;

import android.os.Looper;
import android.os.Message;

import app.pool.ThreadPools;
import global.MainHandler;

public abstract class MainThreadDispatcher<T> {
    protected MainHandler handler = new MainHandler(Looper.getMainLooper());
    protected ThreadPools.BoundedPool listener;

    public MainThreadDispatcher() {
        setupHandler();
    }

    /**
     * 初始化Handler，并设置消息回调。
     */
    private void setupHandler() {
        handler.setCallback(new MainHandler.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg);
            }
        });
    }

    /**
     * 将消息添加到Handler的队列中，并通知Handler处理消息。
     *
     * @param what     消息所带的数字标识。
     * @param response 消息所带的Object数据内容。
     */
    protected void postMessage(int what, T response) {
        // Message.obtain reuses pooled messages; any thread may call this, since delivery always
        // happens on the main looper.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = response;
        handler.sendMessage(msg);
    }

    /**
     * 消息的回调方法，在主线程中被调用。
     */
    protected abstract void onMessage(Message message);
}
