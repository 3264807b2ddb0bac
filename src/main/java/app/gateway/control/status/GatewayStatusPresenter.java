/*
 * Routes status messages for a gateway thermostat by tag and acts only on messages that contain
 * this device's deviceId. "/S4F/" records fill in the sub-device info when their first "-" field
 * matches the thermostat id, "/S7F/" records replace the whole info object, "/S10/" records go to
 * updateHiddenParam and "/S11/" records calibrate the device time. For two seconds after a control
 * action, an "/S7F/" record is accepted only if it already shows the changed field. thermostatInfo
 * is set by initDevice from the view, and every cast here expects a GatewayThermostatInfo.
 */
package app.gateway.control.status;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;

import app.device.convert.DeviceInfoConverter;
import app.device.presenter.gateway.GatewayBasePresenter;
import app.device.presenter.gateway.GatewayControlView;
import app.device.presenter.gateway.GatewayDetailView;

public abstract class GatewayStatusPresenter<M extends GatewayControlView,V extends GatewayDetailView> extends GatewayBasePresenter<M, V> {

    public int statusCounter = 0;
    /**
     * The last "/S11/" message handled; an identical message that follows is ignored, so the time
     * is not calibrated twice.
     */
    String lastState = "";

    @Override
    protected void updateDeviceStatus(String state) {
        Logger.i("获取到全状态：state = " + state);
        if (thermostatInfo == null) {
            return;
        }

        String mWifiMacAddress = ((GatewayThermostatInfo)thermostatInfo).deviceId;
        int deviceType = ((GatewayThermostatInfo)thermostatInfo).deviceType;

        // The tags are tested in order with contains, so a message carrying several tags takes the
        // first branch that matches.
        if (state.contains(mWifiMacAddress) && state.contains("/S4F/")) {//获取子设备全状态
            Logger.d("获取到4F状态：state = " + state);
            String[] states = state.split("/");
            // The fifth "/" segment is split on "-", and field 0 is the thermostat id.
            String[] threeStates = states[4].split("-");
            //赋值给控制界面的thermostatInfo
            if (((GatewayThermostatInfo)thermostatInfo).thermostatId.equals(threeStates[0])) {//先全部赋值
                DeviceInfoConverter.fillThermostatInfo(state, deviceType, ((GatewayThermostatInfo) thermostatInfo));
            }
            // For id "19", field 10 is kept as humidifierStatus whether or not it matches this
            // thermostat; a record with fewer than eleven fields throws here.
            if (threeStates[0].equals("19")) {
                //记录全状态中的加湿状态
                ((GatewayThermostatInfo)thermostatInfo).humidifierStatus = threeStates[10];
            }

            // Type "2" refreshes the view, and every other type calls onStart().
            if (((GatewayThermostatInfo)thermostatInfo).thermostatType.equals("2")) {
                updateThermostatView();
            }else {
                onStart();
            }

        } else if (state.contains(mWifiMacAddress) && state.contains("/S7F/")) {
            Logger.d("获取到全状态：state = " + state);
            GatewayInfo info = DeviceInfoConverter.parseGatewayInfo(state, deviceType);

            //赋值给控制界面的thermostatInfo
            for (GatewayThermostatInfo thermostatInfo : info.gatewayThermostatInfos) {
                if (((GatewayThermostatInfo)this.thermostatInfo).thermostatId.equals(thermostatInfo.thermostatId)) {
                    // Within 2000 ms of lastChangeTime, the record is compared on the field chosen
                    // by lastOperation: 1 for power, 2 for target temperature, 3 for away. Any
                    // other value, or a mismatch, ignores the record. A match resets
                    // lastChangeTime to 0, so later records skip this check.
                    if (System.currentTimeMillis() - lastChangeTime < 2 * 1000) {
                        boolean success = false;
                        switch (lastOperation) {
                            case 1:
                                success = ((GatewayThermostatInfo)this.thermostatInfo).power == thermostatInfo.power;
                                break;

                            case 2:
                                success = ((GatewayThermostatInfo)this.thermostatInfo).targetTemperature.equals(thermostatInfo.targetTemperature);
                                break;

                            case 3:
                                success = ((GatewayThermostatInfo)this.thermostatInfo).away == thermostatInfo.away;
                                break;
                        }

                        if (success) {
                            lastChangeTime = 0;
                            this.thermostatInfo = thermostatInfo;
                            updateThermostatView();
                            Logger.d("Control Success.");
                        }
                    } else {
                        //保留当前的湿度相关数据
                        if (((GatewayThermostatInfo)this.thermostatInfo).deviceType == 6) {
                            if (((GatewayThermostatInfo)this.thermostatInfo).thermostatType.equals("1")) {
                                thermostatInfo.humidifierStatus = ((GatewayThermostatInfo)this.thermostatInfo).humidifierStatus;
                                thermostatInfo.currentTemperature = ((GatewayThermostatInfo)this.thermostatInfo).currentTemperature;
                            } else {
                                thermostatInfo.humidifierStatus = ((GatewayThermostatInfo)this.thermostatInfo).humidifierStatus;
                                thermostatInfo.minTemperature = ((GatewayThermostatInfo)this.thermostatInfo).minTemperature;
                                thermostatInfo.maxTemperature = ((GatewayThermostatInfo)this.thermostatInfo).maxTemperature;
                            }

                            thermostatInfo.curHumidifier = ((GatewayThermostatInfo)this.thermostatInfo).curHumidifier;
                            thermostatInfo.setDehumidifer = ((GatewayThermostatInfo)this.thermostatInfo).setDehumidifer;
                            thermostatInfo.setHumidifier = ((GatewayThermostatInfo)this.thermostatInfo).setHumidifier;

                        }
                        this.thermostatInfo = thermostatInfo;

                        updateThermostatView();
                    }
                }
            }

        } else if (state.contains(mWifiMacAddress) && state.contains("/S10/")) {//获取隐含参数全状态
            Logger.d("水暖获取到隐含参数全状态：state = " + state);
            updateHiddenParam(state);
        }else if (state.contains(mWifiMacAddress) && state.contains("/S11/")) {//设备时间
            Logger.d("水暖获设备时间的全状态：state = " + state);

            // The effect is to return when state equals lastState and otherwise store it.
            if (!lastState.equals("")){
                if(lastState.equals(state)){
                    return;
                }else{
                    lastState = state;
                }
            }else{
                lastState = state;
            }
            String[] result = state.split("/");

            Log.e("设备时间str",result[4]);
            String[] times = result[4].split("-");
            // Fields "a-b-c-d-e-f" become "ab-c-d e:f"; a value with fewer than six fields throws.
            String time = times[0]+times[1]+"-"+times[2]+"-"+times[3]+" "+times[4]+":"+times[5];
            Log.e("设备时间",time);

            // result[1] is the second "/" segment, passed along with the formatted time.
            calibrateTime(result[1], time);
        }else if (state.contains(mWifiMacAddress)){
            if(state.contains("/SA4/")){

            }
        }
    }

    @Override
    public void refreshDeviceInfo() {
        super.refreshDeviceInfo();
        ((GatewayControlView)model).showGatewayName(((GatewayThermostatInfo)thermostatInfo).thermostatId);
    }

    @Override
    protected void initDevice() {
        // Takes the thermostat from the view's control info.
        thermostatInfo = ((ControlGatewayThermostatInfo)((GatewayDetailView)view).getControlInfo()).gatewayThermostatInfo;
    }

    @Override
    protected void initData() {
        ThermostatInfo info = thermostatInfo;
    }
}
