/*
 * Drives a device list screen and chooses its data source by network mode. In direct mode it loads
 * the status of the first cached gateway; otherwise it loads the account's gateway list with the
 * token. Both paths report to the view through one shared list callback. bindServices binds the
 * direct service or connects MQTT only when the model reports a state other than 1, then registers
 * a handler that reacts to pushed status strings and reloads the list. Click, menu, removal and
 * rename all take the selected row from the model's cached gateways at the view's selected
 * position, then branch on company id, item type and device type.
 */
package app.control.thermostat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.config.ConfigTipsFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FanControlFragment;
import com.talvefen.saswell.all.ui.fragment.rename.RenameFragment;

import app.thermostat.gateway.DevicePresenter;
import app.thermostat.gateway.GatewayControlView;
import app.state.DeviceCache;
import app.device.control.factory.GatewayControlFragmentFactory;
import app.device.control.factory.ThermostatControlFragmentFactory;
import app.gateway.list.GatewayListManager;
import app.callback.MessageCallback;
import app.callback.StringCallback;
import app.callback.ThrowableCallback;

import util.LogUtil;
import util.ResourceUtil;

import java.util.List;

import manager.device.control.ControlManager;

public class ThermostatListPresenter extends DevicePresenter{


    public static ThermostatListPresenter create(){
        return new ThermostatListPresenter();
    }

    /**
     * Last pushed message that was handled; the message handler drops an identical repeat, so a
     * duplicated push does not parse or reload twice.
     */
    String lastState="";

    /**
     * Shared by loadDevices and the plain removal path. Both outcomes hide the loading indicator,
     * and each checks the view first because the result can arrive after the view is gone.
     */
    private GatewayListManager.ListCallback deviceListCallback = new GatewayListManager.ListCallback() {
        @Override
        public void onFailure(String errMessage) {
            Logger.d(errMessage, new Object[0]);
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onSuccess2(List<DeviceInfo> list) {
            if (view != null) {
                view.showDevices(list);
                view.hideLoading();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
        // Each of the three request codes reloads the list only on RESULT_OK; a cancelled result
        // leaves the list as it is. 102 is the code renameDevice starts the rename page with, so a
        // finished rename refreshes the names shown.
        switch (requestCode) {
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    loadDevices();
                }
                break;
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    loadDevices();
                }
                break;
            case 104:
                if (resultCode == Activity.RESULT_OK) {
                    loadDevices();
                }
                break;
        }
    }

    /**
     * Returns early without a view. The message handler is registered after the branch on every
     * call that gets past that check, whatever the service state.
     */
    public void bindServices(Activity activity){

        if (view == null)
            return;

        // Direct mode binds the direct service only when its state is not 1. When it is 1, it
        // skips rebinding and loads the list at once.
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (model.getDirectServiceState() != 1) {
                model.bindDirect(new StringCallback() {
                    @Override
                    public void onMessage(String message) {
                        if (view != null) {
                            view.showToast(ResourceUtil.getString(R.string.connect_error));
                        }
                    }

                    // A pair error still triggers a list load, while a plain message only shows a
                    // connection error toast.
                    @Override
                    public void onPairError(String s, String message) {
                        loadDevices();

                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getDirectServiceState() + "\n当前已绑定直连服务，不需要重复绑定");
                loadDevices();
            }
        } else {
            // In other modes MQTT is connected with the view's token when the push state is not 1.
            // None of these callbacks loads the list; loading then comes from onSupportVisible or
            // from later pushed messages.
            if (model.getPushServiceState() != 1) {
                model.connectMqtt(view.getToken(), new ThrowableCallback() {
                    @Override
                    public void onBegin() {
                        Logger.d("BindServiceModel ==> onConnect.", new Object[0]);
                    }

                    @Override
                    public void onFinish() {
                        Logger.d("BindServiceModel ==> onDisconnect.");
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Logger.e(throwable, "BindServiceModel ==> onDisconnectFailed.");
                    }

                    @Override
                    public void onFinishWithError(Throwable throwable) {
                        if (view != null) {
                            view.showToast(ResourceUtil.getString(R.string.network_error));
                            Logger.e(throwable, "BindServiceModel ==> onConnectFailed.");
                        }
                    }
                });
            } else {
                Logger.d("mIModel.getPushServiceState() = " + model.getPushServiceState() +
                        "\n当前已绑定推送服务，不需要重复绑定", new Object[0]);
                loadDevices();
            }
        }

        // Pushed messages drive live updates: each new message may update the view directly and
        // then, unless direct mode filters it out, triggers a full reload.
        model.setMessageCallback(new MessageCallback() {
            @Override
            public void onResult(String message) {
                //收到推送消息，更新状态
                android.util.Log.i("states信息",message);
                if (message.equals(lastState)) {
                    return;
                }else {
                    lastState=message;
                }
                if (view != null && model != null) {
                    // The message is split on '/', and the zero-based segment 2 selects the
                    // action. For example "a/b/S09/c/X" calls filterDevices("X"), a message with
                    // "S11" there passes segment 4 to showLookTime, and "S06" is only logged.
                    if ("S09".equals(message.split("/")[2]))
                    {
                        view.filterDevices(message.split("/")[4]);
                    } else if ("S06".equals(message.split("/")[2])) {
                        Log.e("states信息  S06", message);
                    } else if ("S11".equals(message.split("/")[2])) {
                        view.showLookTime(message.split("/")[4]);
                    }
                    // In direct mode only messages that contain the first cached gateway's id and
                    // "/S7F/" get through. They are parsed by the model with that gateway's device
                    // type and shown before the reload. Any other message, or an empty gateway
                    // cache, returns here without reloading.
                    if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                        if (view.getCachedGateways().size() <= 0)
                            return;
                        String gatewayDeviceId = view.getCachedGateways().get(0).deviceId;
                        int deviceType = view.getCachedGateways().get(0).deviceType;

                        if (!message.contains(gatewayDeviceId) || !message.contains("/S7F/"))
                            return;
                        view.showDevices(model.getGatewayList(message, deviceType));
                    }
                    //状态更新重刷页面
                    loadDevices();
                }
            }
        });
    }

    public void unbindServices(Activity activity){
        model.disconnect();
    }

    @Override
    public void onDevicesLoaded(List<DeviceInfo> list) {
        // After a load, the model checks the company devices in the list.
        model.checkCompanyDevices(list);
    }

    @Override
    public GatewayControlView createModel() {
        // The list manager serves as this presenter's model, and every data call below goes
        // through it.
        return GatewayListManager.create();
    }

    @Override
    public void onRefresh() {
        loadDevices();
    }

    @Override
    public  void showWifiTips(){
        // The config tips page opens only in WiFi mode, carrying the current mode and token; other
        // modes ignore the call.
        if (view.getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
            view.replaceFragment(ConfigTipsFragment.newInstance(view.getNetworkMode(), view.getToken()));
        }
    }
    @Override
    public void disconnect() {
        // Disconnecting simply navigates back.
        view.onBackPressed();
    }


    @Override
    public void loadDevices() {
        // Does nothing until both view and model exist, so calls made before attachment are
        // ignored.
        if (view == null || model ==null)
            return;

        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            // With no cached gateway in direct mode nothing is requested and the shared callback
            // never fires, so a loading indicator shown earlier stays up.
            if (view.getCachedGateways().size() > 0) {
                String gatewayDeviceId = view.getCachedGateways().get(0).deviceId;
                int gatewayDeviceType = view.getCachedGateways().get(0).deviceType;
                // A failure thrown while requesting the gateway status shows a connection error
                // toast instead of propagating.
                try {
                    model.loadGatewayStatus(gatewayDeviceId, gatewayDeviceType, deviceListCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null)
                        view.showToast(ResourceUtil.getString(R.string.connect_error));
                }
            }
        } else {
            model.loadGatewayList(view.getToken(), deviceListCallback);
        }
    }

    @Override
    public void refreshList() {
        // Only in direct mode, it redisplays the gateways the view has cached, without any
        // request. Removal in direct mode uses it in place of a reload.
        if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
            if (view.getCachedGateways() != null && view.getCachedGateways().size() > 0) {
                view.showDevices(view.getCachedGateways());
            }
        }
    }

    @Override
    public void onItemClick() {
        if (model == null || view == null)
            return;

        DeviceInfo clickedDevice = null;
        // An invalid selected position is caught here and the click is ignored.
        try {
            clickedDevice = model.getCachedGateways().get(view.getSelectedPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (clickedDevice == null)
            return;

        // Company 1038 rows are treated as ThermostatInfo: an online one opens the fragment chosen
        // by its device type, and an offline one only shows a toast.
        if (clickedDevice.companyId == 1038) {
            ControlThermostatInfo controlThermostatInfo = new ControlThermostatInfo();
            controlThermostatInfo.thermostatInfo = (ThermostatInfo) clickedDevice;
            controlThermostatInfo.networkMode = view.getNetworkMode();
            controlThermostatInfo.token = view.getToken();
            if(controlThermostatInfo.thermostatInfo.online) {
                view.replaceFragment(ThermostatControlFragmentFactory.createThermostatFragment(controlThermostatInfo.thermostatInfo.deviceType, controlThermostatInfo));
            }else{
                view.showToast(ResourceUtil.getString(R.string.device_offline));
            }
        } else if (clickedDevice.companyId == 1015) {
            // For company 1015 only item types 4, 6, 7 and 8 open anything. Rows of other item
            // types, and rows of other companies, do nothing on click.
            if (clickedDevice.itemType == 4 ||
                    clickedDevice.itemType == 6 ||
                    clickedDevice.itemType == 7 ||
                    clickedDevice.itemType == 8) {

                GatewayThermostatInfo gatewayThermostatInfo = (GatewayThermostatInfo) clickedDevice;

                if (clickedDevice.online) {
                    ControlGatewayThermostatInfo controlGatewayThermostatInfo = new ControlGatewayThermostatInfo();
                    controlGatewayThermostatInfo.networkMode = view.getNetworkMode();
                    controlGatewayThermostatInfo.token = view.getToken();
                    controlGatewayThermostatInfo.gatewayThermostatInfo = gatewayThermostatInfo;
                    // Device type 7 with thermostat type "1" opens fan control, and with "3" or
                    // "4" it first asks for a password. Every other case uses the factory by
                    // device type; for example, type 7 with thermostat type "2" goes to the
                    // factory.
                    if(clickedDevice.deviceType==7&&gatewayThermostatInfo.thermostatType.equals("1")){
                        view.replaceFragment(FanControlFragment.newInstance(controlGatewayThermostatInfo));//智能风扇
                    }else if(clickedDevice.deviceType==7&&(gatewayThermostatInfo.thermostatType.equals("3")||gatewayThermostatInfo.thermostatType.equals("4"))){
                        view.showPasswordInput(controlGatewayThermostatInfo);
                    }else{
                        view.replaceFragment(GatewayControlFragmentFactory.createGatewayFragment(controlGatewayThermostatInfo.gatewayThermostatInfo.deviceType, controlGatewayThermostatInfo));
                    }

                } else {
                    view.showToast(ResourceUtil.getString(R.string.device_offline));
                }
            }
        }
    }

    @Override
    public void showItemMenu() {
        // Unlike the click handler, this lookup is not wrapped, so the selected position must be
        // valid here.
        if (model == null || view == null)
            return;

        DeviceInfo clickedDevice = (model.getCachedGateways().get(view.getSelectedPosition()));
        // Only company 1015 rows get a menu. Item type 4 shows the thermostat title with an away
        // or non-away icon plus rename and remove options, and item type 3 goes straight to the
        // removal confirmation.
        if (clickedDevice.companyId == 1015) {
            if (clickedDevice.itemType == 4) {
                GatewayThermostatInfo gatewayThermostat = (GatewayThermostatInfo) clickedDevice;
                int iconId;
                if (gatewayThermostat.away) {
                    iconId = R.drawable.away_mode;
                } else {
                    iconId = R.drawable.no_away_mode;
                }
                view.showDialog(gatewayThermostat.thermostatTitle, iconId,
                        ResourceUtil.getString(R.string.do_as_follows), ResourceUtil.getString(R.string.rename_title), ResourceUtil.getString(R.string.remove_thermostat));
            } else if (clickedDevice.itemType == 3) {
                String title = ResourceUtil.getString(R.string.dialog_notice);
                String content = ResourceUtil.getString(R.string.really_want_remove);
                String confirm = ResourceUtil.getString(R.string.remove_yes);
                String cancel = ResourceUtil.getString(R.string.remove_no);
                view.showConfirmDialog(title, content, confirm, cancel);
            }
        }
    }

    @Override
    public void showRemoveDialog() {
        // Builds the same confirmation dialog as item type 3 in showItemMenu, whatever row is
        // selected.
        String title = ResourceUtil.getString(R.string.dialog_notice);
        String content = ResourceUtil.getString(R.string.really_want_remove);
        String confirm = ResourceUtil.getString(R.string.remove_yes);
        String cancel = ResourceUtil.getString(R.string.remove_no);

        view.showConfirmDialog(title, content, confirm, cancel);
    }

    @Override
    public void restoreState(){
        // Leaving the screen disconnects the model's services while a view is still attached.
        if (view != null) {
            unbindServices(view.getActivity());
        }
    }

    @Override
    public void onSupportVisible() {
        // Loads first and then binds. When the service is already bound, or a pair error occurs,
        // bindServices loads again, so the list can be requested twice.
        Logger.d("onSupportVisible.");
        loadDevices();
        bindServices(view.getActivity());
    }

    @Override
    public void removeDevice() {
        if (model == null || view == null)
            return;

        DeviceInfo clickedDevice = null;
        try {
            clickedDevice = model.getCachedGateways().get(view.getSelectedPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (clickedDevice == null)
            return;

        // Three removal paths by item type. Types other than 3 and 4 are removed as gateways,
        // while types 3 and 4 go through changeGatewaySetting.
        if (clickedDevice.itemType != 4 &&
                clickedDevice.itemType != 3) {
            String tipsContent = ResourceUtil.getString(R.string.content_submit_remove_device);
            view.showProgress(tipsContent);

            // Device type 5 gets a gateway command right before the removal request; the two are
            // issued back to back without waiting for each other.
            if (clickedDevice.deviceType == 5) {
                model.sendGatewayCommand(view.getToken(), clickedDevice.deviceId, view.getNetworkMode());
            }
            model.removeGateway(view.getToken(), clickedDevice.deviceId, new GatewayListManager.CommandCallback() {
                @Override
                public void onSuccess() {
                    if (view != null) {
                        // A successful removal reloads through the shared callback, which hides
                        // loading again when the list arrives.
                        loadDevices();
                        view.hideLoading();
                        view.showToast(ResourceUtil.getString(R.string.remove_success));
                    }
                }

                @Override
                public void onFailure(String errMessage) {
                    if (view != null) {
                        view.hideLoading();
                        view.showToast(errMessage);
                    }
                }
            });
        } else {
            if (clickedDevice.itemType == 3) {
                LogUtil.debug("接收器删除已触发");
                view.showProgress(ResourceUtil.getString(R.string.content_submit_remove_device));
                // Item type 3 sends the setting value "126" for its device id, in the current
                // network mode.
                model.changeGatewaySetting(view.getToken(), clickedDevice.deviceId,
                        "126", view.getNetworkMode(), new GatewayListManager.CommandCallback() {
                            @Override
                            public void onSuccess() {
                                if (view != null && model != null) {
                                    // Direct mode reports success at once and redisplays the
                                    // cached list. Other modes fetch a fresh gateway list first,
                                    // and the success toast appears only once it arrives.
                                    if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                                        view.hideLoading();
                                        view.showToast(ResourceUtil.getString(R.string.remove_success)); //直连手动刷新页面
                                        refreshList();
                                    } else {
                                        model.loadGatewayList(view.getToken(), new GatewayListManager.ListCallback() {
                                            @Override
                                            public void onSuccess2(List<DeviceInfo> list) {
                                                if (view == null)
                                                    return;
                                                view.hideLoading();
                                                view.showToast(ResourceUtil.getString(R.string.remove_success));
                                                view.showDevices(list);
                                            }

                                            @Override
                                            public void onFailure(String errMessage) {
                                                if (view != null) {
                                                    view.hideLoading();
                                                }
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errMessage) {
                                if (view != null) {
                                    view.hideLoading();
                                    view.showToast(errMessage);
                                }
                            }
                        });
            } else {
                LogUtil.debug("温控器删除已触发");
                view.showProgress(ResourceUtil.getString(R.string.content_submit_remove_device));
                // Item type 4 clears the cached room names before the request. The row is cast to
                // GatewayThermostatInfo so its thermostat id can be sent as the setting value.
                DeviceCache.cachedRoomName.clear();
                Log.d("listRoomName数量",DeviceCache.cachedRoomName.size()+"");
                model.changeGatewaySetting(view.getToken(), clickedDevice.deviceId,
                        ((GatewayThermostatInfo) clickedDevice).thermostatId, view.getNetworkMode(), new GatewayListManager.CommandCallback() {
                            @Override
                            public void onSuccess() {
                                if (view != null && model != null) {
                                    // Handles success in the same way as the item type 3 path: an
                                    // immediate cached redisplay in direct mode, and a fresh list
                                    // fetch otherwise.
                                    if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                                        view.hideLoading();
                                        view.showToast(ResourceUtil.getString(R.string.remove_success)); //直连手动刷新页面
                                        refreshList();
                                    } else {
                                        model.loadGatewayList(view.getToken(), new GatewayListManager.ListCallback() {
                                            @Override
                                            public void onSuccess2(List<DeviceInfo> list) {
                                                if (view == null)
                                                    return;
                                                view.hideLoading();
                                                view.showToast(ResourceUtil.getString(R.string.remove_success));
                                                view.showDevices(list);
                                            }

                                            @Override
                                            public void onFailure(String errMessage) {
                                                if (view != null) {
                                                    view.hideLoading();
                                                }
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errMessage) {
                                if (view != null) {
                                    view.hideLoading();
                                    view.showToast(errMessage);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void renameDevice() {
        // The selected row is read without a guard, so view, model and position must all be valid.
        String token = view.getToken();
        DeviceInfo clickedDevice = model.getCachedGateways().get(view.getSelectedPosition());

        RenameInfo renameInfo = new RenameInfo();
        renameInfo.token = token;
        renameInfo.deviceId = clickedDevice.deviceId;
        // Item type 1 renames the device by its device title. Rows of any other item type except 4
        // still open the rename page, with only the token and device id set.
        if (clickedDevice.itemType == 1) {
            renameInfo.oldTitle = clickedDevice.deviceTitle;
            renameInfo.renameType = RenameInfo.RenameType.TypeThermostat;
        } else if (clickedDevice.itemType == 4) {

            // Gateway thermostats cannot be renamed in direct mode; the call stops after a toast.
            if (view.getNetworkMode() == ControlManager.NetworkMode.DIRECT_MODE) {
                view.showToast(ResourceUtil.getString(R.string.cannot_do_direct_mode));
                return;
            }

            GatewayThermostatInfo gatewayThermostat = (GatewayThermostatInfo) clickedDevice;
            renameInfo.gatewayThermostatId = gatewayThermostat.thermostatId;
            renameInfo.renameType = RenameInfo.RenameType.TypeGatewayThermostat;
            renameInfo.oldTitle = gatewayThermostat.thermostatTitle;
            renameInfo.renameType = RenameInfo.RenameType.TypeGatewayThermostat;
        }
        // Opens the rename page for result with code 102, so onActivityResult reloads the list
        // when the rename succeeds.
        view.startFragmentForResult(RenameFragment.newInstance(renameInfo), 102);

    }

}
