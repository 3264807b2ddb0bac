/*
 * Implements the connection contract by delegating each call to the SasManager inherited from
 * BasePresenter, passing the ResourceUtil context where the manager needs one. Each method wraps
 * the caller's callback in the listener type SasManager expects and checks it for null at event
 * time, so a null callback drops events. setMessageCallback funnels device updates and service
 * responses into the same onResult. connectMqtt maps the four bind states onto ThrowableCallback's
 * begin, finish and two error methods.
 */
package app.mvp.device;

import android.util.Log;

import java.util.Observable;

import app.base.BasePresenter;
import app.callback.MessageCallback;
import app.callback.StringCallback;
import app.callback.ThrowableCallback;
import push.client.BindSupport;
import service.BindDirectService;
import service.ResponseListener;
import service.DeviceListener;
import util.ResourceUtil;

public class ConnectionPresenterImpl extends BasePresenter implements ConnectionPresenter {
    @Override
    public void disconnect() {
        // Passes the ResourceUtil context, the same source the BasePresenter constructor used for
        // setContext.
        presenter.releaseContext(ResourceUtil.getContext());
    }

    @Override
    public void bindDirect(StringCallback callback) {
        presenter.bindDirect(ResourceUtil.getContext(), new BindDirectService.DirectCallback() {
            @Override
            public void onMessage(String result) {
                if (null != callback) {
                    callback.onMessage(result);
                }
            }

            @Override
            public void onPairError(String code, String message) {
                if (null != callback) {
                    callback.onPairError(code, message);
                }
            }
        });
    }

    @Override
    public void setMessageCallback(MessageCallback callback) {
        // Both listeners below feed the one MessageCallback, so the caller receives device updates
        // and service responses alike as plain strings.
        presenter.setDeviceListener(new DeviceListener() {
            @Override
            public void onUpdate(Observable observable, Object data) {
                if (null != callback) {
                    // The update is turned into text with toString, so data must be non-null here.
                    callback.onResult(data.toString());
                }
            }
        });
        presenter.setServiceCallback(new ResponseListener() {
            @Override
            public void onResponse(String messageResult) {
                if (null != callback) {
                    callback.onResult(messageResult);
                }
            }
        });
    }

    @Override
    public void connectMqtt(String token, ThrowableCallback callback) {
        // A connect failure goes to onFinishWithError and a disconnect failure to onFailure, so
        // the caller can tell them apart. A clean disconnect ends with onFinish.
        presenter.bindPush(ResourceUtil.getContext(), new BindSupport.BindStateListener() {
            @Override
            public void onConnected() {
                Log.d("MQTT连接成功.....", "....");
                if (null != callback) {
                    callback.onBegin();
                }
            }

            @Override
            public void onDisconnectFailed(Throwable throwable) {
                Log.d("MQTT断开连接失败.....", "....");
                if (null != callback) {
                    callback.onFailure(throwable);
                }
            }

            @Override
            public void onDisconnected() {
                Log.d("MQTT断开连接成功.....", "....");
                if (null != callback) {
                    callback.onFinish();
                }
            }

            @Override
            public void onConnectFailed(Throwable throwable) {
                Log.d("MQTT连接失败.....", "....");
                if (null != callback) {
                    callback.onFinishWithError(throwable);
                }
            }
        });
    }

    @Override
    public int getDirectServiceState() {
        // Returns SasManager's int status unchanged.
        return presenter.getDirectStatus();
    }

    @Override
    public int getPushServiceState() {
        return presenter.getPushStatus();
    }
}
