/*
 * Keeps one MQTT client for the account and reports its state and messages on the main thread.
 * setDeviceInfo must supply the login before connect, because both the connect options and the
 * topic use the user name. connect builds, connects and subscribes the client on a pool thread,
 * and disconnect takes it away under the same lock. Incoming payloads are decoded as UTF-8 and
 * published through an Observable to the added observers. State changes go to the
 * BindStateListeners as codes 0 to 3 via notifyState.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import app.pool.ThreadPools;
import push.client.BindSupport;

/**
 * Push channel: an MQTT client that logs in with the account's user name and password and hands
 * every message of the account's devices (topics in api.Cloud) to its observers on the main thread.
 */
public class BindPushService extends Service {

    private final PushBinder binder = new PushBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Messages messages = new Messages();
    /**
     * Copy-on-write so a listener may be added while notifyState is iterating on the main thread.
     */
    private final List<BindSupport.BindStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private String userName;
    private String password;
    /**
     * Holds a client only once it has connected and subscribed; it is null while a connection is
     * under way.
     */
    private volatile MqttClient client;
    /**
     * 0 = not connected, 2 = connecting, 1 = connected.
     */
    private volatile int status;

    public class PushBinder extends Binder {
        public BindPushService getService() {
            return BindPushService.this;
        }
    }

    private static class Messages extends Observable {
        /**
         * Observable.notifyObservers does nothing unless setChanged was called first, so both
         * calls are needed for every message.
         */
        void publish(String message) {
            setChanged();
            notifyObservers(message);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void addObserver(Observer observer) {
        messages.addObserver(observer);
    }

    public void removeObserver(Observer observer) {
        messages.deleteObserver(observer);
    }

    /**
     * The account's user name and password, the broker login.
     */
    public void setDeviceInfo(String productKey, String deviceName) {
        // The first argument becomes the broker user name and the second the password.
        this.userName = productKey;
        this.password = deviceName;
    }

    public void addBindStateListener(BindSupport.BindStateListener listener) {
        stateListeners.add(listener);
    }

    public void connect() {
        // Status 2 marks this attempt; disconnect clears it, and the pool thread checks it before
        // keeping the client.
        status = 2;
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MqttClient mqttClient = new MqttClient(System.getProperty("app.broker.url", "tcp://localhost:1883"), MqttClient.generateClientId(), new MemoryPersistence());
                    mqttClient.setCallback(new MqttCallback() {
                        @Override
                        public void connectionLost(Throwable cause) {
                            // Status is cleared, but client still refers to the lost client, so a
                            // later disconnect closes it.
                            status = 0;
                            notifyState(0, cause);
                        }

                        @Override
                        public void messageArrived(String topic, MqttMessage message) throws Exception {
                            final String text = new String(message.getPayload(), "UTF-8");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    messages.publish(text);
                                }
                            });
                        }

                        @Override
                        public void deliveryComplete(IMqttDeliveryToken token) {
                        }
                    });
                    MqttConnectOptions options = new MqttConnectOptions();
                    options.setUserName(userName);
                    options.setPassword(password.toCharArray());
                    // A clean session keeps no subscription from an earlier session, so the
                    // subscribe call below is made on every connect.
                    options.setCleanSession(true);
                    mqttClient.connect(options);
                    // The + wildcard matches one topic level, so every device's status topic under
                    // this account is received, with QoS 1.
                    mqttClient.subscribe("account/" + userName + "/device/+/status", 1);
                    boolean keep;
                    // Shares the lock with disconnect. If disconnect ran during the attempt,
                    // status is no longer 2 and the new client is not kept.
                    synchronized (BindPushService.this) {
                        keep = status == 2;
                        if (keep) {
                            client = mqttClient;
                            status = 1;
                        }
                    }
                    if (!keep) {
                        // A connection that was cancelled mid-way is closed again, and listeners
                        // get a plain disconnect instead of onConnected.
                        mqttClient.disconnect();
                        mqttClient.close();
                        notifyState(0, null);
                        return;
                    }
                    notifyState(1, null);
                } catch (Exception e) {
                    // Any failure while creating, connecting or subscribing ends as state 2,
                    // connect failed.
                    status = 0;
                    notifyState(2, e);
                }
            }
        });
    }

    public void disconnect() {
        final MqttClient mqttClient;
        // Takes and clears the client under the lock, so a connect finishing at the same moment
        // either keeps its client before this runs or sees status 0 and drops it.
        synchronized (this) {
            mqttClient = client;
            client = null;
            status = 0;
        }
        // With no client (never connected, or still connecting) nothing is closed here; an attempt
        // still running ends itself through the status check.
        if (mqttClient == null) {
            return;
        }
        // disconnect and close can block, so they run on the pool, and the outcome arrives as
        // state 0 or 3.
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mqttClient.disconnect();
                    mqttClient.close();
                    notifyState(0, null);
                } catch (Exception e) {
                    notifyState(3, e);
                }
            }
        });
    }

    public int getStatus() {
        return status;
    }

    /**
     * Tells the state listeners on the main thread: 0 disconnected, 1 connected, 2 connect failed,
     * 3 disconnect failed.
     */
    private void notifyState(final int state, final Throwable cause) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BindSupport.BindStateListener listener : stateListeners) {
                    // Any code other than 0, 1 or 2 ends in onDisconnectFailed; only 3 is used for
                    // it.
                    if (state == 0) {
                        listener.onDisconnected();
                    } else if (state == 1) {
                        listener.onConnected();
                    } else if (state == 2) {
                        listener.onConnectFailed(cause);
                    } else {
                        listener.onDisconnectFailed(cause);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the broker connection when the service is destroyed; the close finishes on the
        // pool thread.
        disconnect();
        super.onDestroy();
    }
}
