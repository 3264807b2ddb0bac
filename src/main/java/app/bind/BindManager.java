/*
 * Keeps one shared binding to each of two local Android services, a push service and a direct
 * service, and passes observers and listeners through to them. A bind call stores a
 * ServiceConnection right away, but the service reference is filled in only when the system later
 * calls onServiceConnected. It is cleared again on unbind or on onServiceDisconnected. Until a
 * service is connected, the add and remove calls do nothing. The exception is setDirectListener,
 * which keeps its listener and applies it once the direct service connects. Binding either service
 * again first unbinds the previous connection.
 */
package app.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.Observer;

import app.handler.MainThreadDispatcher;
import push.client.BindSupport;
import service.BindDirectService;
import service.BindPushService;
import service.ResponseListener;
import util.LogUtil;

public class BindManager extends MainThreadDispatcher {
    private static volatile BindManager instance;

    private BindPushService pushService;
    private PushConnection pushConnection;
    private BindDirectService directService;
    private DirectConnection directConnection;
    /**
     * Observer from the last bindPush call; it is added to the push service on connect and removed
     * again by unbindPush.
     */
    private Observer observer;
    /**
     * Holds a listener set before the direct service connects, so DirectConnection can still apply
     * it; may be null.
     */
    private ResponseListener pendingDirectListener;

    public static BindManager getInstance() {
        if (instance == null) {
            synchronized (BindManager.class) {
                if (instance == null) {
                    instance = new BindManager();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定推送服务，已绑定时先解绑。
     *
     * @param context           上下文。
     * @param observer          观察者。
     * @param appId             应用ID。
     * @param deviceId          设备ID。
     * @param bindStateListener 连接状态监听器。
     */
    public void bindPush(Context context, Observer observer, String appId, String deviceId, BindSupport.BindStateListener bindStateListener) {
        // Stored before binding because PushConnection reads this field on connect, and unbindPush
        // reads it to remove the observer.
        this.observer = observer;
        try {
            if (pushConnection != null) {
                unbindPush(context);
                LogUtil.debug("推送服务已经绑定，解绑已绑定的服务，重新绑定新的推送服务。");
            }
            pushConnection = new PushConnection(appId, deviceId, bindStateListener);

            Intent service = new Intent(context, BindPushService.class);
            // bindService returns false when the service cannot be bound; the exception thrown
            // here is caught below and only printed, so the caller sees no error.
            if (!context.bindService(service, pushConnection, Context.BIND_AUTO_CREATE)) {
                throw new IllegalStateException("bind push service failed.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定直连服务，已绑定时先解绑。
     *
     * @param context 上下文。
     */
    public void bindDirect(Context context, BindDirectService.DirectCallback callback) {
        if (directConnection != null) {
            LogUtil.debug("直连服务已经绑定，解绑已绑定的服务，重新绑定新的直连服务。");
            unbindDirect(context);
        }
        directConnection = new DirectConnection(callback);
        // Binding is asynchronous, so directService stays null until
        // DirectConnection.onServiceConnected runs; listeners added right after this call are
        // dropped unless set through setDirectListener.
        context.bindService(new Intent(context, BindDirectService.class), directConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 给监听器添加观察者。
     *
     * @param observer 观察者。
     */
    public void addObserver(Observer observer) {
        // Before the push service connects this does nothing, and the observer is not remembered
        // for a later connect.
        if (pushService != null) {
            pushService.addObserver(observer);
        }
    }

    /**
     * 添加直连包监听器。
     *
     * @param listener 包监听器。
     */
    public void addDirectListener(ResponseListener listener) {
        if (directService != null) {
            directService.addResponseListener(listener);
        }
    }

    /**
     * 获取推送连接服务的当前状态。
     *
     * @return 服务状态。
     */
    public int getPushStatus() {
        if (pushService != null) {
            return pushService.getStatus();
        }
        // Fixed value 4 is returned while no push service is connected, so callers cannot tell it
        // from a status of 4 reported by the service.
        return 4;
    }

    /**
     * 解绑推送服务。
     */
    public void unbindPush(Context context) {
        if (pushService != null) {
            // Only the observer saved by bindPush is removed; observers added through addObserver
            // stay registered.
            pushService.removeObserver(observer);
            pushService.disconnect();
        }
        if (pushConnection != null) {
            // Both fields are cleared afterwards, so a second unbind skips unbindService, which on
            // Android throws for a connection that is no longer registered.
            context.unbindService(pushConnection);
        }

        pushService = null;
        pushConnection = null;
    }

    /**
     * 获取直连服务当前状态。
     *
     * @return 状态值。
     */
    public int getDirectStatus() {
        if (directService != null) {
            return directService.getStatus();
        }
        return 0;
    }

    /**
     * 解绑直连服务。
     */
    public void unbindDirect(Context context) {
        // Unlike unbindPush, this neither removes listeners nor calls disconnect before unbinding.
        if (directConnection != null) {
            context.unbindService(directConnection);
        }

        directService = null;
        directConnection = null;
    }

    /**
     * 给监听器移除观察者。
     *
     * @param observer 观察者。
     */
    public void removeObserver(Observer observer) {
        if (pushService != null) {
            pushService.removeObserver(observer);
        }
    }

    /**
     * 移除直连包监听器。
     *
     * @param listener 包监听器。
     */
    public void removeDirectListener(ResponseListener listener) {
        if (directService != null) {
            directService.removeResponseListener(listener);
        }
    }

    /**
     * 解绑所有服务。
     */
    public void unbindAll(Context context) {
        unbindPush(context);
        unbindDirect(context);
    }

    /**
     * Messages are ignored here, since this manager never calls postMessage itself.
     */
    @Override
    protected void onMessage(Message message) {
    }

    /**
     * 设置直连包监听器。
     *
     * @param listener 包监听器。
     */
    public void setDirectListener(ResponseListener listener) {
        // Replaces rather than adds, unlike addDirectListener, and is kept even while unbound.
        this.pendingDirectListener = listener;
        if (directService != null) {
            directService.setResponseListener(pendingDirectListener);
        }
    }

    private class PushConnection implements ServiceConnection {
        String productKey;
        String deviceName;
        BindSupport.BindStateListener listener;

        public PushConnection(String appId, String deviceId, BindSupport.BindStateListener bindStateListener) {
            this.productKey = appId;
            this.deviceName = deviceId;
            this.listener = bindStateListener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.debug("push service has been connected.");
            // The cast works only when the service returns its own PushBinder in the same process;
            // any other binder throws ClassCastException.
            pushService = ((BindPushService.PushBinder) service).getService();
            pushService.addObserver(observer);
            // The observer, device info and both listeners are all set before connect runs.
            pushService.setDeviceInfo(productKey, deviceName);
            pushService.addBindStateListener(listener);
            pushService.addBindStateListener(new BindSupport.BindStateListener() {
                @Override
                public void onDisconnected() {
                }

                @Override
                public void onDisconnectFailed(Throwable cause) {
                    LogUtil.info("BindManager ==> onDisconnectFailed.");
                    LogUtil.error(cause);
                }

                @Override
                public void onConnected() {
                }

                @Override
                public void onConnectFailed(Throwable cause) {
                    LogUtil.info("BindManager ==> onConnectFailed.");
                    LogUtil.error(cause);
                }
            });
            pushService.connect();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.debug("push service has been dissconnected.");
            // Called when the bound service goes away unexpectedly; because pushConnection is
            // cleared, a later bindPush binds afresh without unbinding this connection.
            pushService = null;
            pushConnection = null;
        }
    }

    private class DirectConnection implements ServiceConnection {

        private BindDirectService.DirectCallback callback;

        private DirectConnection(BindDirectService.DirectCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.debug("direct service has been connected.");
            BindDirectService.DirectBinder iBinder = (BindDirectService.DirectBinder) service;
            directService = iBinder.getService();
            // The host comes from the app.device.host system property, or a fixed default when it
            // is unset; DeviceWifiConfigurator reads the same property.
            directService.setHost(System.getProperty("app.device.host", "10.10.100.254"));
            directService.setCallback(callback);
            directService.setResponseListener(pendingDirectListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.debug("direct service has been dissconnected.");
            // After this, getDirectStatus returns 0 and listener calls do nothing until bindDirect
            // runs again.
            directService = null;
            directConnection = null;
        }
    }
}
