/*
 * Runs Wi-Fi setup for a device on background pool threads and reports the outcome through a
 * ConfigCallback. addDevice starts a one-per-second progress counter and then makes sure the phone
 * is on the device's network. Next it opens a TCP socket to the device, reads the device's ID and
 * type, and sends the home network name and password. After that it asks the phone to join the
 * home network and keeps trying to register the device with the server. Whichever of notifySuccess
 * or notifyFailure runs first sets finished, which stops the counter, detaches the reply listeners
 * and posts the result to the main thread. startBinding and finishBinding send a bind command and
 * then wait for the device's reply over push or direct.
 */
package app.device.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import api.devices.DeviceLoader;
import api.devices.DeviceRegistry;

import app.bind.BindManager;
import app.handler.MainThreadDispatcher;
import app.pool.ThreadPools;

import com.orhanobut.logger.Logger;

import model.DeviceResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Observable;
import java.util.Observer;

import manager.device.control.ControlListener;
import manager.device.control.ControlManager;

import service.ResponseListener;

import util.LogUtil;
import util.NetworkUtil;
import util.StringUtils;
import util.ToastUtil;

public class DeviceWifiConfigurator extends  MainThreadDispatcher{

    private static volatile DeviceWifiConfigurator instance;

    public static DeviceWifiConfigurator getInstance() {
        if (instance == null) {
            synchronized (DeviceWifiConfigurator.class) {
                if (instance == null) {
                    instance = new DeviceWifiConfigurator();
                }
            }
        }
        return instance;
    }
    /**
     * Progress is reported on a pool thread and results on the main thread; while this is null,
     * both are dropped.
     */
    private ConfigCallback callback;
    private int progress = 0;
    /**
     * Set by the progress thread when its limit is reached; waitForDevice stops retrying once it
     * sees this.
     */
    private boolean timedOut;
    private boolean finished;
    private String deviceId;
    private String deviceType;

    /**
     * Attached only after a bind command succeeds, and detached by notifySuccess or notifyFailure.
     * A reply containing /S4C/1/OK means success, /S4C/1/NO means failure 1007, and anything else
     * is ignored.
     */
    private ResponseListener directListener = new ResponseListener() {
        @Override
        public void onResponse(String data) {
            if (data != null){
                String response = data.toString();
                if (response.contains("/S4C/1/OK")){
                    notifySuccess();
                }else if(response.contains("/S4C/1/NO")){
                    notifyFailure(1007);
                }
            }
        }
    };

    /**
     * Same reply rules as directListener, for replies arriving through the push service.
     */
    private Observer pushObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (arg != null){
                try{
                    String response = arg.toString();
                    if (response.contains("/S4C/1/OK")){
                        notifySuccess();
                    }else if(response.contains("/S4C/1/NO")){
                        notifyFailure(1007);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };
    //获取设备类型，默认为1
    private int parseDeviceType(String str){
        String type = "1";
        // Returns 1 unless the text contains type and does not end in a slash; then the part after
        // the last slash is parsed, so x/type/3 gives 3 and x/type/ gives 1. A non-numeric tail
        // throws, which connectSocket treats as a failed attempt.
        if (str.contains("type")){
            if (str.substring(str.length()-1, str.length()).equals("/")){
                type = String.valueOf(1);
            }else {
                type = str.substring(str.lastIndexOf("/") + 1);
            }
        }
        return Integer.parseInt(type);
    }
    /**
     * 结束配置并通知界面成功。
     */
    private void notifySuccess() {
        // finished is set first so the progress loop ends; postMessage then runs the success
        // callback on the main thread.
        finished = true;
        BindManager.getInstance().removeObserver(pushObserver);
        BindManager.getInstance().removeDirectListener(directListener);
        postMessage(1, null);
    }



    //手机系统版本大于等于 6.0
    private void connectWifi(final Context context, final String appId, final String accessId,final String homeSsid,
                             final String homePassword,final WifiManager wifiManager) {
        LogUtil.info("手机系统>=Android6.0");
        // Makes up to five socket attempts; on success it moves on to server registration,
        // otherwise it reports failure 1007.
        if (tryConnect(context, homeSsid,homePassword, wifiManager)){
            Logger.d("设备wifi 配置成功");
            waitForDevice(appId, deviceId, accessId, deviceType);
        }else {
            ToastUtil.show("Failed to connect to device");
            Logger.d("设备wifi 配置失败");
            notifyFailure(1007);
        }
    }

    private void  requestFullStatus(String appId,String deviceId){
        // Nothing is sent for an empty ID, and only IDs starting with 1038 get the extra command,
        // always sent in Wi-Fi mode.
        if (StringUtils.isEmpty(deviceId)){
            return;
        }else if(deviceId.startsWith("1038")){
            LogUtil.info("温控器设备："+ deviceId + " 配置成功，请求温控器全状态." );
            ControlManager.getInstance().sendCommand(appId, deviceId,"00" , "-1", ControlManager.NetworkMode.WIFI_MODE);
        }
    }

    private boolean isSameSsid(String ssid,WifiManager wifiManager){
        Log.e("ssid", ssid);
        // The current network name, with quotes removed, is compared to the wanted one; if they
        // differ, the result is whether joining that network succeeded.
        String currentSSID = NetworkUtil.stripQuotes(wifiManager.getConnectionInfo().getSSID());
        Log.e("currentSSID", currentSSID);
        String customSSID = NetworkUtil.stripQuotes(currentSSID);
        Log.e("strCurrentSSID", customSSID);
        if (!ssid.equals(customSSID)){
            return NetworkUtil.connectToNetwork(wifiManager, ssid);
        }else{
            return true;
        }

    }

    private boolean tryConnect(Context context, String homeSsid, String homePassword,WifiManager wifiManager){
        ToastUtil.show("Starting connect to device");
        int retryTimes = 0;
        // Five attempts with a 3 second pause after each failure, the last one included, so giving
        // up takes about 15 seconds plus the socket time of each attempt.
        while (retryTimes < 5) {
            Logger.d("第" + retryTimes + "次发送配置命令。");
            if (connectSocket(context, homeSsid, homePassword, wifiManager)){
                return true;
            }else{
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            retryTimes ++;
        }
        return false;
    }

    private void retryConnect(final Context context, final String appId, final String accessId,final String homeSsid,
                              final String homePassword,final WifiManager wifiManager) {
        int count = 0;
        // Polls the device host every 2 seconds and fails with 1007 on the 30th unreachable check,
        // after about 60 seconds. Once the host is reachable, or a sleep is interrupted, it leaves
        // the loop after 2 more seconds and makes a single socket attempt.
        while (count < 30) {
            try {
                if (!NetworkUtil.isReachable(System.getProperty("app.device.host", "10.10.100.254"))){
                    Thread.sleep(2000);
                    if (count >= 29){
                        notifyFailure(1007);
                        return;
                    }
                    count++;
                    continue;
                }
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            break;
        }
        if (connectSocket(context,  homeSsid,homePassword, wifiManager)){
            waitForDevice(appId, deviceId, accessId, deviceType);
        }else{
            notifyFailure(1007);
        }
    }

    private boolean connectSocket(Context context, String homeSsid, String homePassword, WifiManager wifiManager) {
        Socket connect = null;
        try {
            //与设备建立TCP连接
            connect = new Socket(System.getProperty("app.device.host", "10.10.100.254"), 2000);
            connect.setSoTimeout(30000);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connect.getInputStream()));
            PrintWriter out = new PrintWriter(connect.getOutputStream(), true);
            //首次发送数据，用来获取设备Id
            String requestIdData = "/SCINANIOT/DEVICE_REQUEST";
            out.println(requestIdData);
            // A null reply, or one with fewer than two slash-separated parts, throws and counts as
            // a failed attempt.
            String requestIdResult = bufferedReader.readLine();
            LogUtil.info("发送数据---requestIdData----" + requestIdData);
            LogUtil.info("从设备获取的Result==>" + requestIdResult);
            String[] requestIdResultStr = requestIdResult.split("/");
            //打印requestIdResultStr
            for (int i = 0; i < requestIdResultStr.length; i++) {
                LogUtil.info("requestIdResultStr["+i+"] = " + requestIdResultStr[i]);
            }
            // A leading slash makes element 0 empty, so index 1 is the first segment: a reply of
            // /ABCD/x gives the ID ABCD.
            deviceId = requestIdResultStr[1];
            deviceType = String.valueOf(parseDeviceType(requestIdResult));
            ToastUtil.show("device === >" +  deviceId);

            LogUtil.info("deviceId==>" +  deviceId);
            LogUtil.info("deviceType==>" +  deviceType);
            Thread.sleep(2000);
            StringBuffer configWifiBuffer = new StringBuffer();
            // The first four characters of the ID choose the message format; an ID shorter than
            // four characters throws and the attempt fails.
            String deviceTypeAndAccessId = deviceId.substring(0, 4);
            String SN = "S99";
            //1015设备的wifi配置
            if (deviceTypeAndAccessId.equals("1015")) {
                configWifiBuffer.append("/");
                configWifiBuffer.append(deviceId);
                configWifiBuffer.append("/");
                configWifiBuffer.append(SN);
                configWifiBuffer.append("/");
                configWifiBuffer.append("1");
                configWifiBuffer.append("/");
                //填写自己的wifi和密码
                configWifiBuffer.append(homeSsid);
                configWifiBuffer.append(",");
                configWifiBuffer.append(homePassword);
            } else if (deviceTypeAndAccessId.equals("1038")){
                configWifiBuffer.append("/");
                configWifiBuffer.append(deviceId);
                configWifiBuffer.append("/");
                configWifiBuffer.append(SN);
                configWifiBuffer.append("/");
                configWifiBuffer.append("1");
                configWifiBuffer.append("/");
                //填写自己的wifi和密码
                configWifiBuffer.append(homeSsid);
                configWifiBuffer.append(",");
                configWifiBuffer.append(homePassword);
                configWifiBuffer.append("!");
            }
            String configWifiData = configWifiBuffer.toString();
            //配置数据含wifi密码，不写入日志
            LogUtil.info("configWifiData sent to device==>" + deviceId);
            out.println(configWifiData);
            String configResult = bufferedReader.readLine();
            LogUtil.info("configResult==>" + configResult);
            Thread.sleep(1000);
            // The answer is accepted if it contains /S99/1/OK or echoes the device ID; only then
            // is the phone told to join the home network.
            if (configResult.contains("/S99/1/OK") || configResult.contains(deviceId)){
                ToastUtil.show("Device status ok");
                Thread.sleep(1500);
                NetworkUtil.connectWifi(context,wifiManager,homeSsid, homePassword);
                connect.close();
                return true;
            }else{
                ToastUtil.show("Device status unsuccessful");
                Thread.sleep(2000);
                connect.close();
                return false;
            }
        } catch (Exception e) {
            // Any exception, such as a read timeout or a malformed reply, closes the socket and
            // reports the attempt as failed, so the caller can retry.
            e.printStackTrace();
            if (connect != null) {
                try {
                    connect.close();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }

    public void startProgress(final int endProgress) {
        // Resetting the three flags lets the shared instance run setup again.
        progress = 0;
        finished = false;
        timedOut = false;
        ThreadPools.getPool().execute(new Runnable() {

            @Override
            public void run() {
                Logger.d("开始配置进度变化，添加设备上限时间"+ endProgress + "秒！");
                // Ticks once a second until endProgress ticks pass or a result sets finished. The
                // percent uses integer division, so with endProgress 100 the callback gets 0 up to
                // 99 and never 100, and with 60, tick 30 gives 50.
                while (progress < (endProgress) && !finished) {
                    if (callback != null){
                        int per = progress * (100) / endProgress;
                        callback.onProgress(per);
                    }

                    progress = progress + 1;

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // timedOut is set only when the limit was reached, not when a result ended the
                // loop early.
                if (progress >= endProgress){
                    LogUtil.info("添加温控器超时！");
                    timedOut = true;
                }
                Logger.d("Add arogress finished.");
            }
        });

    }
    public void addDevice(final Context context, final String appId, final String accessId, final String homeSsid,
                          final String homePassword) {
        //设置上限时间为100秒
        startProgress(100);
        // The socket and sleep calls block, so they run on a second pool thread alongside the
        // counter.
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // accessId is the network name the phone must be on to reach the device; if it
                // cannot join, setup fails with 1007.
                if (isSameSsid(accessId, wifiManager)) {
                    //大于等于6.0的手机系统调用“connectWifi（）”
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API level 23 and above, socket attempts start at once; below that,
                        // retryConnect first waits until the device host is reachable.
                        connectWifi(context, appId, accessId, homeSsid, homePassword, wifiManager);
                    }else{
                        //小于6.0的手机，直接调用“retryConnect（）”
                        retryConnect(context, appId, accessId,homeSsid,homePassword, wifiManager);
                    }
                } else {
                    notifyFailure(1007);
                }
            }
        });
    }

    @Override
    protected void onMessage(Message message) {
        int what = message.what;
        switch (what) {
            case 0:
                if (callback != null){
                    // obj carries the boxed code from notifyFailure, which the cast unboxes.
                    callback.onError((int)message.obj);
                }
                break;
            case 1:
                if (callback != null){
                    callback.onSuccess();
                }
                break;
        }
    }

    public void setCallback(ConfigCallback callback){
        this.callback = callback;
    }

    private void waitForDevice(String appId, String deviceId, String accessId,String deviceType) {
        ToastUtil.show("Waiting device connect to network");
        int retryTimes = 0;
        // Allows at most 61 registration attempts, each after a 3 second pause, and fewer if the
        // counter times out first; an exception only skips to the next attempt.
        while (retryTimes <= 60 && !timedOut) {
            retryTimes++;
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                //添加设备
                DeviceResult resultBean = DeviceRegistry.addDevice(appId, "add", deviceId,accessId,deviceType);
                LogUtil.verbose("resultBean===>" +resultBean.toString());
                LogUtil.verbose("add result is===>" +resultBean.getResult());
                // Success needs the result field to read true; notifySuccess runs before
                // requestFullStatus.
                if (Boolean.parseBoolean(resultBean.getResult())) {
                    notifySuccess();
                    requestFullStatus(appId, deviceId);
                    return;
                }else {
                    Logger.d("echo "+Integer.parseInt(resultBean.getCode()), new Object[0]);//错误码
                    int status = Integer.parseInt( resultBean.getCode());
                    // For code 20002 the device counts as added only when the server reports
                    // online as 1; otherwise the loop keeps retrying.
                    if (status == 20002){
                        ToastUtil.show("device already exists");
                        //设备已存在，检查是否在线
                        if (DeviceLoader.fetchDeviceInfo(appId,deviceId).get("online").toString().equals("1")) {
                            notifySuccess();
                            requestFullStatus(appId, deviceId);
                            return;
                        }
                    }
                    ToastUtil.show("Failed to connect to server====>" +resultBean.getCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
                // Reached once the attempts run out or timedOut is seen.
                notifyFailure(1007);
    }

    /**
     * 启动绑定。
     *
     * @param deviceId 设备ID。
     * @param networkMode 网络模式。
     */
    public void startBinding(String appId, String deviceId, final ControlManager.NetworkMode networkMode){
        this.deviceId = deviceId;
        // The listener is set after the command is sent; failure code 1000 is passed on unchanged
        // and every other code becomes 1007.
        ControlManager.getInstance().sendCommand(appId, deviceId, "4C", "1", networkMode);
        ControlManager.getInstance().setListener(new ControlListener() {

            @Override
            public void onFailure(int code) {
                if (code == 1000) {
                    notifyFailure(code);
                } else {
                    notifyFailure(1007);
                }
            }

            @Override
            public void onSuccess() {
                // On success, the reply listener for the chosen mode is attached, so the device's
                // OK or NO reply finishes setup.
                if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
                    BindManager.getInstance().addDirectListener(directListener);
                } else {
                    BindManager.getInstance().addObserver(pushObserver);
                }
            }
        });
    }

    public void finishBinding(String appId, String deviceId, final ControlManager.NetworkMode networkMode){
        this.deviceId = deviceId;
        // Same flow as startBinding, but with command value OVER instead of 1.
        ControlManager.getInstance().sendCommand(appId, deviceId, "4C", "OVER", networkMode);
        ControlManager.getInstance().setListener(new ControlListener() {

            @Override
            public void onFailure(int code) {
                if (code == 1000) {
                    notifyFailure(code);
                } else {
                    notifyFailure(1007);
                }
            }

            @Override
            public void onSuccess() {
                if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
                    BindManager.getInstance().addDirectListener(directListener);
                } else {
                    BindManager.getInstance().addObserver(pushObserver);
                }
            }
        });
    }

    private void notifyFailure(int code) {
        // Like notifySuccess, but posts what 0 with the failure code.
        finished = true;

        BindManager.getInstance().removeObserver(pushObserver);
        BindManager.getInstance().removeDirectListener(directListener);

        postMessage(0, code);
    }
}
