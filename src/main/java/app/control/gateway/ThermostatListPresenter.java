/*
 * Backs a gateway thermostat list screen. Commands for a chosen thermostat go out through
 * ModeCommandSender. SA2 and SA3 replies are applied to the ModuleItem list on a background
 * AsyncTask. ModuleUtil.updateStates changes the shared list in place, and the same list object is
 * then handed to the fragment on the main thread.
 */
package app.control.gateway;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import app.device.command.ModeCommandSender;
import app.callback.MessageCallback;

import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FactorySettingFragment;

import java.util.List;

import entity.ModuleItem;
import manager.device.control.ControlManager;
import util.ModuleUtil;

public class ThermostatListPresenter
{
    private FactorySettingFragment fragment;
    private List<GatewayThermostatInfo> thermostats;
    private ModeCommandSender presenter;
    private String token;
    private ControlManager.NetworkMode networkMode;
    private List<ModuleItem> thermostatList;
    private String gatewayId;
    private Runnable refreshTask;
    private Handler handler;

    public ThermostatListPresenter(FactorySettingFragment fragment, List<GatewayThermostatInfo> thermostats, List<ModuleItem> thermostatList, String token, String gatewayId, ControlManager.NetworkMode networkMode)
    {
        this.thermostats = thermostats;
        this.fragment = fragment;
        presenter = new ModeCommandSender();
        this.token = token;
        this.gatewayId = gatewayId;
        this.networkMode = networkMode;
        this.thermostatList = thermostatList;
        // A Handler built without a Looper binds to the constructing thread's Looper, so the
        // constructor must run on a thread that has one.
        handler = new Handler();
        presenter.setMessageCallback(new MessageCallback()
        {
            @Override
            public void onResult(String str)
            {
                if (str.contains("/SA2/") || str.contains("/SA3/"))
                {
                    Log.e("states", str);
                    handleState(str);
                }
            }
        });
    }

    public void stopRefresh()
    {
        handler.removeCallbacks(refreshTask);
        refreshTask = null;
    }

    public void setRunMode(int operation) {
        // operation is used directly as the thermostat index. Out-of-range values throw
        // IndexOutOfBoundsException.
        GatewayThermostatInfo thermostatInfo = thermostats.get(operation);
        presenter.sendCommand(token, (thermostatInfo).deviceId, "2A", "0", networkMode);
    }

    void handleState(String value)
    {
        // Each state message starts its own task, with the message as message[0] and gatewayId as
        // message[1].
        new StateUpdateTask().execute(value, gatewayId);
    }

    public void setFanSpeed(int operation) {
        // Here the index is shifted by two, so operation 2 selects the first thermostat. The value
        // sent is the thermostat id followed by ",0".
        GatewayThermostatInfo thermostatInfo = thermostats.get(operation - 2);
        presenter.sendCommand(token, thermostatInfo.deviceId, "3A", thermostatInfo.thermostatId + ",0", networkMode);
    }

    private class StateUpdateTask extends AsyncTask<String, Integer, List<ModuleItem>>
    {
        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected List<ModuleItem> doInBackground(String... message)
        {
            // updates the items of the list in place
            ModuleUtil.updateStates(thermostatList, message[0], message[1]);
            // Returns the same list object it updated, so the fragment receives the shared list
            // rather than a copy.
            return thermostatList;
        }

        @Override
        protected void onPostExecute(List<ModuleItem> items)
        {
            // Runs on the main thread after doInBackground, so the fragment is updated on the UI
            // thread.
            fragment.refreshModules(items);
        }
    }
}
