/*
 * Builds the flat list shown for gateways, where each gateway entry is followed by its receivers
 * (for some device types) and then its room thermostats. Lists come from a string parsed directly,
 * from hex delivered over a direct connection, or from the account's device list. Each path
 * replaces gatewayList, which getCachedGateways returns. Loading the device list also updates the
 * shared DeviceCache: room names, the selected index and the latest gateways. Removal and setting
 * changes go to the presenter through an adapter that turns error codes into display text.
 */
package app.gateway.list;

import android.os.Environment;
import android.util.Log;

import app.state.DeviceCache;
import app.device.convert.DeviceInfoConverter;
import app.device.convert.FileUtil;
import app.device.command2.ControlCommand;
import app.devicelist.DeviceListListener;
import app.devicelist.DirectDataListener;
import app.devicedelete.DeviceDeleteCallback;
import app.mvp.device.ConnectionPresenterImpl;
import app.thermostat.gateway.GatewayControlView;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;

import data.DeviceEntry;
import data.DeviceRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class GatewayListManager extends ConnectionPresenterImpl implements GatewayControlView {

    /**
     * Last list built by any loader; each load assigns a new list rather than changing this one,
     * and it is empty before the first load.
     */
    private List<DeviceInfo> gatewayList = new ArrayList<>();

    public GatewayListManager() {
        new ControlCommand();
    }

    /**
     * Returns true if the name is already in DeviceCache.cachedRoomName.
     */
    private static boolean isKnownThermostat(String name) {
        // Scans the whole collection without stopping at a match; an empty collection gives false.
        boolean exists = false;
        for (String dName : DeviceCache.cachedRoomName) {
            if (dName.equals(name)) {
                exists = true;
            }
        }
        return exists;
    }

    public static GatewayListManager create() {
        return new GatewayListManager();
    }

    /**
     * Lists the parsed gateway first, then its receivers for device types 3 and 4 only, then all
     * of its thermostats; a type-3 gateway with 2 receivers and 5 thermostats yields 8 entries.
     */
    @Override
    public List<DeviceInfo> getGatewayList(String str, int deviceType) {
        GatewayInfo gatewayInfo = DeviceInfoConverter.parseGatewayInfo(str, deviceType);

        List<DeviceInfo> gatewayList = new ArrayList<>();
        gatewayList.clear();

        gatewayList.add(gatewayInfo);

        if (deviceType == 3 || deviceType == 4) {
            for (GatewayReciverInfo gatewayReciverInfo : gatewayInfo.gatewayReciverInfos) {
                gatewayList.add(gatewayReciverInfo);
            }
        }

        for (GatewayThermostatInfo gatewayThermostatInfo : gatewayInfo.gatewayThermostatInfos) {
            gatewayList.add(gatewayThermostatInfo);
        }
        this.gatewayList = gatewayList;
        return gatewayList;
    }

    /**
     * Builds the same gateway-first list from the hex that arrives, but considers receivers for
     * types 3, 4 and 5 and only when the hex passes the segment check. The result replaces the
     * cached list and then goes to onSuccess2.
     */
    @Override
    public void loadGatewayStatus(String deviceToken, final int deviceType, final ListCallback callback) {
        /**
         * 获取网关的所有状态信息，及子集的。
         */
        presenter.connectDirect(deviceToken, new DirectDataListener() {
            @Override
            public void onDirectData(String hex) {
                Log.i("gatewayAllStatus", "onSuccess: " + hex);

                GatewayInfo gatewayInfo = DeviceInfoConverter.parseGatewayInfo(hex, deviceType);

                List<DeviceInfo> gatewayList = new ArrayList<>();
                gatewayList.clear();

                gatewayList.add(gatewayInfo);
                // 第5段的首个字段长度不为1时才添加接收器
                if ((deviceType == 3 || deviceType == 4 || deviceType == 5)
                        && hex.split("/")[4].split(",")[0].length() != 1) {
                    for (GatewayReciverInfo gatewayReciverInfo : gatewayInfo.gatewayReciverInfos) {
                        gatewayList.add(gatewayReciverInfo);
                    }
                }

                for (GatewayThermostatInfo gatewayThermostatInfo : gatewayInfo.gatewayThermostatInfos) {
                    gatewayList.add(gatewayThermostatInfo);
                }
                GatewayListManager.this.gatewayList = gatewayList;
                callback.onSuccess2(gatewayList);

            }
        });

    }

    /**
     * 加载网关列表
     */
    @Override
    public void loadGatewayList(String token, final ListCallback callback) {
        // On failure, maps the code to display text; on success, first records room names in
        // DeviceCache, then builds and sorts the list.
        presenter.loadDevices(token, new DeviceListListener() {

            @Override
            public void onError(int errorCode) {
                Logger.d("failedCode = " + errorCode);
                String error;
                // 1000 and 1004 share the network error text, 10002 gets the token error text, and
                // any other code gets the generic list failure text.
                switch (errorCode) {
                    case 1000:
                    case 1004:
                        error = ResourceUtil.getString(R.string.network_error);
                        break;
                    case 10002:
                        error = ResourceUtil.getString(R.string.get_device_list_token_error);
                        break;
                    default:
                        error = ResourceUtil.getString(R.string.get_device_list_failed);
                        break;
                }
                if (callback != null) {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onListLoaded(List<DeviceRecord> deviceList) {

                List<DeviceInfo> gatewayList = new ArrayList<>();
                gatewayList.clear();

                // First pass, used only to update the room-name cache; records whose entries are
                // null or empty are skipped.
                for (int j = 0; j < deviceList.size(); j++) {
                    List<DeviceEntry> deviceEntryList = deviceList.get(j).entries;
                    if (deviceEntryList == null || deviceEntryList.size() == 0) {
                        continue;
                    }
                    for (int i = 0; i < deviceEntryList.size(); i++) {
                        DeviceEntry deviceEntry = deviceEntryList.get(i);
                        // Overwritten for each entry, so after the loop it holds the entry count
                        // of the last record that had entries.
                        DeviceCache.selectedIndex = deviceEntryList.size();

                        String GatewaySonThermostatTitle = deviceEntry.title;
                        GatewayThermostatInfo gatewayThermostatInfo = new GatewayThermostatInfo();
                        // A name is added to cachedRoomName only when it is not already there. When
                        // the set starts empty, every name is added, duplicates included.
                        if (DeviceCache.cachedRoomName.size() != 0) {
                            boolean existed = isKnownThermostat(GatewaySonThermostatTitle);
                            if (existed) {
                                continue;
                            }
                            gatewayThermostatInfo.thermostatTitle = GatewaySonThermostatTitle;
                        }

                        // Starting from an empty cache with titles A, A, B: the first A is added
                        // unchecked, the second A is found and skipped, and B is added.
                        DeviceCache.cachedRoomName.add(GatewaySonThermostatTitle);

                    }
                }

                // Cleared even when deviceList is empty, so an empty load leaves no cached
                // gateways.
                DeviceCache.gatewayList.clear();
                for (DeviceRecord device : deviceList) {
                    int productId = device.companyId;
                    // Records with company id 1038 become single thermostat entries and records
                    // with 1015 become gateway entries with their children; any other id is left
                    // out.
                    if (productId == 1038) {
                        gatewayList.add(DeviceInfoConverter.toThermostatInfo(device));
                    } else if (productId == 1015) {

                        GatewayInfo gatewayInfo = DeviceInfoConverter.toGatewayInfo(device);
                        gatewayList.add(gatewayInfo);
                        // DeviceCache.gatewayList holds the gateways of the latest load.
                        DeviceCache.gatewayList.add(gatewayInfo);
                        if (device.deviceType == 3 ||
                                device.deviceType == 4) {

                            if (gatewayInfo.gatewayReciverInfos != null) {

                                if (gatewayInfo.gatewayReciverInfos.size() > 0) {
                                    for (GatewayReciverInfo gatewayReciverInfo : gatewayInfo.gatewayReciverInfos) {
                                        gatewayList.add(gatewayReciverInfo);
                                    }
                                }
                            }
                        }


                        // Collections.sort is stable, so this room order survives the final sort
                        // only among entries that DeviceInfo's compareTo treats as equal.
                        sortByDragOrder(gatewayInfo.gatewayThermostatInfos);
                        if (gatewayInfo.gatewayThermostatInfos != null) {

                            if (gatewayInfo.gatewayThermostatInfos.size() > 0) {
                                for (GatewayThermostatInfo gatewayThermostatInfo : gatewayInfo.gatewayThermostatInfos) {
                                    gatewayList.add(gatewayThermostatInfo);
                                }
                            }
                        }
                    }

                }
                if (gatewayList.size() > 0) {
                    Collections.sort(gatewayList);
                }
                // The cache is replaced before the callback runs, so getCachedGateways already
                // returns the new list inside onSuccess2.
                GatewayListManager.this.gatewayList = gatewayList;
                if (callback != null) {
                    callback.onSuccess2(gatewayList);
                }
            }
        });


    }

    @Override
    public void removeGateway(final String id, String token, final CommandCallback callback) {

        presenter.deleteDevice(id, token, new CommandCallbackAdapter(callback));
    }

    @Override
    public void changeGatewaySetting(final String id, String token, String t, ControlManager.NetworkMode networkMode, final CommandCallback callback) {
        // Uses the same adapter as removeGateway, so failures here also get the remove-failed
        // text.
        presenter.deleteDeviceWithMode(id, token, t, networkMode, new CommandCallbackAdapter(callback));
    }

    @Override
    public void checkCompanyDevices(List<DeviceInfo> mGatewayList) {
        for (int i = 0; i < mGatewayList.size(); i++) {
            if (mGatewayList.get(i).companyId == 1015) {
                int deviceType = mGatewayList.get(i).deviceType;
            }
        }
    }

    @Override
    public void sendGatewayCommand(String str, String str2, ControlManager.NetworkMode networkMode) {
        presenter.applyLockPin(str, str2, networkMode);
    }

    @Override
    public List<DeviceInfo> getCachedGateways() {
        return gatewayList;
    }

    public interface ListCallback {
        void onSuccess2(List<DeviceInfo> deviceList);

        void onFailure(String error);

    }

    /**
     * Wraps a CommandCallback so delete results arrive as text; the wrapped callback is called
     * without a null check, so it must be non-null.
     */
    private class CommandCallbackAdapter implements DeviceDeleteCallback {

        CommandCallback callback;

        public CommandCallbackAdapter(CommandCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {

            callback.onSuccess();
        }

        @Override
        public void onError(int errorCode) {
            String error;
            // Only 1000 gets the network error text; every other code, 1004 included, gets the
            // remove-failed text.
            switch (errorCode) {
                case 1000:
                    error = ResourceUtil.getString(R.string.network_error);
                    break;
                default:
                    error = ResourceUtil.getString(R.string.remove_failed);
                    break;
            }
            callback.onFailure(error);
        }
    }

    public interface CommandCallback {
        void onSuccess();

        void onFailure(String error);
    }

    /**
     * Puts a gateway's rooms in the order the group-management page saved in
     * <storage>/<user>/drag.txt; rooms the file does not name keep their order after the others.
     */
    private static void sortByDragOrder(List<GatewayThermostatInfo> rooms) {
        // The file is read again on every call; a null read or a null room list leaves the rooms
        // unchanged.
        final String order = new FileUtil().readFile(Environment.getExternalStorageDirectory().getPath() + "/" + DeviceCache.selectedName + "/drag.txt");
        if (order == null || rooms == null) {
            return;
        }
        // Each comparison searches the text again, and rooms sort by where their name entry sits:
        // a name found at index 10 comes before one found at index 40.
        Collections.sort(rooms, new Comparator<GatewayThermostatInfo>() {
            @Override
            public int compare(GatewayThermostatInfo a, GatewayThermostatInfo b) {
                return Integer.compare(position(order, a.thermostatTitle), position(order, b.thermostatTitle));
            }
        });
    }

    /**
     * Matches only the exact text "name":"<name>"} with the brace right after the name; a name
     * that isn't found maps to Integer.MAX_VALUE and sorts last, and Integer.compare handles that
     * value without subtraction overflow.
     */
    private static int position(String order, String name) {
        int at = order.indexOf("\"name\":\"" + name + "\"}");
        return at < 0 ? Integer.MAX_VALUE : at;
    }
}
