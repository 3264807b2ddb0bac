/*
 * Connects the mode presenter to gateway thermostats, using a BasicCommandSender as the model.
 * User actions open gateway fragments seeded with ids from the cast GatewayThermostatInfo and with
 * the token and network mode from the view. isClickAllowed opens the history screen, and saveModes
 * opens the free-program screen.
 */
package app.control.gateway;

import com.talvefen.saswell.all.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.all.model.domain.GatewayProgramInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.history.GaterwayHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayProgramFreeFragment;

import app.device.command.BasicCommandSender;
import app.device.presenter.ModeControlView;
import app.device.presenter.ModePresenter;

public class GatewayProgramPresenter extends ModePresenter {

    public static GatewayProgramPresenter create() {
        return new GatewayProgramPresenter();
    }

    @Override
    public ModeControlView createModel() {
        return BasicCommandSender.create();
    }

    @Override
    protected boolean isDeviceReady() {
        // Always false for this presenter.
        return false;
    }

    @Override
    protected void updateDeviceView() {
        view.loadModes();
    }

    @Override
    public void isClickAllowed() {
        // thermostatInfo must hold a GatewayThermostatInfo for these casts to succeed.
        GatewayHistoryInfo info = new GatewayHistoryInfo();
        info.deviceId = ((GatewayThermostatInfo) thermostatInfo).deviceId;
        info.networkMode = view.getNetworkMode();
        info.token = view.getToken();
        info.thermostatId = ((GatewayThermostatInfo) thermostatInfo).thermostatId;
        view.startFragment(GaterwayHistoryFragment.newInstance(info));
    }

    @Override
    public void saveModes() {
        GatewayProgramInfo info = new GatewayProgramInfo();
        info.deviceId = ((GatewayThermostatInfo) thermostatInfo).deviceId;
        info.thermostatId = ((GatewayThermostatInfo) thermostatInfo).thermostatId;
        info.deviceType = ((GatewayThermostatInfo) thermostatInfo).deviceType;
        info.mNetworkMode = view.getNetworkMode();
        info.token = view.getToken();
        // unit "0" means Celsius and picks the inherited Celsius limits; any other value picks the
        // Fahrenheit ones.
        info.isTempC = ((GatewayThermostatInfo) thermostatInfo).unit.equals("0");
        if (info.isTempC) {
            info.minTemp = minTemperatureC;
            info.maxTemp = maxTemperatureC;
        } else {
            info.minTemp = minTemperatureF;
            info.maxTemp = maxTemperatureF;
        }
        // heatOrCold is always 1 here.
        info.heatOrCold = 1;

        // Unlike the humidifier presenter's program screen, this fragment opens for every device
        // type.
        view.startFragment(GatewayProgramFreeFragment.newInstance(info));
    }
}
