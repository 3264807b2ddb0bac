/*
 * Shows heat pump parameters for one gateway thermostat as a list of ListItem rows. The
 * CallbackCommandSender callback passes S20 replies to applyStatus, which fills each row's text
 * from the comma-separated reply by position. It then hands the list to the fragment. Settings and
 * raw commands go out through the same sender.
 */
package app.control.gateway;

import app.device.presenter.ControlBase;
import app.device.command.CallbackCommandSender;
import app.callback.MessageCallback;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.HeatPumpFragment;

import java.util.List;

import item.ListItem;
import manager.device.control.ControlManager;

public class HeatPumpPresenter extends ControlBase
{
    private HeatPumpFragment fragment;
    private ControlGatewayThermostatInfo info;
    private CallbackCommandSender presenter;
    private List<ListItem> items;
    /**
     * Unboxed in applyStatus when an S20 message arrives, so a null value throws
     * NullPointerException there.
     */
    private Boolean enabled;

    public HeatPumpPresenter(HeatPumpFragment fragment, ControlGatewayThermostatInfo info, List<ListItem> items, Boolean enabled)
    {
        this.fragment = fragment;
        this.info = info;
        presenter = new CallbackCommandSender();
        this.items = items;
        this.enabled = enabled;
        presenter.setMessageCallback(new MessageCallback()
        {
            @Override
            public void onResult(String str)
            {
                if (str.contains("/S20/"))
                {
                    applyStatus(str);
                }
            }
        });
    }

    public void applyStatus(String str)
    {
        // Row i reads comma field i + 1 because field 0 is the message head, so the reply needs at
        // least items.size() + 1 fields.
        String[] status = str.split(",");
        if (str.contains("/S20/") && enabled)
        {
            for (int i = 0; i < items.size(); i++)
            {
                ListItem item = items.get(i);
                int offset = 1;
                String value = "";
                // Row 0 shows the on label for "1" and the off label otherwise. Row 1 maps "0" and
                // "1" to two labels, and any other value to a third. The listed rows get a degree
                // sign, so field "25" at row 2 becomes "25°". All other rows show the raw field.
                if (i == 0)
                    value = status[i + offset].equals("1") ? "开启" : "关闭";
                else if (i == 1)
                    value = status[i + offset].equals("0") ? "不制冷不制热" : status[i + offset].equals("1") ? "制热" : "制冷";
                else if (i == 2 || i == 3 || i == 9 || i == 10 || i == 11 || i == 12 || i == 13 || i ==14 || i == 19 || i == 20)
                    value = status[i + offset] + "\u00B0";
                else
                    value = status[i + offset];
                item.setParams(value);
            }
        }
        // Runs even when disabled, so the fragment redraws with the rows unchanged.
        fragment.refreshItems(items);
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
