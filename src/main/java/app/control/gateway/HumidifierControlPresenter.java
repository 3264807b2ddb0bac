/*
 * Drives a humidifier and dehumidifier screen on top of GatewayPresenter. humidifierStatus "0"
 * selects setHumidifier; any other value selects setDehumidifer. Slider positions 0..80 correspond
 * to stored set values 10..90. Each user change updates the stored value, copies it into
 * pendingValue and stamps lastChangeTime. A 400 ms Timer poller then sends the value with
 * updateSchedule or applySchedule once changes stop, and clears it. SA4 replies keep raw warning
 * codes, which refreshData turns into FaultAlarmMessage entries for WarnListFragment.
 */
package app.control.gateway;

import app.device.presenter.GatewayPresenter;
import app.device.presenter.ThermostatControlView;
import app.device.command.PairedCommandSender;
import app.device.command.fault.FaultAlarmMessage;

import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.WarnListFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import manager.device.control.ControlManager;
import util.LogUtil;

public class HumidifierControlPresenter extends GatewayPresenter
{
    private TimerTask pollTask = null;
    private Timer pollTimer = null;
    /**
     * Null or empty means nothing is waiting to be sent. It is written on the caller's thread and
     * read and cleared on the Timer thread.
     */
    String pendingValue;
    String warnList;
    /**
     * 0 until the first updateThermostatView after setupGateway has positioned the slider.
     */
    int initialSent = 0;

    public static HumidifierControlPresenter create()
    {
        return new HumidifierControlPresenter();
    }

    @Override
    public void changeTemperature(float targetTmp)
    {
        // The cast truncates and the clamp keeps the slider in 0..80. For 85.7 the cast gives 85,
        // the clamp gives 80, and the stored value becomes "90".
        int target = (int) targetTmp;
        LogUtil.debug("targetTemp============>>>" + target);
        target = target > 80 ? 80 : target < 0 ? 0 : target;
        // the stored set value is the slider position plus 10
        if (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0"))
        {
            ((GatewayThermostatInfo) thermostatInfo).setHumidifier = String.valueOf(target + 10);
        }
        else
        {
            ((GatewayThermostatInfo) thermostatInfo).setDehumidifer = String.valueOf(target + 10);
        }
        // The slider gets the clamped position, while showWeek gets the stored value, which is 10
        // higher.
        view.setTemperature(target, false);
        String sendTmp = (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0")) ? ((GatewayThermostatInfo) thermostatInfo).setHumidifier : ((GatewayThermostatInfo) thermostatInfo).setDehumidifer;
        view.showWeek(sendTmp);
    }

    @Override
    protected void updateDeviceStatus(String message)
    {
        // SA4 carries the warning codes in its fifth slash field; they are kept raw until
        // refreshData parses them.
        if (message.contains("/SA4/"))
        {
            String[] splitMessage = message.split("/");
            warnList = splitMessage[4];
        }
        else
        {
            // Every message other than SA4 is handled by the base class.
            super.updateDeviceStatus(message);
        }
    }

    @Override
    public void saveGateway(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode)
    {
        model.applyControl(token, deviceId, thermostatId, networkMode);
    }

    @Override
    public ThermostatControlView createModel()
    {
        return PairedCommandSender.create();
    }

    @Override
    public void onTempChangeFinish(float targetTmp)
    {
        // Nothing is sent here. Refreshing lastChangeTime makes the poller wait another full 400
        // ms before sending pendingValue.
        view.showLoading2();
        pendingValue = ((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0") ? ((GatewayThermostatInfo) thermostatInfo).setHumidifier : ((GatewayThermostatInfo) thermostatInfo).setDehumidifer;
        lastChangeTime = System.currentTimeMillis();
    }

    @Override
    public void setupGateway(String token, String deviceId, String thermostatId, ControlManager.NetworkMode networkMode)
    {
        // Resetting the flag lets the next updateThermostatView position the slider from the
        // device value again.
        initialSent = 0;
        model.saveControl(token, deviceId, thermostatId, networkMode);
    }

    @Override
    public void onPause()
    {
        // Both fields are set to null because a cancelled java.util.Timer cannot be scheduled
        // again. startRefreshTimer builds a new task and timer only when they are null.
        super.onPause();
        if (pollTimer != null)
        {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null)
        {
            pollTask.cancel();
            pollTask = null;
        }
    }

    @Override
    public void increaseTemperature()
    {
        view.showLoading2();
        // increase and decrease keep the set value within 10..90; setHumidifier or
        // setDehumidifer must hold an integer string or valueOf throws.
        int finalNumber = (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0") ? Integer.valueOf(((GatewayThermostatInfo) thermostatInfo).setHumidifier) : Integer.valueOf(((GatewayThermostatInfo) thermostatInfo).setDehumidifer)) + 1;
        // The stored value is capped at 90, which is slider position 80. From "90" a press gives
        // 91, capped back to 90.
        finalNumber = finalNumber > 90 ? 90 : finalNumber;
        if (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0"))
        {
            ((GatewayThermostatInfo) thermostatInfo).setHumidifier = String.valueOf(finalNumber);
        }
        else
        {
            ((GatewayThermostatInfo) thermostatInfo).setDehumidifer = String.valueOf(finalNumber);
        }
        view.setTemperature(finalNumber - 10, false);

        if (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0"))
        {
            view.showWeek(((GatewayThermostatInfo) thermostatInfo).setHumidifier);
            pendingValue = ((GatewayThermostatInfo) thermostatInfo).setHumidifier;
        }
        else
        {
            view.showWeek(((GatewayThermostatInfo) thermostatInfo).setDehumidifer);
            pendingValue = ((GatewayThermostatInfo) thermostatInfo).setDehumidifer;
        }
        lastChangeTime = System.currentTimeMillis();
    }

    @Override
    public void decreaseTemperature()
    {
        view.showLoading2();
        int finalNumber = (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0") ? Integer.valueOf(((GatewayThermostatInfo) thermostatInfo).setHumidifier) : Integer.valueOf(((GatewayThermostatInfo) thermostatInfo).setDehumidifer)) - 1;
        // The floor is 10, which is slider position 0.
        finalNumber = finalNumber < 10 ? 10 : finalNumber;
        if (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0"))
        {
            ((GatewayThermostatInfo) thermostatInfo).setHumidifier = String.valueOf(finalNumber);
        }
        else
        {
            ((GatewayThermostatInfo) thermostatInfo).setDehumidifer = String.valueOf(finalNumber);
        }
        view.setTemperature(finalNumber - 10, false);

        if (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0"))
        {
            view.showWeek(((GatewayThermostatInfo) thermostatInfo).setHumidifier);
            pendingValue = ((GatewayThermostatInfo) thermostatInfo).setHumidifier;
        }
        else
        {
            view.showWeek(((GatewayThermostatInfo) thermostatInfo).setDehumidifer);
            pendingValue = ((GatewayThermostatInfo) thermostatInfo).setDehumidifer;
        }
        lastChangeTime = System.currentTimeMillis();
        lastOperation = 2;
    }

    @Override
    public void updateThermostatView()
    {
        super.updateThermostatView();
        // Matches the 0..80 clamp in changeTemperature.
        view.setRange((float)0, (float)80);
        // The calendar is shown only in humidifier mode.
        if (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0"))
        {
            view.showCalendar();
        }
        else
        {
            view.hideCalendar();
        }
        String temp = (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0") ? ((GatewayThermostatInfo) thermostatInfo).setHumidifier : ((GatewayThermostatInfo) thermostatInfo).setDehumidifer);
        view.showWeek(temp);
        view.showWarning(((GatewayThermostatInfo) thermostatInfo).currentTemperature);
        view.showDay(((GatewayThermostatInfo) thermostatInfo).curHumidifier);
        // The slider is positioned only on the first refresh after setupGateway, so later
        // refreshes do not move it while the user is dragging.
        if (initialSent == 0)
        {
            // Float.valueOf throws if the selected set value is not numeric.
            view.setTemperature(Float.valueOf(temp) - 10, false);
            initialSent = 1;
        }
    }

    @Override
    protected void updateDeviceView()
    {
    }

    @Override
    protected boolean isDeviceReady()
    {
        return false;
    }

    @Override
    public void startRefreshTimer() {
        // The task and the timer are created at most once, so repeated calls do not start a second
        // poller. onPause clears both fields, so a later call schedules a new poller.
        if(pollTask == null){
            pollTask = new TimerTask()
            {
                public void run()
                {
                    // sends the pending set value once no change was made for 400 ms
                    if (System.currentTimeMillis() - lastChangeTime > 400 && pendingValue != null && !pendingValue.equals(""))
                    {
                        if (model != null)
                        {
                            if (((GatewayThermostatInfo) thermostatInfo).humidifierStatus.equals("0"))
                            {
                                model.updateSchedule(view.getToken(), ((GatewayThermostatInfo) thermostatInfo).deviceId, ((GatewayThermostatInfo) thermostatInfo).thermostatId, pendingValue, view.getNetworkMode());
                            }
                            else
                            {
                                model.applySchedule(view.getToken(), ((GatewayThermostatInfo) thermostatInfo).deviceId, ((GatewayThermostatInfo) thermostatInfo).thermostatId, pendingValue, view.getNetworkMode());
                            }
                        }
                        // Cleared even when model is null, so in that case the value is dropped
                        // rather than retried.
                        pendingValue = "";
                    }
                }
            };
        }

        if(pollTimer == null){
            pollTimer = new Timer();
            // The first run is 400 ms after scheduling, then it repeats every 400 ms on the
            // Timer's own thread.
            pollTimer.schedule(pollTask, 400, 400);
        }
    }

    @Override
    public void isClickAllowed()
    {
        model.saveSchedule(view.getToken(), ((GatewayThermostatInfo) thermostatInfo).deviceId, "4A", ((GatewayThermostatInfo) thermostatInfo).thermostatId, view.getNetworkMode());
    }

    @Override
    public void refreshData()
    {
        ArrayList<FaultAlarmMessage> values = new ArrayList<>();
        // Without an earlier SA4 message the list is empty, and the fragment still opens.
        if (warnList != null)
        {
            String[] faultList = warnList.split(",");
            for (String s : faultList)
            {
                // Each code must be an integer string. An empty field, as in "3,,5", throws
                // NumberFormatException.
                values.add(new FaultAlarmMessage(Integer.valueOf(s)));
            }
        }
        view.startFragment(WarnListFragment.newInstance(values));
    }
}
