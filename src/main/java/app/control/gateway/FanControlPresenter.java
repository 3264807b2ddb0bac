/*
 * Keeps one gateway thermostat's shared ControlGatewayThermostatInfo in step with replies that
 * arrive through the HeatingCommandSender callback, then asks the fragment to redraw. S4F replies
 * carry status records for several thermostats and go to parseStatus, which applies only the
 * record for this thermostat. S10 replies carry three comma-separated speed values. Outgoing
 * settings take the token, device id and network mode from the same info object, so their replies
 * come back through the callback set up here.
 */
package app.control.gateway;

import app.device.presenter.DeviceBase;
import app.device.command.HeatingCommandSender;
import app.callback.MessageCallback;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FanControlFragment;

import manager.device.control.ControlManager;

public class FanControlPresenter extends DeviceBase
{
    private FanControlFragment fragment;
    private ControlGatewayThermostatInfo info;
    private HeatingCommandSender presenter;

    public FanControlPresenter(FanControlFragment fragment, ControlGatewayThermostatInfo thermostatInfo)
    {
        this.fragment = fragment;
        this.info = thermostatInfo;
        presenter = new HeatingCommandSender();
        presenter.setMessageCallback(new MessageCallback()
        {
            @Override
            public void onResult(String str)
            {
                // For S10, fields 1 to 3 after the first comma become oneSpeed, twoSpeed and
                // optimalValue; for comma fields [head, "30", "60", "45"] oneSpeed is "30". Fewer
                // than four fields throws ArrayIndexOutOfBoundsException.
                String[] receive = str.split(",");
                // S4F is checked first, so a message containing both markers is treated only as
                // status.
                if (str.contains("/S4F/"))
                {
                    parseStatus(str);
                }
                else if (str.contains("/S10/"))
                {
                    info.gatewayThermostatInfo.oneSpeed = receive[1];
                    info.gatewayThermostatInfo.twoSpeed = receive[2];
                    info.gatewayThermostatInfo.optimalValue = receive[3];
                    updateView();
                }
            }
        });
    }

    public void updateView()
    {
        fragment.updateSpeedValues();
    }

    public void parseStatus(String str)
    {
        String[] values = str.split("/");
        // The fifth slash field (index 4) holds comma-separated records whose fields are
        // dash-separated; a message with fewer than five slash fields throws here.
        String[] datas = values[4].split(",");
        for (int i = 0; i < datas.length; i++)
        {
            String[] temp = datas[i].split("-");
            // Records for other thermostats are skipped. A matching record needs at least 11 dash
            // fields or the reads below throw.
            if (temp[0].equals(info.gatewayThermostatInfo.thermostatId))
            {
                info.gatewayThermostatInfo.thermostatId = temp[0];
                info.gatewayThermostatInfo.thermostatType = temp[1];
                // Flag fields are true only for "1"; any other text, including "0", gives false.
                info.gatewayThermostatInfo.power = temp[2].equals("1");
                info.gatewayThermostatInfo.fanMode = temp[3];
                info.gatewayThermostatInfo.runMode = temp[4];
                info.gatewayThermostatInfo.coValue = temp[5];
                info.gatewayThermostatInfo.vocValue = temp[6];
                info.gatewayThermostatInfo.pmValue = temp[7];
                info.gatewayThermostatInfo.isWarn = temp[8].equals("1");
                info.gatewayThermostatInfo.online = temp[9].equals("1");
                info.gatewayThermostatInfo.away = temp[10].equals("1");
                // Runs once for each matching record, so a duplicated id refreshes the fragment
                // twice.
                fragment.refreshState();
            }
        }
    }

    public void sendSetting(String type, String value)
    {
        presenter.sendCommand(info.token, info.gatewayThermostatInfo.deviceId, type, value, info.networkMode);
    }

    public void sendCommand(String cmd, String type, String val, ControlManager.NetworkMode networkMode)
    {
        presenter.sendWithType(cmd, type, val, networkMode);
    }
}
