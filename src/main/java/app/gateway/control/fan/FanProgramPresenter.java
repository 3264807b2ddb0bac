/*
 * Connects the gateway fan program fragment to a DeviceController. Edits go out through
 * sendProgram and sendFullProgram. Replies come back on the controller's message callback, and
 * only those containing "/S06/" are parsed. The fragment is refreshed only when a reply names this
 * screen's thermostat id.
 */
package app.gateway.control.fan;

import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayFanProgramFragment;

import app.callback.MessageCallback;
import app.device.command2.DeviceController;
import app.device.presenter.schedule.ProgramBase;
import manager.device.control.ControlManager;

public class FanProgramPresenter extends ProgramBase {

    private ControlGatewayThermostatInfo info;

    private GatewayFanProgramFragment fragment;

    private DeviceController presenter;

    public FanProgramPresenter(GatewayFanProgramFragment fragment, ControlGatewayThermostatInfo info) {
        this.fragment = fragment;
        this.info = info;
        presenter = new DeviceController();
        // The callback is registered in the constructor, so replies are handled as soon as the
        // presenter exists; other message types are dropped here.
        presenter.setMessageCallback(new MessageCallback() {
            @Override
            public void onResult(String state) {
                if (state.contains("/S06/")) {
                    handleStatus(state);
                }
            }
        });
    }

    public void handleStatus(String state) {
        //获取状态
        String[] states = state.split("/");
        // For a reply "a/b/c/d/7,x,y", states[4] is "7,x,y" and threeStates[0] is "7", the id
        // compared below. A reply with fewer than five "/" segments throws here.
        String[] threeStates = states[4].split(",");

        if (info.gatewayThermostatInfo.thermostatId.equals(threeStates[0])) {
            fragment.updateProgram(threeStates);
        }
    }

    public void sendProgram(String day, String index, String command, ControlManager.NetworkMode mode) {
        presenter.sendSetting(day, index, command, mode);
    }

    public void sendFullProgram(String num, String start, String end, String command, ControlManager.NetworkMode mode) {
        presenter.sendSchedule(num, start, end, command, mode);
    }
}
