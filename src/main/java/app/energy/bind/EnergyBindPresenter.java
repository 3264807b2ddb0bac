/*
 * Shows a device's energy usage for a day, week or month period: it binds to a direct service or
 * an MQTT push service depending on the view's network mode, then shows any locally saved data for
 * the current period and asks the device for fresh data. Replies come back through the model's
 * message callback, are filtered to this device, the "S05" command and the current period, then
 * charted and saved under a key built from period and device id. The model's operation callback
 * re-requests on failure, and the period field ties requesting, filtering and loading together.
 */
package app.energy.bind;

import android.app.Activity;

import app.callback.MessageCallback;
import app.callback.StringCallback;
import app.callback.ThrowableCallback;
import app.callback.status.OperationCallback;
import app.device.control.setting.mode.ModeControl;
import app.thermostat.control.device.BasePresenter;
import app.thermostat.control.device.DeviceControlView;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;

import manager.device.control.ControlManager;

import util.DeviceUtils;
import util.ResourceUtil;
import util.StringUtils;

public class EnergyBindPresenter extends BasePresenter {

    /**
     * Static, so the retry budget is shared by all instances; it is reset on success, when the
     * period changes and after the third failed retry.
     */
    private static int retryCount = 0;

    /**
     * The same code must appear as the first comma field of a reply's payload or the reply is
     * dropped, and it also selects the storage key in loadSavedData.
     */
    private int period = 1;// 1=查询最近一天，2=查询最近一周，3=查询最近一个月

    /**
     * 整理小数位,保留小数点后两位.
     *
     * @param energyString 原数字
     * @return 结果
     */
    private String trimDecimals(String energyString) {
        // Truncates rather than rounds: "12.34567" has its dot at 2 and length 8, 8 - 2 = 6 >= 3,
        // so it returns substring(0, 5) = "12.34"; "12.3" gives 4 - 1 = 3 and substring(0, 4) is
        // the whole string.
        if (energyString.length() - energyString.indexOf(".")
            >= 3) {
            return energyString.substring(0, energyString.indexOf(".") + 3);
        } else {
            return energyString;
        }
    }

    /**
     * 将字符串进行分割并求和.
     *
     * @param energyString 用逗号分割的设备能耗数据
     * @return 求和结果
     */
    private String sumValues(String energyString) {
        // Every element must parse as a float; for example "1.5,2.25" sums to 3.75 and is returned
        // as "3.75".
        String[] energyArray = energyString.split(",");
        float sum = 0f;
        for (int i = 0; i < energyArray.length; i++) {
            sum += Float.parseFloat(energyArray[i]);
        }

        // 整理小数位,保留两位.
        return trimDecimals(Float.toString(sum));
    }

    /**
     * 先显示本地保存的能耗数据，再向设备请求当前周期的能耗数据.
     */
    private void requestEnergyData() {
        // Cached data is drawn first so the chart is not blank while the device reply is pending;
        // the request itself is skipped if model or view is gone.
        loadSavedData();
        if (model != null && view != null) {
            model.sendCommand(view.getToken(), view.getDeviceId(), period, view.getNetworkMode());
        }
    }

    public static EnergyBindPresenter create() {

        return new EnergyBindPresenter();
    }

    /**
     * 连接.
     */
    public void connect(Activity activity) {

        if (view == null) {
            return;
        }

        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            // A state of 1 means the direct service is already bound, so binding again is skipped
            // and data is requested at once.
            if (model.getDirectServiceState() != 1) {
                // Here onMessage reports a connection error, while onPairError is the path that
                // goes on to request energy data.
                model.bindDirect(new StringCallback() {
                    @Override
                    public void onMessage(String message) {
                        if (view != null) {
                            view.showToast(ResourceUtil.getString(R.string.connect_error));
                        }
                    }

                    @Override
                    public void onPairError(String i, String s) {
                        requestEnergyData();
                    }
                });

            } else {
                Logger.d("mIModel.getPushServiceState() = "
                    + model.getDirectServiceState()
                    + "\n当前已绑定直连服务，不需要重复绑定", new Object[0]);
                requestEnergyData();
            }
        } else {
            if (model.getPushServiceState() != 1) {
                // The push branch authenticates with the view's token and requests data once
                // onBegin fires; connection errors only toast and log.
                model.connectMqtt(view.getToken(), new ThrowableCallback() {
                    @Override
                    public void onBegin() {
                        Logger.d("BindServiceModel ==> onConnect.");
                        requestEnergyData();
                    }

                    @Override
                    public void onFinishWithError(Throwable t) {
                        if (view != null) {
                            view.showToast(ResourceUtil.getString(R.string.network_error));
                            Logger.e(t, "BindServiceModel ==> onConnectFailed.");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger.e(t, "BindServiceModel ==> onDisconnectFailed.");
                    }
                });

            } else {
                Logger.d("mIModel.getPushServiceState() = "
                    + model.getPushServiceState()
                    + "\n当前已绑定推送服务，不需要重复绑定", new Object[0]);
                requestEnergyData();
            }
        }

        // Registered on every connect, after binding has been started, so replies reach the
        // current period and view.
        model.setMessageCallback(new MessageCallback() {
            @Override
            public void onResult(String s) {
                if (view != null && model != null) {
                    if (StringUtils.isEmpty(s)) {
                        return;
                    }
                    // A reply is "/"-separated: field 1 is the device id, field 2 the command and
                    // field 4 the payload, whose first three characters are skipped.
                    String[] energy = s.split("/");
                    if (!energy[1].equals(view.getDeviceId())) {
                        return;
                    }

                    if (energy[2].equals("S05")) {
                        // 能耗数据的命令.
                        if (period != Integer.parseInt(energy[4]
                            .substring(3)
                            .split(",")[0])) {
                            return;
                        }
                        view.showEnergyChart(energy[4].substring(3));
                        saveEnergyData(energy[4].substring(3));
                        Logger.d("get energy data : " + energy[4], new Object[0]);
                    }
                }
            }
        });

        // Failures re-request up to three times; after that retryCount goes back to 0 and the
        // failure is only logged.
        model.setCallback(new OperationCallback() {
            @Override
            public void onSuccess() {
                retryCount = 0;
            }

            @Override
            public void onFailure() {
                if (retryCount < 3) {
                    retryCount++;
                    Logger.d("第"
                        + retryCount
                        + "次重新请求获取能耗全状态。", new Object[0]);
                    requestEnergyData();
                } else {
                    Logger.d("三次请求全状态失败，提示网络异常。", new Object[0]);
                    retryCount = 0;
                }
            }
        });
    }

    @Override
    public void onAttached() {
        connect(view.getActivity());
    }

    @Override
    public void onEnergyValue(String v) {

        // The view's value is a comma-separated list, shown as its truncated sum.
        view.showEnergyValue(sumValues(v));
    }

    @Override
    public DeviceControlView createModel() {

        return ModeControl.create();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPause() {
        view.hideLoading();
    }

    @Override
    public void onResume() {
        // Redraws the total and the cached chart for the current period on return to the screen.
        onEnergyValue(view.getEnergyValue());
        loadSavedData();
    }

    @Override
    public void showDay() {

        // Each period switch gets a fresh retry budget, and the cached chart for the new period is
        // shown before the reply arrives.
        retryCount = 0;
        period = 1;
        requestEnergyData();
        view.showDayUnit();
    }

    @Override
    public void showMonth() {

        retryCount = 0;
        period = 3;
        requestEnergyData();
        view.showMonthUnit();
    }

    @Override
    public void showWeek() {

        retryCount = 0;
        period = 2;
        requestEnergyData();
        view.showWeekUnit();

    }

    public void saveEnergyData(String str) {
        // The key comes from the payload's own period field, not from the period field, so a
        // stored entry always matches its data; codes other than 1 to 3 are not saved.
        switch (Integer.parseInt(str.split(",")[0])) {
            case 1:
                DeviceUtils.putString(ResourceUtil.getContext(),
                    "sp_key_energy_day"
                        + view.getDeviceId(), str);
                break;
            case 2:
                DeviceUtils.putString(ResourceUtil.getContext(),
                    "sp_key_energy_week"
                        + view.getDeviceId(), str);
                break;
            case 3:
                DeviceUtils.putString(ResourceUtil.getContext(),
                    "sp_key_energy_month"
                        + view.getDeviceId(), str);
                break;
        }
    }

    public void loadSavedData() {

        if (view == null) {
            return;
        }
        String energyData = "";
        // A period outside 1 to 3 leaves energyData empty and the method returns without drawing.
        switch (period) {
            case 1:
                energyData =
                    DeviceUtils.getString(ResourceUtil.getContext(),
                        "sp_key_energy_day"
                            + view.getDeviceId(), "");
                break;
            case 2:
                energyData =
                    DeviceUtils.getString(ResourceUtil.getContext(),
                        "sp_key_energy_week"
                            + view.getDeviceId(), "");
                break;
            case 3:
                energyData =
                    DeviceUtils.getString(ResourceUtil.getContext(),
                        "sp_key_energy_month"
                            + view.getDeviceId(), "");
                break;
        }
        if (energyData.equals("")) {
            return;
        }
        // energyData is reassigned in the switch, so a final copy is needed for the lambda to
        // capture.
        final String saved = energyData;
        ResourceUtil.runOnUiThread(
            () -> view.showEnergyChart(saved));
    }
}
