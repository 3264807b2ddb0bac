/*
 * Presents a thermostat control screen: it turns temperature edits, the plus and minus buttons,
 * and the power and away toggles into changes to the shared thermostatInfo, the view and commands
 * sent through the model. Temperature edits are not sent at once. Each edit stores a pending value
 * and a timestamp, and a 400 ms Timer started in onResume sends that value only after edits have
 * paused. bindServices connects either the direct or the push service, routes incoming status
 * messages to the subclass's updateDeviceStatus, and resends the last operation when a send fails.
 * onResume loads data, starts the timer, redraws and registers a network receiver; onPause cancels
 * the timer and unregisters the receiver. Subclasses supply device setup, the readiness test and
 * how status text is applied.
 */
package app.control.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.callback.MessageCallback;
import app.callback.StringCallback;
import app.callback.ThrowableCallback;
import app.callback.status.OperationCallback;
import app.device.view.BasePresenter;
import app.device.view.ControlView;
import app.device.view.GatewayView;
import app.state.DeviceCache;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;

import command.SasManager;

import java.util.Timer;
import java.util.TimerTask;

import manager.device.control.ControlManager;

import util.LogUtil;
import util.ResourceUtil;
import util.StringUtils;

/**
 * 控制类设备的Presenter
 */
public abstract class BaseControlPresenter<M extends ControlView, V extends GatewayView, T extends ThermostatInfo>
        extends BasePresenter<M, V> {
    /**
     * Number of automatic resends allowed in the showDevice failure callback before the retry
     * counter resets and a network error toast is shown.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Minimum gap in milliseconds between accepted away toggles, measured against
     * System.currentTimeMillis in isClickAllowed.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1500;
    /**
     * Static, so one counter is shared by every presenter instance. It is reset to zero on a
     * successful send and after the retry limit is reached.
     */
    protected static int retryCount = 0;
    /**
     * Device record that every method reads and mutates in place. It is not assigned here, so a
     * subclass must set it before any lifecycle or user call reaches this class.
     */
    protected T thermostatInfo;
    /**
     * Upper limit read from thermostatInfo.maxTemperature. Only updateThermostatView assigns it,
     * and only for company 1015 device types 4 and 5. The ready-device paths of changeTemperature
     * and increaseTemperature copy it into maxTemperatureC.
     */
    float maxTemperatureValue;
    /**
     * Clamp limits. unit "0" selects the C pair and any other unit selects the F pair.
     * updateThermostatView and the temperature handlers overwrite these defaults for particular
     * company and device type combinations.
     */
    protected float minTemperatureC = 5, maxTemperatureC = 35, minTemperatureF = 41, maxTemperatureF = 95;
    protected long lastChangeTime = 0; // 上次更改时间
    protected int lastOperation = 0; // 上次操作类型：1表示更改开关状态，2表示更改温度，3表示更改离家状态
    private TimerTask refreshTask = null;
    private Timer refreshTimer = null;
    /**
     * Target temperature text waiting for the refresh timer to send. It is null before the first
     * edit and set to "" after each send, and the timer skips both.
     */
    private String pendingTemperature;
    private long lastClickTime = 0;
    /**
     * Passed to view.setTemperature in updateThermostatView. It starts true and is set false in
     * the branches that have shown the temperature, so later redraws pass false.
     */
    private boolean needsRefresh = true;

    /**
     * Created lazily by registerNetworkReceiver and set to null by unregisterNetworkReceiver, so
     * each register and unregister pair uses a fresh receiver.
     */
    private BaseControlPresenter<M, V, T>.NetworkReceiver networkReceiver;
    private IntentFilter networkFilter;

    public BaseControlPresenter() {
        new SasManager();
    }

    /**
     * Accepts a click only when at least 1500 ms have passed since the last accepted one. A
     * rejected click does not move lastClickTime. For example, with the last accepted click at
     * 10000, a click at 11000 is refused (1000 ms) and a click at 11500 is accepted and becomes
     * the new reference.
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 温度变化
     */
    @Override
    public void changeTemperature(float value) {
        // Updates only the displayed and stored target while the value is being changed. It sets
        // no pending value and sends nothing; onTempChangeFinish queues the send. Device type 6
        // ignores the change entirely.
        if (thermostatInfo.deviceType == 6) {
            return;
        }

        String valueStr;
        // When the device is not ready, the value keeps its fraction and is clamped as a float.
        // When it is ready, the value is truncated to an int first.
        if (!isDeviceReady()) {
            // For company 1015, every type except 2 gets an upper limit chosen by type before
            // clamping. Type 5 is then given its own limit parsed from
            // thermostatInfo.maxTemperature.
            if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType != 2) {
                if (thermostatInfo.deviceType == 4) {
                    maxTemperatureC = 35;
                } else {
                    maxTemperatureC = 30;
                }
                maxTemperatureF = 86;
            }
            if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 5) {
                maxTemperatureC = Float.valueOf(thermostatInfo.maxTemperature);
                maxTemperatureF = 86;
            }

            // Only unit "0" is clamped to the upper limit. Other units are clamped at the lower F
            // limit only.
            if (thermostatInfo.unit.equals("0")) {
                if (value > maxTemperatureC) {
                    value = maxTemperatureC;
                } else if (value > maxTemperatureF) {
                    value = maxTemperatureF;
                }
                if (value < minTemperatureC) {
                    value = minTemperatureC;
                }
            } else {
                if (value < minTemperatureF) {
                    value = minTemperatureF;
                }
            }

            // Values below 10 get a leading zero on the float's string form. For example, 7.5 is
            // stored as "07.5".
            if (value < 10) {
                valueStr = "0" + value;
                thermostatInfo.targetTemperature = String.valueOf(valueStr);
            } else {
                thermostatInfo.targetTemperature = String.valueOf(value);
            }
        } else {
            // The cast truncates toward zero, so 23.7 becomes 23 before clamping.
            int temperature = (int) value;

            LogUtil.debug("targetTemp============>>>" + temperature);

            // For company 1015 types 4 and 5, the upper limit comes from a fixed 30 or from
            // maxTemperatureValue, which only updateThermostatView fills in.
            if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 3) {
                maxTemperatureC = 30;
                maxTemperatureF = 86;
            } else if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 5) {
                maxTemperatureC = 30;
                maxTemperatureF = 86;
            } else if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 4) {
                maxTemperatureC = maxTemperatureValue;
                maxTemperatureF = 86;
            }

            // Under unit "0" the whole number is clamped, zero-padded for device types 1 to 4 (8
            // becomes "08", other types store "8") and pushed to the view. Any other unit stores
            // the truncated value with no clamp and no setTemperature call.
            if (thermostatInfo.unit.equals("0")) {
                if (temperature > maxTemperatureC) {
                    temperature = (int) maxTemperatureC;
                } else if (!thermostatInfo.unit.equals("0") && temperature > maxTemperatureF) {
                    temperature = (int) maxTemperatureF;
                }
                if (temperature < minTemperatureC) {
                    temperature = (int) minTemperatureC;
                } else if (!thermostatInfo.unit.equals("0") && temperature < minTemperatureF) {
                    temperature = (int) minTemperatureF;
                }
                if (temperature < 10) {
                    if (thermostatInfo.deviceType == 4 || thermostatInfo.deviceType == 2 || thermostatInfo.deviceType == 3 ||
                            thermostatInfo.deviceType == 1) {
                        thermostatInfo.targetTemperature = "0" + String.valueOf(temperature);
                    } else {
                        thermostatInfo.targetTemperature = String.valueOf(temperature);
                    }
                } else {
                    thermostatInfo.targetTemperature = String.valueOf(temperature);
                }
                view.setTemperature(temperature, false);
            } else {
                thermostatInfo.targetTemperature = String.valueOf(temperature);
            }

        }
        // Both branches end by showing the stored target text, so the displayed name matches
        // exactly what a later send would use.
        Log.e("onTempChange", thermostatInfo.targetTemperature);
        view.showName(thermostatInfo.targetTemperature);
    }

    /**
     * 绑定推送服务
     *
     * @param context
     */
    public void bindServices(Activity context) {
        // Does nothing without a view, because the callbacks below call back into it.
        if (view == null) {
            return;
        }
        // In direct mode the direct service is bound; otherwise the push service is connected with
        // the view's token through connectMqtt. A state of 1 means the service is already bound,
        // and binding is skipped.
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (model.getDirectServiceState() != 1) {
                model.bindDirect(new StringCallback() {
                    @Override
                    public void onMessage(String message) {
                        if (view != null) {
                            view.showToast(ResourceUtil.getString(R.string.connect_error));
                        }
                    }

                    @Override
                    public void onPairError(String reason, String durExpire) {
                        // A pairing error triggers disconnectDevice, which asks the model to
                        // refresh.
                        disconnectDevice();
                    }
                });
            } else {
                // When already bound, the model is refreshed at once instead of rebinding. Device
                // type 6 skips this.
                Logger.d("mIModel.getPushServiceState() = " + model.getDirectServiceState() + "\n当前已绑定直连服务，不需要重复绑定",
                        new Object[0]);
                if (thermostatInfo.deviceType != 6) {
                    disconnectDevice();
                }
            }
        } else {
            // The push connection reports progress through ThrowableCallback. onBegin refreshes
            // the model, and onFinishWithError shows a network toast if the view is still
            // attached.
            if (model.getPushServiceState() != 1) {
                model.connectMqtt(view.getToken(), new ThrowableCallback() {

                    @Override
                    public void onBegin() {
                        Logger.d("BindServiceModel ==> onConnect.");
                        disconnectDevice();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger.e(t, "BindServiceModel ==> onDisconnectFailed.");
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFinishWithError(Throwable t) {
                        if (view != null) {
                            view.showToast(ResourceUtil.getString(R.string.network_error));
                            Logger.e(t, "BindServiceModel ==> onConnectFailed.");
                        }
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getPushServiceState() + "\n当前已绑定推送服务，不需要重复绑定",
                        new Object[0]);
                if (thermostatInfo.deviceType != 6) {
                    disconnectDevice();
                }
            }
        }
        // Each call installs a new message callback. Incoming status text goes to the subclass's
        // updateDeviceStatus, but only while both view and model are still set.
        model.setMessageCallback(new MessageCallback() {
            @Override
            public void onResult(String message) {
                // 当页面没有销毁的情况下才会执行
                if (view != null && model != null) {
                    updateDeviceStatus(message);
                    Log.e("BaseControlPresenter", "获取到设备全状态: " + message);
                }
            }
        });

        // showDevice's callback drives the retry loop. A success clears retryCount, and a failure
        // resends the operation recorded in lastOperation from the current thermostatInfo.
        model.showDevice(new OperationCallback() {
            @Override
            public void onSuccess() {
                Logger.d("发送控制命令成功。");
                // 恢复重试次数
                retryCount = 0;
            }

            @Override
            public void onFailure() {
                // 当页面没有销毁的情况下才会执行
                if (view != null && model != null) {
                    // With MAX_RETRY_COUNT 3, failures one to three each bump the counter and
                    // resend. The fourth consecutive failure resets it to zero and shows the
                    // network error toast instead.
                    if (retryCount < MAX_RETRY_COUNT) {
                        retryCount++;
                        Logger.d("第" + retryCount + "次重新发送控制命令。", new Object[0]);
                        // 重新发送上一次的控制命令
                        switch (lastOperation) {
                            // Case 1 resends power by the current power flag, case 2 resends the
                            // stored target temperature and case 3 resends the away flag. Any
                            // other value resends nothing but still counts as a retry.
                            case 1:
                                if (thermostatInfo.power) {
                                    model.showProgress();
                                } else {
                                    model.hideProgress();
                                }
                                break;
                            case 2:
                                model.showTitle(thermostatInfo.targetTemperature);
                                break;
                            case 3:
                                model.setPowerOn(thermostatInfo.away);
                                break;
                            default:
                                break;
                        }
                    } else {
                        Logger.d("三次请求全状态失败，提示网络异常。", new Object[0]);
                        retryCount = 0;
                        if (view != null) {
                            view.showToast(ResourceUtil.getString(R.string.network_error));
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新设备状态
     */
    protected abstract void updateDeviceStatus(String result);

    /**
     * 时间校准
     */
    public void calibrateTime(String what, String state) {
        // Logs the state and hands both strings straight to the view's dialog; no parsing or state
        // change happens here.
        Log.e("水暖时间校准：state = ", state);
        view.showDialog(what, state);
    }

    @Override
    public void onTempChangeFinish(float finalTemp) {
        // Called when a temperature drag ends. It turns the final value into text and parks it in
        // pendingTemperature for the refresh timer to send, instead of sending it directly.
        if (thermostatInfo.deviceType == 6) {
            return;
        }
        Log.e("BaseControlPresenter", "onTempChangeFinsh: " + finalTemp);
        String valueStr;
        view.showLoading2();
        // For company 1038 types 3 and 5 and company 1015 type 1, the value is truncated to an
        // int. These combinations return early when the device is not ready, leaving the loading
        // indicator shown and nothing queued.
        if (thermostatInfo.companyId == 1038 && thermostatInfo.deviceType == 3 ||
                thermostatInfo.companyId == 1038 && thermostatInfo.deviceType == 5 ||
                thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 1) {
            if (!isDeviceReady()) {
                return;
            }
            int temperature = (int) finalTemp;
            // Inside this branch only type 1 or 3 can reach the padding check, so for example 8.9
            // becomes 8 and then "08".
            if (temperature < 10) {
                if (thermostatInfo.deviceType == 4 || thermostatInfo.deviceType == 2 || thermostatInfo.deviceType == 3 ||
                        thermostatInfo.deviceType == 1) {
                    valueStr = "0" + String.valueOf(temperature);
                } else {
                    valueStr = String.valueOf(temperature);
                }
            } else {
                valueStr = String.valueOf(temperature);
            }
        } else {
            // All other devices keep the float text: 8.5 becomes "08.5" and 21.5 stays "21.5".
            if (finalTemp < 10) {
                valueStr = "0" + finalTemp;
            } else {
                valueStr = String.valueOf(finalTemp);
            }
        }
        // Recording the time together with the value makes the timer wait until 400 ms after this
        // edit. lastOperation 2 lets the failure callback in bindServices resend the target
        // temperature.
        pendingTemperature = valueStr;

        lastChangeTime = System.currentTimeMillis();
        lastOperation = 2;
    }

    /**
     * 注册网络广播
     */
    public void registerNetworkReceiver(Activity context) {
        // The receiver and filter are reused if they already exist. onPause clears both through
        // unregisterNetworkReceiver, so onResume normally builds new ones.
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver();
        }
        if (networkFilter == null) {
            networkFilter = new IntentFilter();
        }
        // The receiver listens for Wi-Fi network state, Wi-Fi on or off and general connectivity
        // changes, but it only acts on the connectivity action.
        networkFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        networkFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering through the given Activity ties the receiver to that context. It must be
        // unregistered with the same context, which onPause does through view.getActivity().
        context.registerReceiver(networkReceiver, networkFilter);
    }

    /**
     * 更新设备隐含属性
     */
    public void updateHiddenParam(String state) {
        Log.e("水暖隐含参数：state = ", state);
        // Device type 6 shows the hidden-parameter state as a tip; every other type shows it as a
        // hint.
        if (thermostatInfo.deviceType == 6) {
            view.showTip(state);
        } else {
            view.showHint(state);
        }
    }

    @Override
    public void refreshDeviceInfo() {
        // initDevice runs first, so whatever the subclass sets up is in place before
        // thermostatInfo.deviceId and the view's token and network mode are read and passed to the
        // model.
        initDevice();
        model.showError(view.getToken());
        model.showStatus(thermostatInfo.deviceId);
        model.setNetworkMode(view.getNetworkMode());
    }

    @Override
    public void onAttached() {
        // Attaching the view triggers a full device refresh.
        refreshDeviceInfo();
    }

    /**
     * 反注册网络广播
     */
    public void unregisterNetworkReceiver(Activity context) {
        // Context.unregisterReceiver throws if the receiver is not registered with that context,
        // so this relies on calls being paired with registerNetworkReceiver. The fields are
        // cleared either way.
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }
        networkReceiver = null;
        networkFilter = null;
    }

    @Override
    public void toggleAway() {
        // Only companies 1015 and 1038 are handled; for any other company the away toggle does
        // nothing.
        if (thermostatInfo.companyId == 1015) {
            // For company 1015, types 1, 2, 3 and 5 require the device to be online. Every other
            // type requires power on. Otherwise the user is asked to switch power on and nothing
            // is sent.
            if (thermostatInfo.deviceType != 2 && thermostatInfo.deviceType != 1 && thermostatInfo.deviceType != 3 &&
                    thermostatInfo.deviceType != 5) {
                if (!thermostatInfo.power) {
                    view.showToast(ResourceUtil.getString(R.string.open_power));
                    return;
                }
            } else {
                if (!thermostatInfo.online) {
                    view.showToast(ResourceUtil.getString(R.string.open_power));
                    return;
                }
            }
            // A click within 1500 ms of the last accepted one only shows the try-again toast.
            if (isClickAllowed()) {
                Log.e("选择", String.valueOf(view.isEditing()));
                // The new away state is taken as the inverse of view.isEditing(), not of the
                // previous away flag. The view is updated before the model sends it.
                thermostatInfo.away = !view.isEditing();
                view.setEnabled(thermostatInfo.away);
                if (thermostatInfo.away) {
                    view.refreshView();
                } else {
                    view.hideEmpty();
                }
                model.setPowerOn(thermostatInfo.away);
            } else {
                view.showToast(ResourceUtil.getString(R.string.try_again_after_one_second));
            }
            // For company 1015, the time and operation type are recorded even when the click was
            // refused, so a later send failure in bindServices resends the away flag.
            lastChangeTime = System.currentTimeMillis();
            lastOperation = 3;
        } else if (thermostatInfo.companyId == 1038) {
            // For company 1038, the power check happens after the click throttle, and
            // lastChangeTime and lastOperation are left unchanged.
            if (isClickAllowed()) {
                Log.e("选择", String.valueOf(view.isEditing()));
                if (thermostatInfo.power) {
                    thermostatInfo.away = !view.isEditing();
                    view.setEnabled(thermostatInfo.away);
                    if (thermostatInfo.away) {
                        view.refreshView();
                    } else {
                        view.hideEmpty();
                    }
                    model.setPowerOn(thermostatInfo.away);
                } else {
                    view.showToast(ResourceUtil.getString(R.string.open_power));
                }
            } else {
                view.showToast(ResourceUtil.getString(R.string.try_again_after_one_second));
            }
        }
    }

    @Override
    public void refreshView() {
        // Refreshing the view is mapped to the view's back action.
        view.onBackPressed();
    }

    @Override
    public void onPause() {
        // 停止定时器
        if (refreshTimer != null) {
            // Timer.cancel discards its scheduled tasks, and a cancelled TimerTask cannot be
            // scheduled again. Clearing both fields makes startRefreshTimer build a new pair on
            // the next onResume.
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }

        // 反注册网络广播
        if (view != null) {
            // Unregistering needs the same Activity that onResume registered with, so it goes
            // through the view while it is still attached.
            unregisterNetworkReceiver(view.getActivity());
        }
    }

    public void onStart() {
    }

    public void disconnectDevice() {
        // bindServices calls this after a connection or when the service is already bound. It does
        // nothing once the model is gone.
        if (model != null) {
            model.refresh();
        }
    }

    protected abstract void initDevice();

    /**
     * Chooses between the two numeric paths used throughout. False keeps targets as float text
     * changed in 0.5 steps; true treats them as whole numbers parsed with Integer.valueOf and
     * changed in steps of 1.
     */
    protected abstract boolean isDeviceReady();

    @Override
    public void onResume() {
        // initData runs before updateThermostatView reads thermostatInfo. The timer is started
        // before the redraw, so queued edits are sent while the screen is shown.
        initData();
        startRefreshTimer();
        updateThermostatView();
        // 注册网络广播
        if (view != null) {
            // The receiver is registered only while the screen is resumed and is paired with the
            // unregister in onPause.
            registerNetworkReceiver(view.getActivity());
        }
    }

    /**
     * Creates the task and the timer only once; on later calls the existing task is reused and no
     * second schedule is made. onPause cancels both and clears the fields, so calling this again
     * afterwards restarts sending.
     */
    public void startRefreshTimer() {
        if (refreshTask == null) {
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    // 上次温度更改超过400ms后，才发送待发送的目标温度
                    long currentTime = System.currentTimeMillis();
                    // The task runs every 400 ms on the Timer's background thread. With the last
                    // edit at time 1000, a tick at 1300 skips, and the first tick after 1400 sends
                    // the value through model.showTitle.
                    if (currentTime - lastChangeTime > 400 && pendingTemperature != null && !pendingTemperature.equals("")) {
                        if (model != null) {
                            model.showTitle(pendingTemperature);
                        }
                        // The pending value is cleared after sending so the same target is not
                        // sent again on the next tick.
                        pendingTemperature = "";
                    }
                }
            };
        }
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // The first run is 400 ms after scheduling and then every 400 ms, so a queued value
            // goes out between about 400 and 800 ms after the last edit.
            refreshTimer.schedule(refreshTask, 400, 400);
        }
    }

    protected abstract void updateDeviceView();

    protected abstract void initData();

    protected void updateThermostatView() {
        // Type 5 devices are also published to DeviceCache.selectedThermostat for use elsewhere.
        if (thermostatInfo.deviceType == 5) {
            DeviceCache.selectedThermostat = thermostatInfo;
        }
        // Company 1015 type 6 uses its own short display path and returns before any range or
        // formatting work. Only thermostatType "2" shows anything, and other thermostat types
        // leave the view as it is.
        if (thermostatInfo.deviceType == 6 && thermostatInfo.companyId == 1015) {
            if (thermostatInfo.thermostatType.equals("2")) {
                if (thermostatInfo.power) {
                    view.showWarning(thermostatInfo.currentTemperature);
                    view.enableEdit();
                    if (thermostatInfo.away) {
                        view.refreshView();
                    } else {
                        view.hideEmpty();
                    }
                } else {
                    view.showWarning(thermostatInfo.currentTemperature);
                    view.showName("OFF");
                    view.hideLoading2();
                    view.hideEmpty();
                }
            }
            return;
        }

        // Company 1015 type 7 with a thermostatType other than "2" returns here with no range or
        // display update.
        if (thermostatInfo.deviceType == 7 && thermostatInfo.companyId == 1015) {
            if (!thermostatInfo.thermostatType.equals("2")) {
                return;
            }
        }

        // A non-empty minTemperature replaces the lower limit for the unit in use; the other
        // unit's limit keeps its previous value.
        if (!StringUtils.isEmpty(thermostatInfo.minTemperature)) {
            if (thermostatInfo.unit.equals("0")) {
                minTemperatureC = Float.valueOf(thermostatInfo.minTemperature);
            } else {
                minTemperatureF = Float.valueOf(thermostatInfo.minTemperature);
            }
        }
        if (!StringUtils.isEmpty(thermostatInfo.maxTemperature)) {
            // For company 1015 types 4 and 5, this stores maxTemperatureValue, which the ready
            // paths of changeTemperature and increaseTemperature later use. The unit branch below
            // then overwrites maxTemperatureC or maxTemperatureF from the same field.
            if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 3) {
                maxTemperatureC = 30;
            } else if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 4) {
                maxTemperatureValue = Float.valueOf(thermostatInfo.maxTemperature);
                maxTemperatureC = maxTemperatureValue;
            } else if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 5) {
                maxTemperatureValue = Float.valueOf(thermostatInfo.maxTemperature);
                maxTemperatureC = maxTemperatureValue;
            }
            if (thermostatInfo.unit.equals("0")) {
                maxTemperatureC = Float.valueOf(thermostatInfo.maxTemperature);
            } else {
                maxTemperatureF = Float.valueOf(thermostatInfo.maxTemperature);
            }
        }
        // For unit "0", the company 1015 types 3 and 4 are then forced to 30 and 35. Type 5 is
        // parsed from maxTemperature again when that field is not empty.
        if (thermostatInfo.unit.equals("0")) {
            if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 3) {
                maxTemperatureC = 30;
            } else if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 4) {
                maxTemperatureC = 35;
            } else if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 5
                    && !StringUtils.isEmpty(thermostatInfo.maxTemperature)) {
                maxTemperatureC = Float.valueOf(thermostatInfo.maxTemperature);
            }
            view.setRange(minTemperatureC, maxTemperatureC);
        } else {
            // For any unit other than "0", every company 1015 type except 2 has its upper limit
            // forced to 84 before the range is set.
            if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType != 2) {
                maxTemperatureF = 84;
            }
            view.setRange(minTemperatureF, maxTemperatureF);
        }
        // The subclass updates its device-specific views after the range is applied and before the
        // power and online display logic below.
        updateDeviceView();
        Log.e("目标温度", String.valueOf(thermostatInfo.targetTemperature));
        // Types 6, 8 and 10 decide on/off from the power flag. Types 7 and 1 use status when it is
        // present and the online flag otherwise. All other types use the online flag.
        if (thermostatInfo.deviceType == 6 || thermostatInfo.deviceType == 8 || thermostatInfo.deviceType == 10) {
            if (!thermostatInfo.power) {
                view.showWarning(thermostatInfo.currentTemperature);
                view.showName("OFF");
                view.hideLoading2();
                view.hideEmpty();
            } else {
                Log.e("目标温度1", String.valueOf(needsRefresh));
                view.setTemperature(Float.valueOf(thermostatInfo.targetTemperature), needsRefresh);
            }
        } else if (thermostatInfo.deviceType == 7 || thermostatInfo.deviceType == 1) {
            // Status is read as comma-separated fields. If the first field is longer than one
            // character, the second field decides, so "12,1" turns on. Otherwise the first field
            // must be "1", as in "1,0". A first field longer than one character requires a second
            // field to be present.
            if (thermostatInfo.status != null) {
                String[] s1 = thermostatInfo.status.split(",");
                if (s1[0].length() > 1) {
                    if (s1[1].equals("1")) {
                        view.setTemperature(Float.valueOf(thermostatInfo.targetTemperature), needsRefresh);
                    } else {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName("OFF");
                        view.hideLoading2();
                        view.hideEmpty();
                    }
                } else {
                    if (s1[0].equals("1")) {
                        view.setTemperature(Float.valueOf(thermostatInfo.targetTemperature), needsRefresh);
                    }
                }
            } else {
                if (!thermostatInfo.online) {
                    view.showWarning(thermostatInfo.currentTemperature);
                    view.showName("OFF");
                    view.hideLoading2();
                    view.hideEmpty();
                } else {
                    view.setTemperature(Float.valueOf(thermostatInfo.targetTemperature), needsRefresh);
                }
            }
        } else {
            if (!thermostatInfo.online) {
                view.showWarning(thermostatInfo.currentTemperature);
                view.showName("OFF");
                view.hideLoading2();
                view.hideEmpty();
            } else {
                view.setTemperature(Float.valueOf(thermostatInfo.targetTemperature), needsRefresh);
            }
        }

        // Not-ready devices keep float text and get a leading zero below 10. For example, "7"
        // parses to 7.0 and becomes "07.0". "07.5" parses back to 7.5 and becomes "07.5" again, so
        // repeated redraws do not stack zeros.
        if (!isDeviceReady()) {
            float currentT = Float.valueOf(thermostatInfo.currentTemperature);
            float targetT = Float.valueOf(thermostatInfo.targetTemperature);
            if (currentT < 10) {
                thermostatInfo.currentTemperature = "0" + String.valueOf(currentT);
            }
            if (targetT < 10) {
                thermostatInfo.targetTemperature = "0" + String.valueOf(targetT);
            }
            // These branches repeat the on/off choice with the padded text and also switch editing
            // and the away indicator. needsRefresh is cleared in most of the shown-on paths.
            if (thermostatInfo.deviceType == 6 || thermostatInfo.deviceType == 8 || thermostatInfo.deviceType == 10) {
                if (!thermostatInfo.power) {
                    view.showWarning(thermostatInfo.currentTemperature);
                    view.showName("OFF");
                    Log.e("执行关闭操作2", "showPowerOff");
                    view.hideLoading2();
                    view.hideEmpty();
                } else {
                    if (thermostatInfo.online) {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName(thermostatInfo.targetTemperature);
                        view.enableEdit();
                    } else {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName("OFF");
                        view.hideLoading2();
                        view.hideEmpty();
                    }
                    needsRefresh = false;
                    if (!thermostatInfo.away) {
                        view.hideEmpty();
                    } else {
                        view.refreshView();
                    }
                }
            } else if (thermostatInfo.deviceType == 7 && thermostatInfo.companyId != 1015 && thermostatInfo.status != null) {
                // This status branch applies only to type 7 devices outside company 1015 that have
                // a status; it uses the same field rules as above.
                String[] s1 = thermostatInfo.status.split(",");
                if (s1[0].length() > 1) {
                    if (s1[1].equals("1")) {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName(thermostatInfo.targetTemperature);
                        view.enableEdit();
                    } else {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName("OFF");
                        view.hideLoading2();
                    }
                } else {
                    if (s1[0].equals("1")) {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName(thermostatInfo.targetTemperature);
                        view.enableEdit();
                        if (thermostatInfo.away) {
                            view.refreshView();
                        } else {
                            view.hideEmpty();
                        }
                    } else {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName("OFF");
                        view.hideLoading2();
                        view.hideEmpty();
                    }
                }
                needsRefresh = false;
            } else {
                // Every remaining not-ready case is shown as OFF when offline, and as editable
                // with the away indicator when online.
                if (!thermostatInfo.online) {
                    view.showWarning(thermostatInfo.currentTemperature);
                    view.showName("OFF");
                    view.hideLoading2();
                    view.hideEmpty();
                } else {
                    view.showWarning(thermostatInfo.currentTemperature);
                    view.showName(thermostatInfo.targetTemperature);
                    view.enableEdit();
                    if (!thermostatInfo.away) {
                        view.hideEmpty();
                    } else {
                        view.refreshView();
                    }
                }
            }
        } else {
            String ctStr;
            String ttStr;
            // Ready devices must hold whole-number text in both temperature fields, because
            // Integer.valueOf throws on values such as "7.5" and nothing here catches it.
            int ct = Integer.valueOf(thermostatInfo.currentTemperature);
            int tt = Integer.valueOf(thermostatInfo.targetTemperature);
            // Device types 1 to 4 are zero-padded ("8" or "08" becomes "08"); other types are
            // stored without padding ("8").
            if (ct < 10) {
                if (thermostatInfo.deviceType == 4 || thermostatInfo.deviceType == 2 || thermostatInfo.deviceType == 3 ||
                        thermostatInfo.deviceType == 1) {
                    ctStr = "0" + String.valueOf(ct);
                } else {
                    ctStr = String.valueOf(ct);
                }
                thermostatInfo.currentTemperature = ctStr;
            }
            if (tt < 10) {
                if (thermostatInfo.deviceType == 4 || thermostatInfo.deviceType == 2 || thermostatInfo.deviceType == 3 ||
                        thermostatInfo.deviceType == 1) {
                    ttStr = "0" + String.valueOf(tt);
                } else {
                    ttStr = String.valueOf(tt);
                }
                thermostatInfo.targetTemperature = ttStr;
            }
            // Type 1 repeats the status field rule, falling back to the online flag. Every outcome
            // clears needsRefresh.
            if (thermostatInfo.deviceType == 1) {
                if (thermostatInfo.status != null) {
                    String[] s1 = thermostatInfo.status.split(",");
                    if (s1[0].length() > 1) {
                        if (s1[1].equals("1")) {
                            view.showWarning(thermostatInfo.currentTemperature);
                            view.showName(thermostatInfo.targetTemperature);
                            view.enableEdit();
                            needsRefresh = false;
                            if (thermostatInfo.away) {
                                view.refreshView();
                            } else {
                                view.hideEmpty();
                            }
                        } else {
                            view.showWarning(thermostatInfo.currentTemperature);
                            view.showName("OFF");
                            view.hideLoading2();
                            view.hideEmpty();
                            needsRefresh = false;
                        }
                    } else {
                        if (s1[0].equals("1")) {
                            view.showWarning(thermostatInfo.currentTemperature);
                            view.showName(thermostatInfo.targetTemperature);
                            view.enableEdit();
                            needsRefresh = false;
                            if (thermostatInfo.away) {
                                view.refreshView();
                            } else {
                                view.hideEmpty();
                            }
                        } else {
                            view.showWarning(thermostatInfo.currentTemperature);
                            view.showName("OFF");
                            view.hideLoading2();
                            view.hideEmpty();
                            needsRefresh = false;
                        }
                    }
                } else {
                    if (thermostatInfo.online) {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName(thermostatInfo.targetTemperature);
                        view.enableEdit();
                        needsRefresh = false;
                        if (thermostatInfo.away) {
                            view.refreshView();
                        } else {
                            view.hideEmpty();
                        }
                    } else {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName("OFF");
                        view.hideLoading2();
                        view.hideEmpty();
                        needsRefresh = false;
                    }
                }
            } else {
                // Other ready types show OFF when power is off. With power on, they show the
                // target when online or OFF when offline.
                if (!thermostatInfo.power) {
                    view.showWarning(thermostatInfo.currentTemperature);
                    view.showName("OFF");
                    view.hideLoading2();
                    view.hideEmpty();
                } else {
                    if (thermostatInfo.online) {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName(thermostatInfo.targetTemperature);
                        view.enableEdit();
                    } else {
                        view.showWarning(thermostatInfo.currentTemperature);
                        view.showName("OFF");
                        view.hideLoading2();
                    }
                    needsRefresh = false;
                    if (!thermostatInfo.away) {
                        view.hideEmpty();
                    } else {
                        view.refreshView();
                    }
                }
            }
        }
        // The last step depends only on the unit: "0" calls showEmpty, and any other unit disables
        // editing.
        if (thermostatInfo.unit.equals("0")) {
            view.showEmpty();
        } else {
            view.disableEdit();
        }
    }

    @Override
    public void refreshState() {
        // Re-running bindServices reconnects the service and reinstalls both callbacks.
        bindServices(view.getActivity());
    }

    @Override
    public void increaseTemperature() {

        // Device type 6 with thermostatType "1" ignores the button entirely, and the loading
        // indicator is not shown.
        if (thermostatInfo.deviceType == 6 && thermostatInfo.thermostatType.equals("1")) return;

        view.showLoading2();
        String TTStr;
        float timeTemperatureC;

        try {
            // Not-ready devices step by 0.5 on the float value. Ready devices step by 1 on the
            // integer value.
            if (!isDeviceReady()) {
                float TT = Float.valueOf(thermostatInfo.targetTemperature);
                timeTemperatureC = TT + 0.5f;
                // Company 1015 types 1 and 3 are capped at 30 and type 4 at 35. Type 5 is capped
                // by its parsed maxTemperature, which must be numeric or the catch below absorbs
                // the error.
                if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 1 ||
                        thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 3) {
                    maxTemperatureC = 30;
                    maxTemperatureF = 86;
                }
                if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 4) {
                    maxTemperatureC = 35;
                    maxTemperatureF = 86;
                }
                if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 5) {
                    maxTemperatureC = Float.valueOf(thermostatInfo.maxTemperature);
                    maxTemperatureF = 86;
                }
                // For example, unit "0", company 1015 type 4 and target "34.5" give 35.0, which
                // equals the cap, so "35.0" is stored.
                if (thermostatInfo.unit.equals("0")) {
                    if (timeTemperatureC > maxTemperatureC) {
                        timeTemperatureC = maxTemperatureC;
                    }
                } else {
                    if (timeTemperatureC > maxTemperatureF) {
                        timeTemperatureC = maxTemperatureF;
                    }
                }
                if (timeTemperatureC < 10) {
                    TTStr = "0" + String.valueOf(timeTemperatureC);
                    thermostatInfo.targetTemperature = TTStr;
                } else {
                    thermostatInfo.targetTemperature = String.valueOf(timeTemperatureC);
                }
                view.setTemperature(timeTemperatureC, false);
            } else {
                // For example, "08" parses to 8 and becomes 9, stored as "09" for types 1 to 4.
                // "09" becomes 10 and is stored as "10".
                int addTemp;
                addTemp = Integer.valueOf(thermostatInfo.targetTemperature);
                addTemp += 1;
                // Types 4 and 5 of company 1015 are capped by maxTemperatureValue, which only
                // updateThermostatView assigns.
                if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 3) {
                    maxTemperatureC = 30;
                    maxTemperatureF = 86;
                } else if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 4) {
                    maxTemperatureC = maxTemperatureValue;
                    maxTemperatureF = 86;
                } else if (thermostatInfo.companyId == 1015 && thermostatInfo.deviceType == 5) {
                    maxTemperatureC = maxTemperatureValue;
                    maxTemperatureF = 86;
                }
                if (thermostatInfo.unit.equals("0")) {
                    if (addTemp > maxTemperatureC) {
                        addTemp = (int) (maxTemperatureC);
                    }
                } else {
                    if (addTemp > maxTemperatureF) {
                        addTemp = (int) (maxTemperatureF);
                    }
                }
                if (addTemp < 10) {
                    if (thermostatInfo.deviceType == 4 || thermostatInfo.deviceType == 2 || thermostatInfo.deviceType == 1 ||
                            thermostatInfo.deviceType == 3) {
                        TTStr = "0" + String.valueOf(addTemp);
                        thermostatInfo.targetTemperature = TTStr;
                    } else {
                        thermostatInfo.targetTemperature = String.valueOf(addTemp);
                    }
                } else {
                    thermostatInfo.targetTemperature = String.valueOf(addTemp);
                }
                view.setTemperature(addTemp, false);
            }
        } catch (NumberFormatException e) {
            // A target that cannot be parsed leaves thermostatInfo unchanged. The steps after the
            // catch still run and queue the unchanged text for sending.
            e.printStackTrace();
        }
        // Each press re-queues the whole current target and moves lastChangeTime, so rapid presses
        // send only the final value once the 400 ms pause has passed.
        view.showName(thermostatInfo.targetTemperature);
        Log.e("onTempAdd", thermostatInfo.targetTemperature);
        pendingTemperature = thermostatInfo.targetTemperature;
        lastChangeTime = System.currentTimeMillis();
        lastOperation = 2;
    }

    @Override
    public void decreaseTemperature() {

        // Mirrors increaseTemperature but only clamps at the lower limit of the active unit, so no
        // company-specific limit is applied here.
        if (thermostatInfo.deviceType == 6 && thermostatInfo.thermostatType.equals("1")) return;
        view.showLoading2();
        String TTStr;
        float timeTemperatureC;
        try {
            if (!isDeviceReady()) {
                float TT = Float.valueOf(thermostatInfo.targetTemperature);
                // For example, unit "0" with minTemperatureC at 5 and target "05.0" gives 4.5,
                // which is raised to 5.0 and stored as "05.0".
                timeTemperatureC = TT - 0.5f;
                if (thermostatInfo.unit.equals("0")) {
                    if (timeTemperatureC < minTemperatureC) {
                        timeTemperatureC = minTemperatureC;
                    }
                } else {
                    if (timeTemperatureC < minTemperatureF) {
                        timeTemperatureC = minTemperatureF;
                    }
                }
                if (timeTemperatureC < 10) {
                    TTStr = "0" + String.valueOf(timeTemperatureC);
                    thermostatInfo.targetTemperature = TTStr;
                } else {
                    thermostatInfo.targetTemperature = String.valueOf(timeTemperatureC);
                }
                view.setTemperature(timeTemperatureC, false);
            } else {
                int minusTemp;
                // For example, "10" becomes 9, stored as "09" for types 1 to 4 and as "9" for
                // other types.
                minusTemp = Integer.valueOf(thermostatInfo.targetTemperature);
                minusTemp -= 1;
                if (thermostatInfo.unit.equals("0")) {
                    if (minusTemp < minTemperatureC) {
                        minusTemp = (int) (minTemperatureC);
                    }
                } else {
                    if (minusTemp < minTemperatureF) {
                        minusTemp = (int) (minTemperatureF);
                    }
                }
                if (minusTemp < 10) {
                    if (thermostatInfo.deviceType == 4 || thermostatInfo.deviceType == 2 || thermostatInfo.deviceType == 1 ||
                            thermostatInfo.deviceType == 3) {
                        TTStr = "0" + String.valueOf(minusTemp);
                        thermostatInfo.targetTemperature = TTStr;
                    } else {
                        thermostatInfo.targetTemperature = String.valueOf(minusTemp);
                    }
                } else {
                    thermostatInfo.targetTemperature = String.valueOf(minusTemp);
                }
                view.setTemperature(minusTemp, false);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Like the increase path, the result is shown, queued for the refresh timer and recorded
        // as operation 2 for retries.
        view.showName(thermostatInfo.targetTemperature);
        Log.e("onTempMin", thermostatInfo.targetTemperature);
        pendingTemperature = thermostatInfo.targetTemperature;
        lastChangeTime = System.currentTimeMillis();
        lastOperation = 2;
    }

    @Override
    public void togglePower() {
        view.showLoading2();
        // Both flags are flipped together, and the view is redrawn at once from the new values
        // before any command goes out.
        thermostatInfo.power = !thermostatInfo.power;
        thermostatInfo.online = !thermostatInfo.online;
        updateThermostatView();
        // The command is picked per type: types 6, 8 and 10 send by the new power flag; types 7,
        // 3, 4 and 1 use status when present; all others use the new online flag.
        if (thermostatInfo.deviceType == 6 || thermostatInfo.deviceType == 8 || thermostatInfo.deviceType == 10) {
            if (!thermostatInfo.power) {
                model.hideProgress();
            } else {
                model.showProgress();
            }
        } else if (thermostatInfo.deviceType == 7 || thermostatInfo.deviceType == 3 || thermostatInfo.deviceType == 4 || thermostatInfo.deviceType == 1) {
            if (thermostatInfo.status != null) {
                String[] s1 = thermostatInfo.status.split(",");
                // status is not changed by the toggle, so this choice reads the previous device
                // status. A first field other than "0" sends hideProgress.
                if (!s1[0].equals("0")) {
                    model.hideProgress();
                } else {
                    model.showProgress();
                }
            } else {
                if (!thermostatInfo.online) {
                    model.hideProgress();
                } else {
                    model.showProgress();
                }
            }
        } else {
            if (!thermostatInfo.online) {
                model.hideProgress();
            } else {
                model.showProgress();
            }
        }
        // Operation 1 makes the retry in bindServices resend power, which it chooses by the power
        // flag rather than by status.
        lastChangeTime = System.currentTimeMillis();
        lastOperation = 1;
    }

    /**
     * 网络状态广播接收器
     */
    private final class NetworkReceiver extends BroadcastReceiver {
        /**
         * Rebinds the push service when a connectivity broadcast shows a mobile or Wi-Fi network
         * connected and the view reports online. Direct mode, or a missing network mode, is
         * ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The catch below also absorbs a null view, so a broadcast after the view is
                // gone is ignored.
                if (view.getNetworkMode() == null) {
                    return;
                }

                if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                    // 直连模式下不用重新绑定
                    return;
                }

                // Only the connectivity action is checked. The Wi-Fi broadcasts in the filter
                // reach this method but pass through without effect.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    manager.getActiveNetworkInfo();
                    if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
                        Logger.i("检测到网络状态变化，重新绑定推送服务。");
                        if (view != null && view.isOnline()) {
                            bindServices(view.getActivity());
                        }
                    } else {
                        // With neither network connected, only a network error toast is shown; the
                        // service is not touched.
                        view.showToast(ResourceUtil.getString(R.string.network_error));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
