/*
 * Drives a thermostat's daily program editor, in which six time points each hold an hour, a minute
 * and a temperature. The editor picks one point through tabs 1 to 6 and edits its hour, minute and
 * temperature in place. Device status comes in through queryProgramStatus or pushed S06 messages,
 * and goes to the abstract applyStatus. The helpers below copy that status into the edit arrays
 * and a snapshot. Each edit is compared against the snapshot to toggle the save button. The
 * connection must be bound through bindService before requestStatus, and submit sends the edited
 * schedule to one id or to several.
 */
package app.control.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.callback.MessageCallback;
import app.callback.StringCallback;
import app.callback.ThrowableCallback;
import app.callback.status.OperationCallback;
import app.device.view.ControlPresenter;
import app.device.view.ProgramView;
import app.device.view.ThermostatView;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;

import manager.device.control.ControlManager;

import util.DeviceUtils;
import util.ResourceUtil;
import util.StringUtils;

public abstract class ProgramPresenter<M extends ProgramView, V extends ThermostatView> extends ControlPresenter<M, V> {

    /**
     * Two-digit hour strings "00" to "23", filled by initHours during onAttached.
     */
    protected String[] hours;

    /**
     * One-based tab number, 1 to 6; the selected point's array index is always tabIndex - 1.
     */
    protected int tabIndex = 1;

    protected int currentIndex;

    /**
     * Dash-separated ids; when non-empty, submit sends the schedule once per id instead of to
     * programId.
     */
    protected String timerIds;
    protected int programId;
    /**
     * Passed to every DeviceUtils call; onAttached replaces this default with the type parsed from
     * the view label.
     */
    protected int deviceType = 2;
    /**
     * 记录当前温控器显示的温度
     */
    protected int temperature;
    /**
     * 当前组
     */
    protected int groupId = 1;
    /**
     * 当前时段
     */
    protected int channel = 1;

    /**
     * Snapshot of the last loaded schedule, e.g. "06:0021" per point; while empty,
     * checkStatusChanged reports no change.
     */
    protected StringBuilder statusBuffer = new StringBuilder();

    /**
     * Bound to the main looper, so the delayed sends posted by submit run on the UI thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Scratch buffer that checkStatusChanged rebuilds from the edit arrays on every call.
     */
    protected StringBuilder currentStatusBuffer = new StringBuilder();
    /**
     * 各时间点编辑中的温度
     */
    protected String[] defaultTempValues = {"21", "16", "21", "16", "21", "16"};
    /**
     * 6个时间点的分钟，默认值 00
     */
    protected String[] values = {"00", "00", "00", "00", "00", "00"};
    /**
     * 时间点，格式 HH:mm
     */
    protected String[] timePoints = {"06:00", "08:00", "12:00", "14:00", "18:00", "22:00"};
    /**
     * 时间点的小时 范围[00,23]
     */
    protected String[] hourKeys = {"06", "08", "12", "14", "18", "22"};

    /**
     * 前一个时间点
     */
    protected int previousIndex;

    /**
     * True while a status request is in flight; the failure callback retries only while it is set.
     */
    protected boolean loading;

    protected String[] minutes = {"00", "15", "30", "45"};

    /**
     * Temperatures last received from the device; applyTempValues also copies them into
     * defaultTempValues.
     */
    protected String[] tempValues = {"21", "16", "21", "16", "21", "16"};

    private long lastClickTime = 0;

    /**
     * The assignment runs only after the 1500 ms test passes, so a refused click does not restart
     * the wait. Example: clicks at 0 ms and 1600 ms pass, and one at 1000 ms is refused.
     */
    private boolean isClickAllowed() {
        return System.currentTimeMillis() - lastClickTime >= 1500 && (lastClickTime = System.currentTimeMillis()) > 0;
    }

    /**
     * Comma-joined "HH:mm,temp" pairs for all six points, rebuilt from empty on each submit.
     */
    protected String statusPayload;

    /**
     * With the default tab 1 this gives currentIndex 0 and previousIndex -1.
     */
    public ProgramPresenter() {
        currentIndex = tabIndex - 1;
        previousIndex = tabIndex - 2;
    }

    private void initHours() {
        hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            if (i < 10) {
                hours[i] = String.format("%02d", i);
            } else {
                hours[i] = String.valueOf(i);
            }
        }
    }

    /**
     * Sends the device type itself as the command code for the view's label.
     */
    public void refreshDevice() {
        if (view == null) {
            return;
        }
        int cmd = deviceType;
        sendDeviceCommand(view.getLabel(), cmd);
    }

    protected void sendDeviceCommand(String devID, int cmd) {
        DeviceUtils.sendCommand(devID, cmd);
    }

    /**
     * Unlike sendDeviceCommand, this passes both deviceType and the given code, so deviceType must
     * already be set by onAttached.
     */
    protected void sendDeviceCommandWithData(String devID, int cmd, String data) {
        DeviceUtils.sendCommandWithData(devID, deviceType, cmd, data);
    }

    /**
     * 编号小于10的前面补0
     * 比如 9 -> 09
     */
    public String formatTwoDigits(int i) {
        if (i < 10) {
            return String.format("%02d", i);
        } else {
            return String.valueOf(i);
        }
    }

    /**
     * 查询当前温控器的状态信息
     */
    protected void queryProgramStatus(String deviceID, int weekValue) {
        Log.e("deviceId",deviceID);
        Log.e("weekValue",weekValue+"");
        String lastProgramStatus = DeviceUtils.queryStatus(deviceID, deviceType, weekValue);
        Logger.d("lastProgramStatus = " + lastProgramStatus, new Object[0]);
        try {
            if (!StringUtils.isEmpty(lastProgramStatus)) {
                // String.replace removes every occurrence of "deviceID," and not just a leading
                // one, so applyStatus receives only the remaining fields.
                lastProgramStatus = lastProgramStatus.replace(deviceID + ",", "");
                applyStatus(lastProgramStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时重置该设备的状态
            DeviceUtils.clearStatus(deviceID, deviceType, weekValue);
        }
    }

    protected int getDeviceType(String label) {
        return DeviceUtils.parseDeviceType(label);
    }

    /**
     * 数据解析
     */
    protected abstract void applyStatus(String status);

    @Override
    public void onAttached() {
        // Set first because every later device command and status query uses deviceType.
        deviceType = getDeviceType(view.getLabel());
        model.showError(view.getToken());
        model.showTitle(view.getLabel());
        model.setNetworkMode(view.getNetworkMode());
        initHours();
        view.showMessage(ResourceUtil.getString(R.string.program_title_text));
        view.showHeating();
        // Passes an hour key and then a minute value, the same kinds of arguments loadTabState
        // passes for the selected point.
        onNameChanged("08");
        onActionClicked("00");
        refreshSwitch();
    }

    public void refreshView() {
        view.onBackPressed();
    }

    /**
     * Binds direct mode or the push (MQTT) service as needed; when the service state is already 1,
     * it requests status at once. The message and operation callbacks are registered again on
     * every call, after the bind attempt.
     */
    public void bindService(Activity activity) {
        if (view == null) {
            return;
        }
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (model.getDirectServiceState() != 1) {
                model.bindDirect(new StringCallback() {
                    @Override
                    public void onMessage(String result) {
                        if (view != null) {
                            view.showToast(ResourceUtil.getString(R.string.connect_error));
                        }
                    }

                    @Override
                    public void onPairError(String result, String message) {
                        requestStatus();
                    }
                });
            } else {
                if (model != null) {
                    Logger.d("mIModel.getPushServiceState() = " + model.getDirectServiceState() + "\n" + "当前已绑定直连服务，不需要重复绑定", new Object[0]);
                }
                requestStatus();
            }
        } else if (model.getPushServiceState() != 1) {
            // requestStatus runs from onBegin, so status is requested as soon as the MQTT
            // connection starts.
            model.connectMqtt(view.getToken(), new ThrowableCallback() {
                @Override
                public void onBegin() {
                    Logger.d((Object) "BindServiceModel ==> onConnect.");
                    requestStatus();
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(Throwable result) {
                    Logger.e(result, "BindServiceModel ==> onDisconnectFailed.");
                }

                @Override
                public void onFinishWithError(Throwable error) {
                    if (view != null) {
                        view.showToast(ResourceUtil.getString(R.string.network_error));
                        Logger.e(error, "BindServiceModel ==> onConnectFailed.");
                    }
                }
            });
        } else {
            if (model != null) {
                Logger.d("mIModel.getPushServiceState() = " + model.getPushServiceState() + "\n" + "当前已绑定推送服务，不需要重复绑定", new Object[0]);
            }
            requestStatus();
        }
        //添加对消息监听，作数据显示
        model.setMessageCallback(new MessageCallback() {
            @Override
            public void onResult(String message) {
                Log.e("数据修改后的更新提示", message);
                // Messages split on "/" as x/label/S06/x/data: only S06 messages for this view's
                // label are parsed, and field 4 holds the comma-separated status.
                if (view != null && model != null && !StringUtils.isEmpty(message)) {
                    String[] messages = message.split("/");
                    //根据type判断，是否是数据通知变化，如果是则更新页面数据
                    if (messages[1].equals(view.getLabel()) && messages[2].equals("S06")) {//根据label识别，是否是当前温控器的消息
                        String[] values = messages[4].split(",");
                        // A status with 12 or 16 fields is always applied and then leaves ready
                        // false. A status of any other length is applied only while ready is true,
                        // which checkStatusChanged or submit set.
                        if (values.length == 16 || values.length == 12) {
                            ready = true;
                        }
                        if (ready) {
                            applyStatus(messages[4]);
                        }
                        if (values.length == 16 || values.length == 12) {
                            ready = false;
                        }
                    }
                }
            }
        });
        // Handles the result of each status request; onSuccess clears the retry count and stops
        // loading.
        model.setCallback(new OperationCallback() {
            @Override
            public void onSuccess() {
                retryCount = 0;
                loading = false;
            }

            @Override
            public void onFailure() {
                // Example: a first, second and third failure while loading each retry, and a
                // fourth logs the error and resets the count to 0. Setting loading to false, as
                // toggleProgram and submit do, stops the retries early.
                if (retryCount < 3 && loading) {
                    retryCount++;
                    Logger.d("第" + retryCount + "次重新请求获取温控器全状态。", new Object[0]);
                    requestStatus();
                } else {
                    Logger.d("三次请求全状态失败，提示网络异常。", new Object[0]);
                    retryCount = 0;
                    loading = false;
                }
            }
        });
    }

    /**
     * Lets pushed status overwrite the editor; set false when a local edit shows the save button.
     */
    protected boolean ready = true;

    /**
     * Static, so the retry count is shared by every presenter instance.
     */
    protected static int retryCount = 0;

    public void loadStatus() {
        bindService(view.getActivity());
    }

    public void onResume() {

    }

    public void requestStatus() {
        // Set before the request so that the failure callback can see a request is pending and
        // retry it.
        loading = true;
        if (model != null && view != null) {
            model.setTime(groupId, channel);
        }
    }

    /**
     * Branches on the view's online state; called once at the end of onAttached.
     */
    private void refreshSwitch() {
        if (view.isOnline()) {
            view.hideCooling();
        } else {
            view.showSaveButton();
        }
    }

    /**
     * 开关状态的更改，是否是加载中状态
     */
    public void toggleProgram() {
        if (!isClickAllowed()) {
            view.showToast(ResourceUtil.getString(R.string.try_again_after_one_second));
            return;
        }

        // Cancels any pending status retries before the switch changes.
        loading = false;

        Log.e("编程开关状态 1", String.valueOf(view.isEnabled()));

        // isEnabled is read again after setEditable, so the branch below follows the flipped
        // state.
        view.setEditable(!view.isEnabled());
        Log.e("编程开关状态 2", String.valueOf(view.isEnabled()));
        if (view.isEnabled()) {
            model.refresh();
            view.hideAll();
        } else {
            // A target temperature of 2 shows the model's loading state; any other value hides it.
            if (view.getTargetTemp() == 2) {
                model.showLoading();
            } else {
                model.hideLoading();
            }
            view.clearAll();
            model.hideLoading();
            view.clearAll();
        }
    }

    /**
     * 更新电源开关状态。
     */
    protected void applySwitchValue(String status) {
        // Mirrors the two branches of toggleProgram: "1" takes the enabled path and "0" the
        // disabled one; any other value changes nothing.
        if (status.equals("1")) {
            view.hideAll();
        } else if (status.equals("0")) {
            view.clearAll();
        }
    }

    protected void setTemperatureValue(String value) {
        // Point indexes 0 to 5 map to the same view slots that applyTempValues fills; any other
        // index updates nothing.
        switch (currentIndex) {
            case 0:
                view.showSubtitle(value);
                break;
            case 1:
                view.showIcon(value);
                break;
            case 2:
                view.showTip(value);
                break;
            case 3:
                view.showWarning(value);
                break;
            case 4:
                view.showDescription(value);
                break;
            case 5:
                view.showNote(value);
                break;
        }
    }

    protected void refreshTemp() {

        // Shows the edited temperature of the selected point, not the device value.
        view.showName(defaultTempValues[currentIndex]);
    }

    public void setMinuteValue(String value) {
        // The hour comes from hourKeys, e.g. point 2 with hour "12" and minute "30" shows "12:30"
        // in the third slot.
        switch (currentIndex) {
            case 0:
                view.showFooter(hourKeys[currentIndex] + ":" + value);
                break;
            case 1:
                view.showHeader(hourKeys[currentIndex] + ":" + value);
                break;
            case 2:
                view.showLabel(hourKeys[currentIndex] + ":" + value);
                break;
            case 3:
                view.showDetail(hourKeys[currentIndex] + ":" + value);
                break;
            case 4:
                view.showBadge(hourKeys[currentIndex] + ":" + value);
                break;
            case 5:
                view.showHint(hourKeys[currentIndex] + ":" + value);
                break;
        }

        // Stored after the display so that checkStatusChanged compares the new minute.
        values[currentIndex] = value;
        checkStatusChanged();
    }

    public void setHourValue(String value) {
        switch (currentIndex) {
            case 0:
                view.showFooter(value + ":" + values[currentIndex]);
                break;
            case 1:
                view.showHeader(value + ":" + values[currentIndex]);
                break;
            case 2:
                view.showLabel(value + ":" + values[currentIndex]);
                break;
            case 3:
                view.showDetail(value + ":" + values[currentIndex]);
                break;
            case 4:
                view.showBadge(value + ":" + values[currentIndex]);
                break;
            case 5:
                view.showHint(value + ":" + values[currentIndex]);
                break;
        }

        // Same flow as setMinuteValue, with the stored minute kept and the hour replaced.
        hourKeys[currentIndex] = value;
        checkStatusChanged();
    }

    /**
     * Each switchTab method calls its own view method, then reloads the editor for that tab's
     * point.
     */
    public void switchTab1() {
        view.showHeating();
        tabIndex = 1;
        loadTabState();
    }

    public void switchTab2() {
        view.showError();
        tabIndex = 2;
        loadTabState();
    }

    public void switchTab3() {
        view.hideLoading3();
        tabIndex = 3;
        loadTabState();
    }

    public void switchTab4() {
        view.showCooling();
        tabIndex = 4;
        loadTabState();
    }

    public void switchTab5() {
        view.refreshView();
        tabIndex = 5;
        loadTabState();
    }


    public void switchTab6() {
        view.resetState();
        tabIndex = 6;
        loadTabState();
    }

    /**
     * Returns true when the edits differ from the snapshot. Both strings use the same per-point
     * form, hour:minute then temperature, e.g. "06:00" and "21" give "06:0021".
     */
    protected boolean checkStatusChanged() {
        if (statusBuffer.length() == 0) {
            return false;
        }

        currentStatusBuffer.setLength(0);
        for (int i = 0; i < hourKeys.length; i++) {
            currentStatusBuffer.append(hourKeys[i]).append(":").append(values[i]).append(defaultTempValues[i]);
        }
        String status = currentStatusBuffer.toString();
        String previousStatus = statusBuffer.toString();

        if (status.equals(previousStatus)) {
            // When the edits match the snapshot again, the save button is hidden and pushed status
            // may be applied once more.
            if (view.isSubmitVisible()) {
                view.hideSaveButton();
                ready = true;
            }
            return false;
        } else {
            Logger.d("changestatus=====" + currentStatusBuffer, new Object[0]);
            // When the first change appears, the view is updated and ready is set false, so pushed
            // status cannot overwrite the unsaved edits.
            if (!view.isSubmitVisible()) {
                view.hideHeating();
                ready = false;
            }
            return true;
        }
    }

    /**
     * Recomputes both indexes from tabIndex, then refreshes the limit, temperature, hour and
     * minute shown for that point.
     */
    protected void loadTabState() {
        currentIndex = tabIndex - 1;
        previousIndex = tabIndex - 2;
        view.setMaxValue(currentIndex);
        view.showName(defaultTempValues[currentIndex]);
        onNameChanged(hourKeys[currentIndex]);
        onActionClicked(values[currentIndex]);
    }

    public void increaseTemp() {
        view.showEmptyView();
        Log.e("温度", view.getDeviceName());
        // The displayed temperature is parsed from getDeviceName, so the edit starts from what the
        // user sees.
        temperature = Integer.valueOf(view.getDeviceName());
        temperature++;
        // Clamped at the view's maximum; e.g. at a maximum of 30, "30" stays 30 and "29" becomes
        // 30.
        if (temperature > view.getTemperature()) {
            temperature = view.getTemperature();
        }
        String text = String.valueOf(temperature);
        // Values below 10 are padded, so 8 becomes "08" and keeps the two-digit form used by the
        // snapshot.
        if (temperature < 10) {
            text = "0" + temperature;
        }
        view.showName(text);
        defaultTempValues[currentIndex] = text;
        setTemperatureValue(text);
        checkStatusChanged();
    }

    public void decreaseTemp() {
        view.showEmptyView();
        temperature = Integer.valueOf(view.getDeviceName());
        temperature--;
        // Clamped at getCurrentMode as the lower bound; e.g. "05" with a bound of 5 drops to 4 and
        // returns to 5.
        if (temperature < view.getCurrentMode()) {
            temperature = view.getCurrentMode();
        }
        String text = String.valueOf(temperature);
        if (temperature < 10) {
            text = "0" + temperature;
        }
        view.showName(text);
        defaultTempValues[currentIndex] = text;
        setTemperatureValue(text);
        checkStatusChanged();
    }

    /**
     * Reads temperatures from the odd fields 5, 7, 9, 11, 13 and 15, so value needs at least 16
     * comma fields. It also overwrites the edited temperatures with the device values.
     */
    protected void applyTempValues(String value) {
        String[] temps = value.split(",");
        int index = 0;
        for (int i = 0; i < tempValues.length; i++) {
            tempValues[i] = temps[index + 5];
            index += 2;
            defaultTempValues[i] = tempValues[i];
        }
        view.showSubtitle(tempValues[0]);
        view.showIcon(tempValues[1]);
        view.showTip(tempValues[2]);
        view.showWarning(tempValues[3]);
        if (tempValues.length >= 6) {
            view.showDescription(tempValues[4]);
            view.showNote(tempValues[5]);
        }
    }

    /**
     * Reads times from the even fields 4, 6, 8, 10, 12 and 14, next to the temperatures that
     * applyTempValues reads. It fills only timePoints; parseStatusValues splits them into the edit
     * arrays.
     */
    protected void applyTimeValues(String value) {
        String[] times = value.split(",");
        int index = 0;
        for (int i = 0; i < timePoints.length; i++) {
                timePoints[i] = times[index + 4];
                index += 2;
        }
        view.showFooter(timePoints[0]);
        view.showHeader(timePoints[1]);
        view.showLabel(timePoints[2]);
        view.showDetail(timePoints[3]);
        if (timePoints.length >= 6) {
            view.showBadge(timePoints[4]);
            view.showHint(timePoints[5]);
        }
    }

    public void submit() {
        Log.e("submitClicked: ", "提交");
        loading = false;
        statusPayload = "";
        // Example payload: "06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16", with no comma
        // after the last pair.
        for (int i = 0; i < timePoints.length; i++) {
            String time = hourKeys[i] + ":" + values[i];
            String temp = defaultTempValues[i];
            statusPayload += time + "," + temp;
            if (i < tempValues.length - 1) {
                statusPayload += ",";
            }
        }
        // When timerIds is empty, only programId is written, and only if something changed.
        // Otherwise every id in the dash-separated list is written, changed or not.
        if (timerIds == null || "".equals(timerIds) || timerIds.length() < 1) {
            if (checkStatusChanged()) {
                // The device command is label,3,1,channel,programId followed by the payload; the
                // model gets only group, channel and payload.
                String status = view.getLabel() + "," + 3 + "," + 1 + "," + channel + "," + programId + "," + statusPayload;
                Log.e("status222", status);
                model.setTimeWithLabel(groupId,channel,statusPayload);
                sendDeviceCommandWithData(view.getLabel(), programId, status);
            }
        } else {
            String[] labelStrings = timerIds.split("-");
            // Copied into final locals because the delayed runnables read these values when they
            // run.
            final M sender = model;
            final String label = view.getLabel(), payload = statusPayload;
            final int period = channel;
            for (int i = 0; i < labelStrings.length; i++) {
                final String id = labelStrings[i];
                final String status = label + "," + 3 + "," + 1 + "," + period + "," + id + "," + payload;
                Log.e("status333",status);
                // The ids are sent 1 s apart, each posted with its delay, so a list of n ids takes
                // about n seconds without holding up the screen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sender.setTimeWithLabel(Integer.valueOf(id), period, payload);
                        sendDeviceCommandWithData(label, Integer.parseInt(id), status);
                    }
                }, 1000L * i);
            }
        }
        // Marks the schedule as sent, so later pushed status can refresh the editor.
        ready = true;
        view.hideSaveButton();
    }

    /**
     * Builds the snapshot in the "HH:mm" plus temperature form that checkStatusChanged compares
     * against. It gives no change right after loading only when parseStatusValues and
     * applyTempValues have copied the same values into the edit arrays.
     */
    protected void buildStatusBuffer() {
        statusBuffer.setLength(0);
        for (int i = 0; i < timePoints.length; i++) {
            statusBuffer.append(timePoints[i]).append(tempValues[i]);
        }
    }

    /**
     * Splits each "HH:mm" point, e.g. "06:00" gives hour "06" and minute "00"; a point without a
     * colon throws.
     */
    protected void parseStatusValues() {
        for (int i = 0; i < timePoints.length; i++) {
            String[] hourAndValue = timePoints[i].split(":");
            hourKeys[i] = hourAndValue[0];
            values[i] = hourAndValue[1];
        }
    }
}
