/*
 * Gathers the app's account, device-list, binding and device-command actions behind one shared
 * instance, and hands each action to a singleton manager. Most device commands build a
 * comma-separated payload and pass it with a two-character code to ControlManager.sendCommand,
 * together with the device ids and a NetworkMode. Several methods come in pairs that share a code
 * and differ only in a trailing 0 or 1. The instance keeps some state: a Context used by login and
 * addDevice, the username and password saved by login for bindPush, and a DeviceListener fed by an
 * Observer. So setContext should come before login or addDevice, and login before bindPush.
 */
package command;

import android.content.Context;
import android.util.Log;

import app.bind.BindManager;
import app.devicedelete.DeviceDeleteCallback;
import app.devicedelete.DeviceDeleter;
import app.devicelist.DeviceListListener;
import app.devicelist.DeviceListManager;
import app.devicelist.DirectDataListener;
import app.devicerename.DeviceRenamer;
import app.devicerename.DeviceRenameListener;
import app.device.wifi.ConfigCallback;
import app.device.wifi.DeviceWifiConfigurator;
import app.forgot.ForgotPasswordListener;
import app.forgot.ForgotPasswordManager;
import app.login2.LoginListener;
import app.login2.LoginManager;
import app.register2.RegisterListener;
import app.register2.RegisterManager;
import app.update.UpdateManager;

import java.util.Observable;
import java.util.Observer;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

import model.TimeSlot;

import push.client.BindSupport;

import service.BindDirectService;
import service.DeviceListener;
import service.ResponseListener;

import util.LogUtil;
import util.TimeUtil;

/**
 * SasManager 是指令发送类
 */

public class SasManager {
    /**
     * The field is volatile so that double-checked locking in getInstance lets other threads see a
     * fully built instance. The lock is taken only while the field is still null.
     */
    private static volatile SasManager instance;
    /**
     * Null until setContext is called; login and addDevice pass it on as it is.
     */
    private Context context;
    private DeviceListener deviceListener;
    /**
     * Both fields are filled by login from its username and password, then read by bindPush. They
     * are null before the first login.
     */
    private String routerSsid;
    private String routerPassword;

    public static SasManager getInstance() {
        if (instance == null) {
            synchronized (SasManager.class) {
                if (instance == null) {
                    instance = new SasManager();
                }
            }
        }
        return instance;
    }

    /**
     * bindPush hands this observer to BindManager. Each update is logged and passed to
     * deviceListener if one is set, and updates that arrive while none is set are not kept.
     */
    private Observer mObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            Log.d("mObserver观察者", arg.toString());

            if (deviceListener != null) {
                deviceListener.onUpdate(o, arg);
            }
        }
    };


    public void bindDirect(Context context, BindDirectService.DirectCallback bindCallback) {
        BindManager.getInstance().bindDirect(context, bindCallback);
    }

    /**
     * Sends the values saved by the last login as the router SSID and password.
     */
    public void bindPush(Context context, BindSupport.BindStateListener mCallback) {
        BindManager.getInstance().bindPush(context, mObserver, routerSsid, routerPassword, mCallback);
    }

    public void stop(){
        UpdateManager.getInstance().stop();
    }

    /**
     * Delegates to DeviceListManager.loadDevices with the given string, and loadDevices below
     * reaches the device list through this method.
     */
    public void removeDevice(String mac) {
        DeviceListManager.getInstance().loadDevices(mac);
    }

    /**
     * 加载列表
     *
     * @param account
     */
    public void loadDevices(String account, DeviceListListener mCallback) {
        // The listener is set before the load starts, so the result reaches mCallback.
        DeviceListManager.getInstance().setListener(mCallback);
        removeDevice(account);

    }

    public void connectDirect(String mac, DirectDataListener mCallback) {
        DeviceListManager.getInstance().connectDirect(mac, mCallback);
    }


    public void requestPasswordReset(String email, ForgotPasswordListener mCallback) {
        // As in loadDevices, the listener is set before the request so the reply has somewhere to
        // go.
        ForgotPasswordManager.getInstance().setListener(mCallback);
        ForgotPasswordManager.getInstance().requestReset(email);
    }

    public void setContext(Context mcontext) {
          context=mcontext;
    }

    public void login(String username, String password, final LoginListener mCallback) {
        LoginManager.getInstance().setListener(mCallback);
        // Passes the stored context, which is null if setContext was never called.
        LoginManager.getInstance().login(username, password, context);
        // The credentials are kept only after the login call. A later bindPush sends them as
        // routerSsid and routerPassword.
        this.routerSsid=username;
        this.routerPassword=password;
    }

    public void register(String username, String password, RegisterListener mCallback) {
        RegisterManager.getInstance().setListener(mCallback);
        RegisterManager.getInstance().register(username, password);
    }

    /**
     * The arguments are shifted into sendScheduleItem, giving a payload of
     * "secondaryModel,startTimeHour,rfName,WeekDay". For example, "1", 8, 3 and "5" produce
     * "1,8,3,5".
     */
    public void sendProgramTimeLabel(String primaryModel, String rfId, String secondaryModel, int rfName, int startTimeHour, String WeekDay, ControlManager.NetworkMode mode) {
        sendScheduleItem(primaryModel, rfId, secondaryModel, String.valueOf(rfName), startTimeHour, WeekDay, mode);
    }

    /**
     * The values shift into setRangePayload, giving "secondaryModel,presetLevel,rangeSwitch" under
     * code "06". For example, "1", 20 and 1 give "1,20,1".
     */
    public void sendProgramTime(String primaryModel, String couplingId, String secondaryModel, int presetLevel, int rangeSwitch, ControlManager.NetworkMode mode) {
        setRangePayload(primaryModel, couplingId, secondaryModel, String.valueOf(presetLevel), rangeSwitch, mode);
    }

    /**
     * Builds "-1,mode,level" under code "05". For example, secondaryModel "2" with presetLevel 25
     * gives "-1,2,25".
     */
    public void setMode(String primaryModel, String mac, String secondaryModel, int presetLevel, ControlManager.NetworkMode mode) {
        String value = "-1," + secondaryModel + "," + presetLevel;
        ControlManager.getInstance().sendCommand(primaryModel, mac, "05", value, mode);
    }

    /**
     * Both setScheduleMode and the int setMode send "-1,n" under code "05". For example, 3 gives
     * "-1,3", the two-field form of the three-field setMode.
     */
    public void setScheduleMode(String primaryModel, String utkMac, int secondaryModel, ControlManager.NetworkMode mode) {
        String value2 = "-1," + secondaryModel;
        ControlManager.getInstance().sendCommand(primaryModel, utkMac, "05", value2, mode);
    }

    public void setMode(String primaryModel, String mac, int value, ControlManager.NetworkMode mode) {
        String value2 = "-1," + value;
        ControlManager.getInstance().sendCommand(primaryModel, mac, "05", value2, mode);
    }


    /**
     * Builds "hour,rfName,secondaryModel" under code "08". For example, 7, 2 and "1" give "7,2,1".
     * sendScheduleItem uses the same code with four fields.
     */
    public void setTimerWithLabel(String primaryModel, String rfId, int rfName, int startTimeHour, String secondaryModel, ControlManager.NetworkMode mode) {
        String value1 = startTimeHour + "," + rfName + "," + secondaryModel;
        ControlManager.getInstance().sendCommand(primaryModel, rfId, "08", value1, mode);
    }

    /**
     * Builds "secondaryModel,rfName" under code "06". For example, 1 and 4 give "1,4".
     * setRangePayload uses the same code with three fields.
     */
    public void setTimer(String primaryModel, String rfId, int secondaryModel, int rfName, ControlManager.NetworkMode mode) {
        String value = secondaryModel + "," + rfName;
        ControlManager.getInstance().sendCommand(primaryModel, rfId, "06", value, mode);
    }


    public void deleteDevice(String primaryModel, final String secondaryModel, DeviceDeleteCallback mCallback) {
      // The delete is issued first and mCallback is set on the shared DeviceDeleter afterwards.
      // deleteDeviceWithMode follows the same order.
      DeviceDeleter.getInstance().deleteDevice(primaryModel, secondaryModel);
        DeviceDeleter.getInstance().setCallback(mCallback);
    }

    public void deleteDeviceWithMode(String primaryModel, String secondaryModel, String cmd, ControlManager.NetworkMode mode, DeviceDeleteCallback mCallback) {
        DeviceDeleter.getInstance().deleteDeviceWithMode(primaryModel, secondaryModel, cmd, mode);
        DeviceDeleter.getInstance().setCallback(mCallback);
    }

    public void renameDevice(String mac, String value, String value2, DeviceRenameListener mCallback) {
        DeviceRenamer.getInstance().rename(mac, value, value2);
        DeviceRenamer.getInstance().setCallback(mCallback);
    }

    public void renameSubDevice(String mac, String value, String value2, String value3, DeviceRenameListener mCallback) {
        // Here the callback is set before the rename is sent, while renameDevice sets it after.
        DeviceRenamer.getInstance().setCallback(mCallback);
        DeviceRenamer.getInstance().renameSub(mac, value, value2, value3);
    }


    public void sendCommand(String mac, String cmd, String value, String value2, ControlManager.NetworkMode mode) {
        ControlManager.getInstance().sendCommand(mac, cmd, value, value2, mode);
    }

    /**
     * These wrappers each fix one code and pass the caller's value unchanged: "02" here, "13" in
     * applyControl.
     */
    public void sendHexCommand(String mac, String cmd, String value, ControlManager.NetworkMode mode) {
        ControlManager.getInstance().sendCommand(mac, cmd, "02", value, mode);
    }

    public void applyControl(String mac, String cmd, String value, ControlManager.NetworkMode mode) {
        ControlManager.getInstance().sendCommand(mac, cmd, "13", value, mode);
    }

    public void setHighValue(String mac, String cmd, int value, ControlManager.NetworkMode mode) {
        // The int becomes its decimal string, so 30 is sent as "30" under code "12". setLowValue
        // does the same under code "11".
        String value1 = value + "";
        ControlManager.getInstance().sendCommand(mac, cmd, "12", value1, mode);
    }

    /**
     * Sends the caller's preformatted value under code "4B". setTime builds its own value for the
     * same code.
     */
    public void syncTime(String rfId, String cmd, String value, ControlManager.NetworkMode mode) {
        ControlManager.getInstance().sendCommand(rfId, cmd, "4B", value, mode);
    }

    public void setTime(String rfId, String cmd, TimeSlot slot, ControlManager.NetworkMode mode) {
        // The fields go in the order year, month, day, hour, minute. Each is run through
        // TimeUtil.format and then joined with commas.
        String value = TimeUtil.format(slot.year) + "," + TimeUtil.format(slot.month) + "," + TimeUtil.format(slot.day) + "," + TimeUtil.format(slot.hour) + "," + TimeUtil.format(slot.minute);
        ControlManager.getInstance().sendCommand(rfId, cmd, "4B", value, mode);
    }

    public void addDevice(String rfId, String routerSsid, String routersPassword, String deviceSsid, ConfigCallback mCallback) {
        Log.e("SASManager addDevice", "deviceSsid" + deviceSsid);
        Log.e("SASManager routerSsid", "routerSsid" + routerSsid);
        // Only a label is logged for the password, not its value.
        Log.e("SASManager Password", "routerPassword");
        // The stored context is used. Note that deviceSsid is passed before routerSsid, the
        // reverse of this method's own parameter order.
        DeviceWifiConfigurator.getInstance().addDevice(context, rfId, deviceSsid, routerSsid, routersPassword);
        DeviceWifiConfigurator.getInstance().setCallback(mCallback);
    }

    public void refreshDevice(String rfId, String cmd, ControlManager.NetworkMode mode) {
        // A refresh carries the fixed value "-1" under code "00".
        ControlManager.getInstance().sendCommand(rfId, cmd, "00", "-1", mode);
    }

    public void bindDevice(String rfId, String cmd, ControlManager.NetworkMode mode, ConfigCallback mCallback) {
        // Starts binding, then sets mCallback on the shared configurator. finishBinding sends no
        // callback.
        DeviceWifiConfigurator.getInstance().startBinding(rfId, cmd, mode);
        DeviceWifiConfigurator.getInstance().setCallback(mCallback);
    }

    public void finishBinding(String rfId, String cmd, ControlManager.NetworkMode mode) {
        DeviceWifiConfigurator.getInstance().finishBinding(rfId, cmd, mode);
    }

    public void sendTitle(String mac, String cmd, String value, String value2, ControlManager.NetworkMode mode) {
        // Joins the two values under code "43". For example, "A" and "B" give "A,B".
        String value3 = value + "," + value2;
        ControlManager.getInstance().sendCommand(mac, cmd, "43", value3, mode);
    }

    public void setLowValue(String mac, String cmd, int value, ControlManager.NetworkMode mode) {
        String value1 = value + "";
        ControlManager.getInstance().sendCommand(mac, cmd, "11", value1, mode);
    }

    public void queryTime(String mac, String cmd, ControlManager.NetworkMode mode) {
        // The value is always 1 here; setLowValue sends the same code "11" with any value.
        int value = 1;
        LogUtil.debug("请求隐藏参数设置--" + value);
        ControlManager.getInstance().sendCommand(mac, cmd, "11", String.valueOf(value), mode);
    }

    /**
     * Sends code "01" with "0". requestDeviceState sends the same code with "1".
     */
    public void requestDeviceConfig(String mac1, String action, ControlManager.NetworkMode mode) {
        setFlagOn(mac1, action, "0", mode);

    }


    public void requestProgram(String primaryModel, String cmd, String saswellModelAmAhuUtk6000, ControlManager.NetworkMode mode) {
        // Sends "0" under code "07", the same code and value as requestTimer.
        ControlManager.getInstance().sendCommand(primaryModel, cmd, "07", "0", mode);
    }

    public void editAntifreeze(String mac, String cmd, String value, ControlManager.NetworkMode mode) {
        // For example, value "2" gives "2,1". saveAntifreeze sends the same code with ",0" appended.
        String value2 = value + ",1";
        ControlManager.getInstance().sendCommand(mac, cmd, "1E", value2, mode);
    }

    public void saveAntifreeze(String mac, String cmd, String value, ControlManager.NetworkMode mode) {
        String value2 = value + ",0";
        ControlManager.getInstance().sendCommand(mac, cmd, "1E", value2, mode);
    }

    public void requestDeviceState(String mac, String command, ControlManager.NetworkMode mode) {
        setFlagOn(mac, command, "1", mode);
    }

    private void setFlagOn(String mac, String cmd, String value, ControlManager.NetworkMode mode) {
        ControlManager.getInstance().sendCommand(mac, cmd, "01", value, mode);
    }

    public void editBacklight(String rfId, String cmd, String value, ControlManager.NetworkMode mode) {
        // For example, value "3" gives "3,1" with code "1D". saveBacklight sends the same code
        // with ",0".
        String value2 = value + "," + 1;
        ControlManager.getInstance().sendCommand(rfId, cmd, "1D", value2, mode);
    }

    public void saveBacklight(String rfId, String cmd, String value, ControlManager.NetworkMode mode) {
        String value2 = value + "," + 0;
        ControlManager.getInstance().sendCommand(rfId, cmd, "1D", value2, mode);
    }

    /**
     * Sends "1" under code "07". requestTimer sends "0" under the same code.
     */
    public void refreshTimer(String rfId, String cmd, ControlManager.NetworkMode mode) {
        ControlManager.getInstance().sendCommand(rfId, cmd, "07", "1", mode);
    }

    public void requestTimer(String rfId, String cmd, ControlManager.NetworkMode mode) {
        ControlManager.getInstance().sendCommand(rfId, cmd, "07", "0", mode);
    }

    public void applyLockSchedule(String value, String primaryModel, String mac, String value2, ControlManager.NetworkMode mode) {
        // The second value goes first in the payload. For example, value "3" and value2 "1" give
        // "1,3" under code "1B".
        value = value2 + "," + value;
        LogUtil.debug("请求隐藏参数设置--" + value);
        ControlManager.getInstance().sendCommand(primaryModel, mac, "1B", value, mode);
    }

    public void applyFullLock(String value, String value2, String primaryModel, String rfId, String secondaryModel, ControlManager.NetworkMode mode) {
        // Each of the two values gets ".0" appended. For example, secondaryModel "1", value "5"
        // and value2 "20" give "1,5.0,20.0" under code "1C".
        secondaryModel = secondaryModel + "," + value + ".0" + "," + value2 + ".0";
        LogUtil.debug("请求隐藏参数设置--" + secondaryModel);
        ControlManager.getInstance().sendCommand(primaryModel, rfId, "1C", secondaryModel, mode);
    }

    public void deleteLockMode(String rfId, String cmd, String value, ControlManager.NetworkMode mode) {
        LogUtil.debug("请求隐藏参数设置--" + value);
        // The value is sent unchanged under code "1A".
        ControlManager.getInstance().sendCommand(rfId, cmd, "1A", value, mode);
    }

    public void applyLockPin(String rfId, String cmd, ControlManager.NetworkMode mode) {
        int value2 = 1;
        LogUtil.debug("请求隐藏参数设置--" + value2);
        // Always sends "1" under code "2A".
        ControlManager.getInstance().sendCommand(rfId, cmd, "2A", String.valueOf(value2), mode);
    }

    public void saveControl(String rfId, String cmd, String value, ControlManager.NetworkMode mode) {
        // Sends a fixed "-1" under code "4F". refresh sends the caller's value under the same
        // code.
        ControlManager.getInstance().sendCommand(rfId, cmd, "4F", "-1", mode);
    }

    public void refresh(String rfId, String cmd, String value, ControlManager.NetworkMode mode) {
        ControlManager.getInstance().sendCommand(rfId, cmd, "4F", value, mode);
    }

    public void copyProgram(String primaryModel, String mac, String secondaryModel, String value, ControlManager.NetworkMode mode) {
        // For example, secondaryModel "2" gives "2,0" from hideProgress and "2,1" from showProgress,
        // both with code "41".
        value = secondaryModel + "," + value;
        ControlManager.getInstance().sendCommand(primaryModel, mac, "41", value, mode);
    }

    public void hideProgress(String primaryModel, String mac, String secondaryModel, ControlManager.NetworkMode mode) {
        copyProgram(primaryModel, mac, secondaryModel, "0", mode);
    }

    public void showProgress(String primaryModel, String mac, String secondaryModel, ControlManager.NetworkMode mode) {
        copyProgram(primaryModel, mac, secondaryModel, "1", mode);
    }

    public void setRangePayload(String primaryModel, String mac, String value, String secondaryModel, int start, ControlManager.NetworkMode mode) {
        // Joins three fields in parameter order under code "06". For example, "1", "20" and 1 give
        // "1,20,1".
        String value2 = value + "," + secondaryModel + "," + start;
        ControlManager.getInstance().sendCommand(primaryModel, mac, "06", value2, mode);
    }

    public void sendScheduleItem(String primaryModel, String cmd, String secondaryModel, String presetLevel, int rfName, String rangeSwitch, ControlManager.NetworkMode mode) {
        // The payload order is secondaryModel, rfName, presetLevel, rangeSwitch, which differs
        // from the parameter order. For example, "1", "3", 8 and "5" give "1,8,3,5".
        String value2 = secondaryModel + "," + rfName + "," + presetLevel + "," + rangeSwitch;
        ControlManager.getInstance().sendCommand(primaryModel, cmd, "08", value2, mode);
    }

    public void setOnOff(String primaryModel, String rfId, boolean secondaryModel, ControlManager.NetworkMode mode) {
        // true sends "1" and false sends "0" under code "03".
        String value = secondaryModel ? "1" : "0";
        ControlManager.getInstance().sendCommand(primaryModel, rfId, "03", value, mode);
    }

    public void setChildAway(String primaryModel, String rfId, boolean secondaryModel, ControlManager.NetworkMode mode) {
        // The mapping is the reverse of setOnOff: true sends "0" and false sends "1" under code
        // "51".
        String value1 = secondaryModel ? "0" : "1";
        ControlManager.getInstance().sendCommand(primaryModel, rfId, "51", value1, mode);
    }

    public void setAway(String primaryModel, String mac, String secondaryModel, boolean cmd, ControlManager.NetworkMode mode) {
        // The flag is appended to the given value. For example, "2" with true gives "2,1" under
        // code "50".
        String switchStatus = cmd ? "1" : "0";
        secondaryModel = secondaryModel + "," + switchStatus;
        ControlManager.getInstance().sendCommand(primaryModel, mac, "50", secondaryModel, mode);
    }


    public void setAway(String primaryModel, String mac, boolean secondaryModel, ControlManager.NetworkMode mode) {
        // This overload sends a bare "1" or "0" under code "52", not "50".
        String action = secondaryModel ? "1" : "0";
        ControlManager.getInstance().sendCommand(primaryModel, mac, "52", action, mode);
    }

    public void saveWaterproofScale(String primaryModel, String cmd, String value, ControlManager.NetworkMode mode) {
        // For example, value "6" gives "6,0" with code "1F". editWaterproofScale sends "6,1".
        String value2 = value + "," + 0;
        ControlManager.getInstance().sendCommand(primaryModel, cmd, "1F", value2, mode);
    }

    public void editWaterproofScale(String primaryModel, String cmd, String value, ControlManager.NetworkMode mode) {
        String value2 = value + "," + 1;
        ControlManager.getInstance().sendCommand(primaryModel, cmd, "1F", value2, mode);
    }

    /**
     * 编程开关
     */
    public void disableProgramSwitch(String primaryModel, String cmd, String value, ControlManager.NetworkMode mode) {
        // Code "07" is also used by requestProgram and refreshTimer, but this method sends "value,0"
        // instead of a bare flag.
        value = value + "," + 0;
        LogUtil.debug("编程开关关闭--" + value);
        ControlManager.getInstance().sendCommand(primaryModel, cmd, "07", value, mode);
    }

    public void turnOn(String primaryModel, String cmd, String value, ControlManager.NetworkMode mode) {
        // The counterpart of disableProgramSwitch: for example, "4" gives "4,1" under code "07".
        value = value + "," + 1;
        ControlManager.getInstance().sendCommand(primaryModel, cmd, "07", value, mode);
    }

    public void sendPairCommand(String mac, String value, String value2, String cmd, ControlManager.NetworkMode mode) {
        // This is the same pass-through as sendCommand, but with the parameters named in a
        // different order.
        ControlManager.getInstance().sendCommand(mac, value, value2, cmd, mode);
    }

    public void setControlListener(ControlListener controlListener) {
        // Sets the listener on the shared ControlManager, which receives command replies.
        ControlManager.getInstance().setControlListener(controlListener);
    }

    public void setServiceCallback(ResponseListener serviceCallback) {
        // Registers the listener on BindManager as its direct-connection listener.
        BindManager.getInstance().setDirectListener(serviceCallback);
    }

    /**
     * 设置设备状态改变回调
     *
     * @param listener
     */
    public void setDeviceListener(DeviceListener listener) {
        // mObserver reads this field on each push update, so it can be set or changed at any time.
        deviceListener = listener;
    }

    /**
     * The direct service state (1 = connected).
     */
    public int getDirectStatus() {
        return BindManager.getInstance().getDirectStatus();
    }

    public void releaseContext(Context context) {
        // Unbinds using the context passed in, not the one stored by setContext.
        BindManager.getInstance().unbindAll(context);
    }


    public int getPushStatus() {
        // Reads the push binding status from BindManager, as getDirectStatus does for direct
        // binding.
        return BindManager.getInstance().getPushStatus();
    }
}
