/*
 * Converts gateway and thermostat status into GatewayInfo and ThermostatInfo models from two kinds
 * of input. One is stored DeviceRecord objects. The other is slash-separated status strings whose
 * fifth slash part holds comma-separated entries, each made of dash-separated positional fields.
 * For a gateway, each receiver becomes a GatewayReciverInfo and each room or sensor entry becomes
 * a GatewayThermostatInfo, tagged with an itemType chosen from the device type and the entry kind;
 * the rows reached by the counting code are then totalled into the gateway's allOff and away
 * flags. A thermostat is filled from comma fields by position, with extra fields read per device
 * type. All methods are static, and the class keeps no state between calls.
 */
package app.device.convert;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;

import data.DeviceEntry;
import entity.DeviceGroup;
import data.DeviceRecord;

import java.util.ArrayList;
import java.util.List;

import util.DeviceUtils;
import util.ResourceUtil;
import util.StringUtils;

/**
 * Static conversion helpers only. Each call builds or fills one model object and keeps nothing
 * afterwards, so callers may invoke the methods in any order.
 */
public class DeviceInfoConverter {

    /**
     * Builds a gateway model from a stored record. The header fields are copied first, and they
     * are all that is returned when the status is empty. Otherwise receivers come from
     * deviceInfo.groups and rooms from deviceInfo.entries, with separate paths for an offline and
     * an online gateway. The counters declared below are shared by both loops and feed the allOff
     * and away flags at the end.
     */
    public static GatewayInfo toGatewayInfo(DeviceRecord deviceInfo) {
        GatewayInfo gatewayInfo = new GatewayInfo();

        // roomNum is the entry count. receiverNum counts online receivers. receiverOffNum is
        // shared: it counts online receivers and online rooms whose power is off. roomOnlineNum
        // counts online rooms that reach the counting code. roomOnNum counts rows whose away flag
        // is set.
        int roomNum = 0;
        int receiverNum = 0;
        int receiverOffNum = 0;
        int roomOnlineNum = 0;
        int roomOnNum = 0;

        //view model
        gatewayInfo.companyId = deviceInfo.companyId;
        gatewayInfo.deviceId = deviceInfo.deviceId;
        gatewayInfo.deviceTitle = deviceInfo.deviceTitle;
        gatewayInfo.deviceType = deviceInfo.deviceType;
        // The record stores online as an int, and only the value 1 means online; 0 or any other
        // value gives false.
        gatewayInfo.online = deviceInfo.online == 1;
        gatewayInfo.status = deviceInfo.status;
        // Gateway rows are tagged 2. Receivers get 3, and thermostat rows get 4, 6, 7 or 8 below,
        // depending on device type and entry kind.
        gatewayInfo.itemType = 2;

        // control and view model
        if (StringUtils.isEmpty(gatewayInfo.status)) {
            // Early return: neither the receiver list nor the thermostat list is assigned, and
            // allOff and away are not computed. These fields keep whatever GatewayInfo starts
            // with.
            return gatewayInfo;
        }

        // receiver flags from the first comma-separated part of the status
        String[] args = gatewayInfo.status.split(",")[0].split("-");

        // gatewaysList is always attached at the end, even when empty. receiverStatus is attached
        // only by the branches that assign it below.
        List<GatewayReciverInfo> receiverStatus = new ArrayList<>();
        List<GatewayThermostatInfo> gatewaysList = new ArrayList<>();


        // Offline gateway: each receiver gets online, output and power set to false, whatever the
        // status text says, so the parsed args are not used on this path.
        if (!gatewayInfo.online) {
            if (deviceInfo.groups != null && deviceInfo.groups.size() > 0) {
                // One receiver model is made per group. The group object itself is not read here,
                // so only the number of groups shapes the result.
                for (DeviceGroup receiverInfo : deviceInfo.groups) {
                    GatewayReciverInfo receiverInfoModel = new GatewayReciverInfo();
                    //control model ps:only get{companyId, deviceId, deviceType} from gatewayInfo for control

                    receiverInfoModel.companyId = gatewayInfo.companyId;
                    receiverInfoModel.deviceId = gatewayInfo.deviceId;

                    receiverInfoModel.reciverOnline = false;
                    receiverInfoModel.deviceType = gatewayInfo.deviceType;
                    receiverInfoModel.reciverOutput = false;
                    receiverInfoModel.reciverPower = false;
                    receiverInfoModel.itemType = 3;

                    if (receiverInfoModel.reciverOnline) {
                        receiverNum = receiverNum + 1;
                        if (!receiverInfoModel.reciverPower) {
                            receiverOffNum = receiverOffNum + 1;
                        }
                    }

                    receiverStatus.add(receiverInfoModel);
                }
                // Assigned only when there is at least one group. An offline gateway with no
                // groups leaves the receiver list unassigned.
                gatewayInfo.gatewayReciverInfos = receiverStatus;
            }
        } else {
            // Online gateway: receivers are built only when the first status part has fewer than
            // seven dash fields; with seven or more, the receiver list is not assigned on this
            // path. Indices 0 to 2 of args are read, so the part needs at least three fields. For
            // example, "1-0-1" gives online, output off, power on.
            if (args.length < 7) {
                if (deviceInfo.groups != null && deviceInfo.groups.size() > 0) {

                    // Every group gets the same three flags, because args comes only from the
                    // first comma part. For example, two groups with args "1-0-0" give two online
                    // receivers with power off, making receiverNum 2 and receiverOffNum 2.
                    for (DeviceGroup receiverInfo : deviceInfo.groups) {
                        GatewayReciverInfo receiverInfoModel = new GatewayReciverInfo();
                        //control model ps:only get{companyId, deviceId, deviceType} from gatewayInfo for control
                        receiverInfoModel.companyId = gatewayInfo.companyId;
                        receiverInfoModel.deviceId = gatewayInfo.deviceId;
                        receiverInfoModel.deviceType = gatewayInfo.deviceType;
                        // For device type 3 the per-receiver online flag is copied from the group.
                        // The gateway is known to be online on this path, so the inner test takes
                        // its first branch.
                        if (receiverInfoModel.deviceType == 3) {
                            if (gatewayInfo.online) {
                                receiverInfoModel.online = receiverInfo.online;
                            } else {
                                receiverInfo.online = false;
                            }
                        }
                        receiverInfoModel.reciverOnline = args[0].equals("1");
                        receiverInfoModel.reciverOutput = args[1].equals("1");
                        receiverInfoModel.reciverPower = args[2].equals("1");
                        receiverInfoModel.itemType = 3;

                        // Only online receivers are counted, and only those are checked for power
                        // off, so an offline receiver never affects allOff.
                        if (receiverInfoModel.reciverOnline) {
                            receiverNum = receiverNum + 1;
                            if (!receiverInfoModel.reciverPower) {
                                receiverOffNum = receiverOffNum + 1;
                            }
                        }

                        receiverStatus.add(receiverInfoModel);
                    }
                }
                // Assigned even when there are no groups, which gives an empty list rather than an
                // unassigned one.
                gatewayInfo.gatewayReciverInfos = receiverStatus;
            }
        }
        // Offline gateway: every entry is built with online, power and away false. No entry can
        // raise roomOnlineNum, receiverOffNum or roomOnNum, so only roomNum is set from this loop.
        if (!gatewayInfo.online) {
            if (deviceInfo.entries != null && deviceInfo.entries.size() > 0) {
                // roomNum counts every entry, including those that later leave the loop early
                // through continue.
                roomNum = deviceInfo.entries.size();

                for (DeviceEntry thermostatInfo : deviceInfo.entries) {
                    GatewayThermostatInfo gatewayThermostatInfo = new GatewayThermostatInfo();

                    //control model ps:only get{companyId, deviceId, deviceType} from gatewayInfo for control
                    gatewayThermostatInfo.companyId = gatewayInfo.companyId;
                    gatewayThermostatInfo.deviceId = gatewayInfo.deviceId;
                    gatewayThermostatInfo.deviceType = gatewayInfo.deviceType;
                    // These defaults hold for every offline entry. thermostatType stays "2" unless
                    // a branch below copies the entry's own type.
                    gatewayThermostatInfo.online = false;
                    gatewayThermostatInfo.thermostatId = thermostatInfo.id;
                    gatewayThermostatInfo.power = false;
                    gatewayThermostatInfo.away = false;
                    gatewayThermostatInfo.thermostatType = "2";

                    // For device type 6, kind "1" entries become itemType 6 rows and skip the
                    // shared code at the end of the loop. Other kinds copy lock, mode and
                    // humidifier state and then fall through to it. Because equals is called on
                    // thermostatInfo.type, that field must be non-null for device types 6 and 7.
                    if (gatewayInfo.deviceType == 6) {
                        if (thermostatInfo.type.equals("1")) {
                            //view model
                            gatewayThermostatInfo.thermostatId = thermostatInfo.id;
                            gatewayThermostatInfo.coValue = thermostatInfo.coValue;
                            gatewayThermostatInfo.pmValue = thermostatInfo.pmValue;
                            gatewayThermostatInfo.vocValue = thermostatInfo.vocValue;
                            gatewayThermostatInfo.lockStatus = thermostatInfo.lockStatus;
                            gatewayThermostatInfo.curHumidifier = thermostatInfo.curHumidifier;
                            gatewayThermostatInfo.setDehumidifer = thermostatInfo.setDehumidifier;
                            gatewayThermostatInfo.setHumidifier = thermostatInfo.setHumidifier;
                            gatewayThermostatInfo.humidifierStatus = thermostatInfo.humidifierStatus;
                            gatewayThermostatInfo.systemMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.currentTemperature = thermostatInfo.currentTemperature;
                            gatewayThermostatInfo.targetTemperature = thermostatInfo.targetTemperature;
                            // These rows leave through continue, so unit, lowPowerWarning and
                            // title are never copied for them.
                            gatewayThermostatInfo.itemType = 6;
                            gatewayThermostatInfo.thermostatType = thermostatInfo.type;

                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        } else {
                            //view model
                            gatewayThermostatInfo.lockStatus = thermostatInfo.lockStatus;
                            gatewayThermostatInfo.systemMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.humidifierStatus = thermostatInfo.humidifierStatus;
                        }
                    } else if (gatewayInfo.deviceType == 7) {
                        //view model
                        gatewayThermostatInfo.thermostatTitle = thermostatInfo.title;
                        if (thermostatInfo.type.equals("1")) {
                            gatewayThermostatInfo.thermostatId = thermostatInfo.id;
                            gatewayThermostatInfo.thermostatType = thermostatInfo.type;
                            gatewayThermostatInfo.fanMode = thermostatInfo.fanMode;
                            gatewayThermostatInfo.runMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.coValue = thermostatInfo.coValue;
                            gatewayThermostatInfo.vocValue = thermostatInfo.vocValue;
                            gatewayThermostatInfo.pmValue = thermostatInfo.pmValue;
                            gatewayThermostatInfo.isWarn = thermostatInfo.isWarn;
                            gatewayThermostatInfo.itemType = 6;
                            // The gateway-wide systemMode takes the mode of the kind "1" entry
                            // processed last; earlier ones are overwritten.
                            gatewayInfo.systemMode = gatewayThermostatInfo.runMode;
                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        } else if (thermostatInfo.type.equals("2")) {
                            gatewayThermostatInfo.thermostatId = thermostatInfo.id;
                            gatewayThermostatInfo.thermostatType = thermostatInfo.type;
                            gatewayThermostatInfo.curHumidifier = thermostatInfo.curHumidifier;
                            gatewayThermostatInfo.runMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.roomType = thermostatInfo.roomType;
                            gatewayThermostatInfo.currentTemperature = thermostatInfo.currentTemperature;
                            gatewayThermostatInfo.targetTemperature = thermostatInfo.targetTemperature;
                            gatewayThermostatInfo.minTemperature = thermostatInfo.minTemperature;
                            gatewayThermostatInfo.maxTemperature = thermostatInfo.maxTemperature;
                            // Kind "2" falls through. The shared code below sets itemType 4 again
                            // and also copies unit, lowPowerWarning, both temperatures and the
                            // title.
                            gatewayThermostatInfo.itemType = 4;

                        } else if (thermostatInfo.type.equals("3")) {
                            gatewayThermostatInfo.thermostatId = thermostatInfo.id;
                            gatewayThermostatInfo.thermostatType = thermostatInfo.type;
                            gatewayThermostatInfo.runMode = thermostatInfo.systemMode;
                            // Kind "3" rows carry only identity, type and mode.
                            gatewayThermostatInfo.itemType = 7;
                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        } else {
                            // Any kind other than "1", "2" or "3" is treated as a water or valve
                            // row, tagged itemType 8.
                            gatewayThermostatInfo.thermostatId = thermostatInfo.id;
                            gatewayThermostatInfo.thermostatType = thermostatInfo.type;
                            gatewayThermostatInfo.runMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.waterPumpStatus = thermostatInfo.waterPumpStatus;
                            gatewayThermostatInfo.targetTemperature = thermostatInfo.targetTemperature;
                            gatewayThermostatInfo.valveStatus = thermostatInfo.valveStatus;
                            gatewayThermostatInfo.outputStatus = thermostatInfo.outputStatus;
                            gatewayThermostatInfo.outWaterTemp = thermostatInfo.outWaterTemp;
                            gatewayThermostatInfo.inWaterTemp = thermostatInfo.inWaterTemp;
                            gatewayThermostatInfo.valveValue = thermostatInfo.valveValue;
                            gatewayThermostatInfo.itemType = 8;
                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        }
                    }

                    //view model
                    gatewayThermostatInfo.unit = thermostatInfo.unit;//温度单位
                    gatewayThermostatInfo.lowPowerWarning = thermostatInfo.lowPowerWarning;//电量低的警告

                    gatewayThermostatInfo.itemType = 4;
                    gatewayThermostatInfo.targetTemperature = thermostatInfo.targetTemperature;//目标温度
                    gatewayThermostatInfo.currentTemperature = thermostatInfo.currentTemperature;//当前温度
                    gatewayThermostatInfo.thermostatTitle = thermostatInfo.title;

                    // This test uses the deviceType copied from the gateway, so all entries of a
                    // type 4 or 5 gateway get range and part fields.
                    if (gatewayThermostatInfo.deviceType == 4 || gatewayThermostatInfo.deviceType == 5) {
                        gatewayThermostatInfo.minTemperature = thermostatInfo.minTemperature;
                        gatewayThermostatInfo.maxTemperature = thermostatInfo.maxTemperature;
                        gatewayThermostatInfo.partNum = thermostatInfo.partNum;
                    }

                    gatewaysList.add(gatewayThermostatInfo);
                }

            }
        } else {
            // Online gateway: each entry is built, and rows that reach the end of the loop are
            // counted toward allOff and away.
            if (deviceInfo.entries != null && deviceInfo.entries.size() > 0) {
                roomNum = deviceInfo.entries.size();

                for (DeviceEntry thermostatInfo : deviceInfo.entries) {
                    GatewayThermostatInfo gatewayThermostatInfo = new GatewayThermostatInfo();
                    //control model ps:only get{companyId, deviceId, deviceType} from gatewayInfo for control
                    gatewayThermostatInfo.companyId = gatewayInfo.companyId;
                    gatewayThermostatInfo.deviceId = gatewayInfo.deviceId;

                    gatewayThermostatInfo.deviceType = gatewayInfo.deviceType;
                    gatewayThermostatInfo.thermostatId = thermostatInfo.id;
                    // The default thermostatType "2" stands for type 6 entries not of kind "1" and
                    // for type 7 kind "2" entries. Every other type 6 and 7 branch overwrites it
                    // with the entry's own type.
                    gatewayThermostatInfo.thermostatType = "2";

                    //view model
                    if (gatewayInfo.deviceType == 6) {

                        // Device type 6 kind "1": online is forced to true and the row leaves
                        // through continue. It is never counted in roomOnlineNum, receiverOffNum
                        // or roomOnNum.
                        if (thermostatInfo.type.equals("1")) {
                            gatewayThermostatInfo.coValue = thermostatInfo.coValue;
                            gatewayThermostatInfo.pmValue = thermostatInfo.pmValue;
                            gatewayThermostatInfo.vocValue = thermostatInfo.vocValue;

                            gatewayThermostatInfo.power = thermostatInfo.power;
                            gatewayThermostatInfo.lockStatus = thermostatInfo.lockStatus;
                            gatewayThermostatInfo.curHumidifier = thermostatInfo.curHumidifier;
                            gatewayThermostatInfo.setDehumidifer = thermostatInfo.setDehumidifier;
                            gatewayThermostatInfo.setHumidifier = thermostatInfo.setHumidifier;
                            gatewayThermostatInfo.humidifierStatus = thermostatInfo.humidifierStatus;
                            gatewayThermostatInfo.systemMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.currentTemperature = thermostatInfo.currentTemperature;
                            gatewayThermostatInfo.targetTemperature = thermostatInfo.targetTemperature;
                            gatewayThermostatInfo.itemType = 6;
                            gatewayThermostatInfo.thermostatType = thermostatInfo.type;
                            gatewayThermostatInfo.online = true;
                            gatewayThermostatInfo.isWarn = thermostatInfo.isWarn;

                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        } else {
                            // Other type 6 kinds are also forced online and take power from the
                            // entry. They then set runMode and the gateway systemMode below before
                            // reaching the shared counting code.
                            gatewayThermostatInfo.lockStatus = thermostatInfo.lockStatus;
                            gatewayThermostatInfo.systemMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.humidifierStatus = thermostatInfo.humidifierStatus;
                            gatewayThermostatInfo.online = true;

                            gatewayThermostatInfo.power = thermostatInfo.power;

                        }


                        // Only type 6 entries not of kind "1" get here, so the gateway systemMode
                        // ends as the mode of the last such entry.
                        gatewayThermostatInfo.runMode = thermostatInfo.systemMode;
                        gatewayInfo.systemMode = thermostatInfo.systemMode;
                    } else if (gatewayThermostatInfo.deviceType == 7) {
                        // Device type 7 on an online gateway follows the same kind split as the
                        // offline path, but also carries power and online state.
                        gatewayThermostatInfo.thermostatTitle = thermostatInfo.title;
                        // Kind "1" takes online and away from the entry and sets the gateway
                        // systemMode, then leaves early. Its away flag is therefore not counted in
                        // roomOnNum.
                        if (thermostatInfo.type.equals("1")) {
                            gatewayThermostatInfo.thermostatType = thermostatInfo.type;
                            gatewayThermostatInfo.power = thermostatInfo.power;

                            gatewayThermostatInfo.fanMode = thermostatInfo.fanMode;
                            gatewayThermostatInfo.runMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.coValue = thermostatInfo.coValue;
                            gatewayThermostatInfo.vocValue = thermostatInfo.vocValue;
                            gatewayThermostatInfo.pmValue = thermostatInfo.pmValue;
                            gatewayThermostatInfo.isWarn = thermostatInfo.isWarn;
                            gatewayThermostatInfo.online = thermostatInfo.online;
                            gatewayThermostatInfo.away = thermostatInfo.away;
                            gatewayThermostatInfo.itemType = 6;
                            gatewayInfo.systemMode = gatewayThermostatInfo.runMode;
                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        } else if (thermostatInfo.type.equals("2")) {
                            // Kind "2" is forced online and falls through to the counting code.
                            // Its power stays as copied here, because the power rule below covers
                            // only device types 1 to 5.
                            gatewayThermostatInfo.power = thermostatInfo.power;
                            gatewayThermostatInfo.curHumidifier = thermostatInfo.curHumidifier;
                            gatewayThermostatInfo.systemMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.roomType = thermostatInfo.roomType;
                            gatewayThermostatInfo.minTemperature = thermostatInfo.minTemperature;
                            gatewayThermostatInfo.maxTemperature = thermostatInfo.maxTemperature;
                            // runMode mirrors the systemMode just copied, so both fields hold the
                            // same value for these rows.
                            gatewayThermostatInfo.runMode = gatewayThermostatInfo.systemMode;
                            gatewayThermostatInfo.online = true;
                            gatewayInfo.systemMode = thermostatInfo.systemMode;
                        } else if (thermostatInfo.type.equals("3")) {
                            // Kind "3" is forced online and leaves early as an itemType 7 row,
                            // carrying only its type and mode.
                            gatewayThermostatInfo.thermostatType = thermostatInfo.type;
                            gatewayThermostatInfo.runMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.online = true;
                            gatewayThermostatInfo.itemType = 7;
                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        } else {
                            // Any other kind becomes an itemType 8 water and valve row, forced
                            // online, and leaves early.
                            gatewayThermostatInfo.thermostatType = thermostatInfo.type;
                            gatewayThermostatInfo.power = thermostatInfo.power;
                            gatewayThermostatInfo.runMode = thermostatInfo.systemMode;
                            gatewayThermostatInfo.waterPumpStatus = thermostatInfo.waterPumpStatus;
                            gatewayThermostatInfo.outputStatus = thermostatInfo.outputStatus;
                            gatewayThermostatInfo.currentTemperature = thermostatInfo.currentTemperature;
                            gatewayThermostatInfo.targetTemperature = thermostatInfo.targetTemperature;
                            gatewayThermostatInfo.outWaterTemp = thermostatInfo.outWaterTemp;
                            gatewayThermostatInfo.inWaterTemp = thermostatInfo.inWaterTemp;
                            gatewayThermostatInfo.valveValue = thermostatInfo.valveValue;
                            gatewayThermostatInfo.itemType = 8;
                            gatewayThermostatInfo.online = true;
                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        }

                    } else {
                        //view model
                        if (gatewayThermostatInfo.deviceType == 3
                                || gatewayThermostatInfo.deviceType == 4
                                || gatewayThermostatInfo.deviceType == 5) {
                            // For types 3, 4 and 5 the room follows the gateway's online flag.
                            // That flag is true in this branch, so the entry's own online value is
                            // what ends up stored.
                            gatewayThermostatInfo.online = gatewayInfo.online ? thermostatInfo.online : false;
                        } else if (gatewayThermostatInfo.deviceType == 2
                                || gatewayThermostatInfo.deviceType == 1) {
                            // Types 1 and 2 always take the entry's own online value.
                            gatewayThermostatInfo.online = thermostatInfo.online;
                        } else {
                            // Any other device type, for example 8, takes the gateway flag, which
                            // is true on this path.
                            gatewayThermostatInfo.online = gatewayInfo.online;
                        }

                    }


                    // Type 1 rows are always on. Types 2 to 5 take the entry's power. Types 6 and
                    // 7 keep the power value set in their branches above.
                    if (gatewayThermostatInfo.deviceType == 1) {
                        gatewayThermostatInfo.power = true;
                    } else if (gatewayThermostatInfo.deviceType == 2
                            || gatewayThermostatInfo.deviceType == 3
                            || gatewayThermostatInfo.deviceType == 4
                            || gatewayThermostatInfo.deviceType == 5) {
                        gatewayThermostatInfo.power = thermostatInfo.power;

                    }

                    gatewayThermostatInfo.unit = thermostatInfo.unit;//温度单位
                    gatewayThermostatInfo.lowPowerWarning = thermostatInfo.lowPowerWarning;//电量低的警告
                    // Away is copied for every row that reaches here and is counted further down.
                    gatewayThermostatInfo.away = thermostatInfo.away;
                    gatewayThermostatInfo.targetTemperature = thermostatInfo.targetTemperature;//目标温度
                    gatewayThermostatInfo.currentTemperature = thermostatInfo.currentTemperature;//当前温度
                    gatewayThermostatInfo.thermostatTitle = thermostatInfo.title;


                    // Type 3 rows always get partNum "4". Types 4 and 5 copy partNum along with
                    // the temperature range.
                    if (gatewayThermostatInfo.deviceType == 3) {
                        gatewayThermostatInfo.partNum = "4";
                    } else if (gatewayThermostatInfo.deviceType == 4 || gatewayThermostatInfo.deviceType == 5) {
                        gatewayThermostatInfo.minTemperature = thermostatInfo.minTemperature;
                        gatewayThermostatInfo.maxTemperature = thermostatInfo.maxTemperature;
                        gatewayThermostatInfo.partNum = thermostatInfo.partNum;
                    }
                    // Every row reaching this point is tagged 4, including type 6 entries not of
                    // kind "1" and type 7 kind "2" entries.
                    gatewayThermostatInfo.itemType = 4;

                    // An online room adds to roomOnlineNum. If its power is also off, it adds to
                    // receiverOffNum, the same counter used for receivers, so rooms and receivers
                    // are judged together for allOff.
                    if (gatewayThermostatInfo.online) {
                        roomOnlineNum = roomOnlineNum + 1;
                        if (!gatewayThermostatInfo.power) {
                            receiverOffNum = receiverOffNum + 1;
                        }
                    }

                    // Only rows that reach this point can raise roomOnNum; rows that left early
                    // are never counted.
                    if (gatewayThermostatInfo.away) {
                        roomOnNum = roomOnNum + 1;
                    }
                    gatewaysList.add(gatewayThermostatInfo);
                }
            }
        }

        // Always attached, so a gateway with no entries gets an empty list instead of an
        // unassigned field.
        gatewayInfo.gatewayThermostatInfos = gatewaysList;

        // No online unit switched off gives allOff false. Otherwise allOff = (off count ==
        // receiverNum + roomOnlineNum). For example, with 2 online receivers, 3 online rooms and 5
        // of them off, this gives true; with 4 of them off, it gives false.
        if (receiverOffNum == 0) {
            gatewayInfo.allOff = false;
        } else {
            gatewayInfo.allOff = receiverOffNum == receiverNum + roomOnlineNum;
        }
        // away is set only for gateways other than type 3; type 3 keeps its initial value. roomNum
        // counts every entry, so one row that leaves early keeps away false. For example, three
        // entries where one is a type 7 kind "1" row give roomOnNum at most 2 against roomNum 3.
        // With no entries, roomNum 0 also gives false.
        if (deviceInfo.deviceType != 3) {
            gatewayInfo.away = roomOnNum == roomNum && roomNum != 0;
        }

        return gatewayInfo;
    }

    /**
     * Builds a gateway model from a directly received status string. Slash part 1 is the device
     * id, part 2 the product code and part 4 the comma-separated entry list; parts 0 and 3 are not
     * read. The string needs at least five slash parts, or the array access fails.
     */
    public static GatewayInfo parseGatewayInfo(String status, int deviceType) {
        GatewayInfo gatewayInfo = new GatewayInfo();
        String[] strings = status.split("/");
        String stationmac = strings[1];
        String prode = strings[2];

        String status_all = strings[4];

        gatewayInfo.deviceId = stationmac;
        // The company id is fixed at 1015 here, whereas toGatewayInfo copies it from the record.
        gatewayInfo.companyId = 1015;
        gatewayInfo.deviceType = deviceType;
        // The title is read through DeviceUtils.getString using the key "DirectSSID" with an empty
        // default, and the context comes from ResourceUtil.
        gatewayInfo.deviceTitle = DeviceUtils.getString(ResourceUtil.getContext(), "DirectSSID", "");
        // The gateway is marked online without checking. Device types that take the gateway's flag
        // below therefore see true.
        gatewayInfo.online = true;

        gatewayInfo.itemType = 2;

        List<GatewayThermostatInfo> gatewaysList = new ArrayList<>();
        List<GatewayReciverInfo> receiverStatus = new ArrayList<>();


        // Only the product codes S7F and S4F, with a list other than "0", are parsed. Otherwise
        // both lists are attached empty and allOff and away are left untouched.
        if ((prode.equals("S7F") || prode.equals("S4F")) && !status_all.equals("0")) {

            String[] statusArray = status_all.split(",");

            // totalNum counts every comma part, including receivers and rows that leave early.
            // allOff or away can be true only when every part is a room that reaches the counting
            // code.
            int totalNum = statusArray.length;
            int boilerNum = 0;
            int roomOnNum = 0;

            for (int count = 0; count < statusArray.length; count++) {
                String str = statusArray[count];
                String[] statuss = str.split("-");

                // A part with at most 7 dash fields is treated as a receiver. Device type 7 has no
                // receiver parts: its kind 3 entries are short, so every type 7 part is an entry.
                if (statuss.length <= 7 && deviceType != 7) {
                    GatewayReciverInfo receiverInfoModel = new GatewayReciverInfo();

                    // A part with exactly seven fields is dropped. A single-field part builds an
                    // offline receiver that is never added. Parts with two to six fields read
                    // indices 0 to 2, so they need at least three; for example, "1-1-0" gives
                    // online, output on, power off.
                    if (statuss.length < 7) {
                        if (statuss.length == 1) {
                            receiverInfoModel.reciverOnline = false;
                        } else {
                            receiverInfoModel.reciverOnline = statuss[0].equals("1");
                            receiverInfoModel.reciverOutput = statuss[1].equals("1");
                            receiverInfoModel.reciverPower = statuss[2].equals("1");

                            //control model ps:only get{companyId, deviceId, deviceType} from gatewayInfo for control
                            receiverInfoModel.companyId = gatewayInfo.companyId;
                            receiverInfoModel.deviceId = stationmac;
                            receiverInfoModel.deviceType = deviceType;
                            receiverInfoModel.itemType = 3;
                            receiverStatus.add(receiverInfoModel);
                        }
                    }
                    // Receiver parts never touch boilerNum or roomOnNum, but they still count in
                    // totalNum.
                    continue;
                } else {

                    // Any other part becomes a thermostat row whose id is field 0.
                    GatewayThermostatInfo gatewayThermostatInfo = new GatewayThermostatInfo();

                    //control model ps:only get{companyId, deviceId, deviceType} from gatewayInfo for control
                    gatewayThermostatInfo.companyId = gatewayInfo.companyId;
                    gatewayThermostatInfo.deviceId = stationmac;
                    gatewayThermostatInfo.deviceType = deviceType;

                    gatewayThermostatInfo.thermostatId = statuss[0];
                    // Types 3 to 5 take online from field 1 and a low power warning from field 3,
                    // and types 1 and 2 take online from field 1. Types 6 and 7 start with the
                    // gateway flag, true, because for them field 1 is the entry kind; their kind
                    // branches may overwrite it.
                    if (deviceType == 3
                            || deviceType == 4
                            || deviceType == 5) {
                        gatewayThermostatInfo.lowPowerWarning = statuss[3];
                        gatewayThermostatInfo.online = statuss[1].equals("1") ? true : false;
                    } else if (deviceType == 2 || deviceType == 1) {

                        gatewayThermostatInfo.online = statuss[1].equals("1") ? true : false;
                    } else {
                        gatewayThermostatInfo.online = gatewayInfo.online;
                    }

                    // For device type 6, field 1 selects the layout. Kind "1" reads fields up to
                    // 10, so it needs at least eleven.
                    if (deviceType == 6) {
                        if (statuss[1].equals("1")) {
                            gatewayThermostatInfo.thermostatId = statuss[0];
                            gatewayThermostatInfo.thermostatType = statuss[1];
                            gatewayThermostatInfo.power = statuss[2].equals("1") ? true : false;
                            gatewayThermostatInfo.lockStatus = statuss[3].equals("1") ? true : false;
                            gatewayThermostatInfo.runMode = statuss[4];
                            gatewayThermostatInfo.coValue = statuss[5];
                            gatewayThermostatInfo.vocValue = statuss[6];
                            gatewayThermostatInfo.pmValue = statuss[7];
                            gatewayThermostatInfo.isWarn = statuss[8].equals("1");
                            gatewayThermostatInfo.online = statuss[9].equals("1") ? true : false;
                            gatewayThermostatInfo.humidifierStatus = statuss[10];
                            gatewayThermostatInfo.itemType = 6;

                            // For S7F, fields 11 to 17 are seven flags, so the part needs at least
                            // 18 fields. Each flag equal to "1" adds a copy of this row with id 20
                            // plus its position. For example, fields 11 and 13 set give ids "20"
                            // and "22". The copies are added before the original row.
                            if (prode.equals("S7F")) {
                                for (int i = 0; i < 7; i++) {
                                    if (statuss[11 + i].equals("1")) {
                                        GatewayThermostatInfo gatewayThermostatInfo1 = new GatewayThermostatInfo();
                                        gatewayThermostatInfo1.thermostatId = String.valueOf(20 + i);
                                        gatewayThermostatInfo1.thermostatType = statuss[1];
                                        gatewayThermostatInfo1.power = statuss[2].equals("1") ? true : false;
                                        gatewayThermostatInfo1.lockStatus = statuss[3].equals("1") ? true : false;
                                        gatewayThermostatInfo1.runMode = statuss[4];
                                        gatewayThermostatInfo1.coValue = statuss[5];
                                        gatewayThermostatInfo1.vocValue = statuss[6];
                                        gatewayThermostatInfo1.pmValue = statuss[7];
                                        gatewayThermostatInfo1.isWarn = statuss[8].equals("1");
                                        gatewayThermostatInfo1.online = true;
                                        gatewayThermostatInfo1.humidifierStatus = statuss[10];
                                        gatewayThermostatInfo1.itemType = 6;
                                        gatewaysList.add(gatewayThermostatInfo1);
                                    }
                                }
                            }
                            gatewaysList.add(gatewayThermostatInfo);
                            // Kind "1" rows and their copies leave early. They are excluded from
                            // boilerNum and roomOnNum, though their part still counts in totalNum.
                            continue;
                        } else {
                            // Other type 6 kinds read fields 0 to 8, fix the unit at "0", copy
                            // their mode into the gateway systemMode, and fall through to the
                            // counting code.
                            gatewayThermostatInfo.thermostatId = statuss[0];
                            gatewayThermostatInfo.thermostatType = statuss[1];
                            gatewayThermostatInfo.power = statuss[2].equals("1") ? true : false;
                            gatewayThermostatInfo.lockStatus = statuss[3].equals("1") ? true : false;
                            gatewayThermostatInfo.runMode = statuss[4];
                            gatewayThermostatInfo.away = statuss[5].equals("1");    //是否是假期模式
                            gatewayThermostatInfo.currentTemperature = statuss[6];
                            gatewayThermostatInfo.targetTemperature = statuss[7];
                            gatewayThermostatInfo.humidifierStatus = statuss[8];
                            gatewayInfo.systemMode = gatewayThermostatInfo.runMode;
                            gatewayThermostatInfo.unit = "0";

                            gatewayThermostatInfo.itemType = 4;
                        }
                    } else if (deviceType == 7) {
                        // For device type 7 the layout also depends on field 1: kind "1" needs ten
                        // fields, kind "2" eleven, kind "3" four, and any other kind eleven.
                        if (statuss[1].equals("1")) {
                            gatewayThermostatInfo.thermostatId = statuss[0];
                            gatewayThermostatInfo.thermostatType = statuss[1];
                            gatewayThermostatInfo.power = statuss[2].equals("1") ? true : false;
                            gatewayThermostatInfo.fanMode = statuss[3];
                            gatewayThermostatInfo.runMode = statuss[4];
                            gatewayThermostatInfo.coValue = statuss[5];
                            gatewayThermostatInfo.vocValue = statuss[6];
                            gatewayThermostatInfo.pmValue = statuss[7];
                            gatewayThermostatInfo.isWarn = statuss[8].equals("1");
                            gatewayThermostatInfo.online = statuss[9].equals("1") ? true : false;
                            gatewayThermostatInfo.itemType = 6;
                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        } else if (statuss[1].equals("3")) {
                            // Kind "3" parts are short. This is why the exemption in the receiver
                            // test above must hold for device type 7, or these parts would be read
                            // as receivers.
                            gatewayThermostatInfo.thermostatId = statuss[0];
                            gatewayThermostatInfo.thermostatType = statuss[1];
                            gatewayThermostatInfo.runMode = statuss[2];
                            gatewayThermostatInfo.online = statuss[3].equals("1") ? true : false;
                            gatewayThermostatInfo.itemType = 7;
                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        } else if (statuss[1].equals("2")) {
                            // Kind "2" is the only type 7 row that falls through. It is forced
                            // online with unit "0", and its away flag, field 6, is counted below.
                            gatewayThermostatInfo.thermostatId = statuss[0];
                            gatewayThermostatInfo.thermostatType = statuss[1];
                            gatewayThermostatInfo.power = statuss[2].equals("1") ? true : false;
                            gatewayThermostatInfo.curHumidifier = statuss[3];
                            gatewayThermostatInfo.runMode = statuss[4];
                            gatewayThermostatInfo.roomType = statuss[5];
                            gatewayThermostatInfo.away = statuss[6].equals("1");   //true means away
                            gatewayThermostatInfo.currentTemperature = statuss[7];
                            gatewayThermostatInfo.targetTemperature = statuss[8];
                            gatewayThermostatInfo.minTemperature = statuss[9];
                            gatewayThermostatInfo.maxTemperature = statuss[10];
                            gatewayThermostatInfo.online = true;
                            gatewayInfo.systemMode = gatewayThermostatInfo.runMode;
                            gatewayThermostatInfo.unit = "0";

                            gatewayThermostatInfo.itemType = 4;
                        } else {
                            // Any other kind is read as a water and valve row: pump and output are
                            // true only for "1", and the row is tagged 8 before leaving early.
                            gatewayThermostatInfo.thermostatId = statuss[0];
                            gatewayThermostatInfo.thermostatType = statuss[1];
                            gatewayThermostatInfo.power = statuss[2].equals("1") ? true : false;
                            gatewayThermostatInfo.runMode = statuss[3];
                            gatewayThermostatInfo.waterPumpStatus = statuss[4].equals("1") ? true : false;
                            gatewayThermostatInfo.outputStatus = statuss[5].equals("1") ? true : false;
                            gatewayThermostatInfo.currentTemperature = statuss[6];
                            gatewayThermostatInfo.targetTemperature = statuss[7];
                            gatewayThermostatInfo.outWaterTemp = statuss[8];
                            gatewayThermostatInfo.inWaterTemp = statuss[9];
                            gatewayThermostatInfo.valveValue = statuss[10];
                            gatewayThermostatInfo.itemType = 8;
                            gatewaysList.add(gatewayThermostatInfo);
                            continue;
                        }

                    } else {

                        // Layout for the remaining device types: 0 id, 1 online, 2 unit, 3 low
                        // power, 4 power, 5 away, 6 target, 7 current. For example,
                        // "3-1-0-0-1-0-21-19" gives room 3, online, unit "0", power on, not away,
                        // target 21 and current 19.
                        gatewayThermostatInfo.unit = statuss[2];           //单位
                        gatewayThermostatInfo.power = statuss[4].equals("1")?true:false;
                        gatewayThermostatInfo.away = statuss[5].equals("1");
                        gatewayThermostatInfo.targetTemperature = statuss[6];            //目标设置温度
                        gatewayThermostatInfo.currentTemperature = statuss[7];           //当前温度
                        gatewayThermostatInfo.itemType = 4;
                    }

                    // The title is built from the id, so id "3" gives "room3".
                    gatewayThermostatInfo.thermostatTitle = "room" + gatewayThermostatInfo.thermostatId;

                    // Type 4 reads partNum from field 10, so its parts need at least eleven
                    // fields. Types 3 and 5 get a fixed "4".
                    if (deviceType == 4) {
                        gatewayThermostatInfo.partNum = statuss[10];
                    } else if (deviceType == 3 || deviceType == 5) {
                        gatewayThermostatInfo.partNum = "4";
                    }
                    // Types 4 and 5 read the range from fields 8 and 9. For type 6 rows of other
                    // kinds, field 8 was already used as humidifier status, and this test skips
                    // them.
                    if (deviceType == 5 || deviceType == 4) {
                        gatewayThermostatInfo.minTemperature = statuss[8];
                        gatewayThermostatInfo.maxTemperature = statuss[9];
                    }

                    // boilerNum counts rows that reach this point with power off.
                    if (!gatewayThermostatInfo.power) {
                        boilerNum = boilerNum + 1;
                    }

                    if (gatewayThermostatInfo.away) {
                        roomOnNum = roomOnNum + 1;
                    }
                    gatewaysList.add(gatewayThermostatInfo);
                }
            }

            // S4F gateways never get allOff. For example, S7F with three thermostat parts all off
            // gives boilerNum 3 equal to totalNum 3, so true. Adding one receiver part raises
            // totalNum to 4, so false.
            if (boilerNum == totalNum && totalNum != 0 && !prode.equals("S4F")) {
                gatewayInfo.allOff = true;
            } else {
                gatewayInfo.allOff = false;
            }
            // away follows the same rule: every part must be a counted row with away set, and an
            // S4F gateway always gets false.
            if (roomOnNum == totalNum && totalNum != 0 && !prode.equals("S4F")) {
                gatewayInfo.away = true;
            } else {
                gatewayInfo.away = false;
            }
        }
        // Both lists are attached even when nothing was parsed, so callers receive empty lists
        // rather than unassigned ones.
        gatewayInfo.gatewayThermostatInfos = gatewaysList;
        gatewayInfo.gatewayReciverInfos = receiverStatus;
        return gatewayInfo;
    }


    /**
     * Updates an existing row in place from a status whose fifth slash part is one dash-separated
     * entry, not a comma list. Only device type 6 changes anything, but five slash parts are
     * needed for any type because parts 1, 2 and 4 are read before the type test.
     */
    public static void fillThermostatInfo(String status, int deviceType, GatewayThermostatInfo gatewayThermostatInfo) {
        String[] strings = status.split("/");
        String stationmac = strings[1];
        String prode = strings[2];
        String status_all = strings[4];

        if (deviceType == 6) {
            String statuss[] = status_all.split("-");

            // Kind "1" needs at least sixteen fields. Field 11 is not read. Field 14 goes to
            // setHumidifier and field 15 to setDehumidifer.
            if (statuss[1].equals("1")) {
                gatewayThermostatInfo.thermostatId = statuss[0];
                gatewayThermostatInfo.thermostatType = statuss[1];
                gatewayThermostatInfo.power = statuss[2].equals("1") ? true : false;
                gatewayThermostatInfo.lockStatus = statuss[3].equals("1") ? true : false;
                gatewayThermostatInfo.runMode = statuss[4];
                gatewayThermostatInfo.coValue = statuss[5];
                gatewayThermostatInfo.vocValue = statuss[6];
                gatewayThermostatInfo.pmValue = statuss[7];
                gatewayThermostatInfo.isWarn = statuss[8].equals("1");
                gatewayThermostatInfo.online = statuss[9].equals("1") ? true : false;
                gatewayThermostatInfo.humidifierStatus = statuss[10];
                gatewayThermostatInfo.currentTemperature = statuss[12];
                gatewayThermostatInfo.curHumidifier = statuss[13];
                gatewayThermostatInfo.setDehumidifer = statuss[15];
                gatewayThermostatInfo.setHumidifier = statuss[14];
                gatewayThermostatInfo.itemType = 6;
            } else {
                // Other kinds need at least fourteen fields. Fields 0 to 8 match the layout used
                // in parseGatewayInfo, followed by the range in 9 and 10 and humidity values in 11
                // to 13. The unit is fixed at "0".
                gatewayThermostatInfo.thermostatId = statuss[0];
                gatewayThermostatInfo.thermostatType = statuss[1];
                gatewayThermostatInfo.power = statuss[2].equals("1") ? true : false;
                gatewayThermostatInfo.lockStatus = statuss[3].equals("1") ? true : false;
                gatewayThermostatInfo.runMode = statuss[4];
                gatewayThermostatInfo.away = statuss[5].equals("1") ? true : false;
                gatewayThermostatInfo.currentTemperature = statuss[6];
                gatewayThermostatInfo.targetTemperature = statuss[7];
                gatewayThermostatInfo.humidifierStatus = statuss[8];
                gatewayThermostatInfo.minTemperature = statuss[9];
                gatewayThermostatInfo.maxTemperature = statuss[10];
                gatewayThermostatInfo.curHumidifier = statuss[11];
                gatewayThermostatInfo.setDehumidifer = statuss[12];
                gatewayThermostatInfo.setHumidifier = statuss[13];
                gatewayThermostatInfo.unit = "0";
                gatewayThermostatInfo.itemType = 4;
            }

        }

    }


    /**
     * Converts a stored record into a thermostat model. Only records with company id 1038 are
     * converted; any other record returns a ThermostatInfo with none of its fields set by this
     * method. The record's status must be non-null, because split is called on it.
     */
    public static ThermostatInfo toThermostatInfo(DeviceRecord deviceInfo) {

        ThermostatInfo thermostatInfo = new ThermostatInfo();

        if (deviceInfo.companyId == 1038) {
            //device info
            thermostatInfo.companyId = deviceInfo.companyId;
            thermostatInfo.deviceId = deviceInfo.deviceId;
            thermostatInfo.deviceTitle = deviceInfo.deviceTitle;
            thermostatInfo.deviceType = deviceInfo.deviceType;
            thermostatInfo.online = deviceInfo.online == 1;
            thermostatInfo.status = deviceInfo.status;

            //view model
            thermostatInfo.itemType = 1;

            // control abd view model
            String[] statusArray = thermostatInfo.status.split(",");
            // Field 0 of the record status is not read. Fields 1 to 5 need more than five parts.
            // For example, a six-part status whose parts 1 to 5 are 1,22,24,0,0 gives power on,
            // current "22", target "24", unit "0" and not away.
            if (statusArray.length > 5) {
                //status
                thermostatInfo.power = statusArray[1].equals("1");  // on : off 1 : 0
                thermostatInfo.currentTemperature = statusArray[2];
                thermostatInfo.targetTemperature = statusArray[3];
                thermostatInfo.unit = statusArray[4];
                thermostatInfo.away = statusArray[5].equals("1");   //true means away
            }

            // Program, fan, run and system modes need more than nine parts.
            if (statusArray.length > 9) {
                thermostatInfo.isProgram = statusArray[6].equals("1");  //false means no program
                thermostatInfo.fanMode = statusArray[7];
                thermostatInfo.runMode = statusArray[8];
                thermostatInfo.systemMode = statusArray[9];
            }

            // Device types 2 and 5 replace power with a test of systemMode against "0", overriding
            // field 1. That relies on systemMode having been set, which happens only for statuses
            // with more than nine parts. Types not listed keep just the base fields.
            switch (thermostatInfo.deviceType) {
                case 2:
                    thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
                    break;
                case 5:
                    thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
                    // systemModeType is read only when the status has exactly eleven parts; longer
                    // statuses leave it unset.
                    if (statusArray.length == 11) {
                        thermostatInfo.systemModeType = statusArray[10];
                    }
                    break;
                case 6:
                    // Types 6 and 9 read the temperature range from fields 10 and 11 when there
                    // are at least twelve parts.
                    if (statusArray.length > 11) {
                        thermostatInfo.minTemperature = statusArray[10];
                        thermostatInfo.maxTemperature = statusArray[11];
                    }
                    break;
                case 8:
                    // Types 8 and 10 read the same range, and also systemModeType from field 12
                    // when there are at least thirteen parts.
                    if (statusArray.length > 11) {
                        if (statusArray.length > 12) {
                            thermostatInfo.systemModeType = statusArray[12];
                        }
                        thermostatInfo.minTemperature = statusArray[10];
                        thermostatInfo.maxTemperature = statusArray[11];
                    }
                    break;
                case 9:
                    if (statusArray.length > 11) {
                        thermostatInfo.minTemperature = statusArray[10];
                        thermostatInfo.maxTemperature = statusArray[11];
                    }
                    break;
                case 10:
                    if (statusArray.length > 11) {
                        if (statusArray.length > 12) {
                            thermostatInfo.systemModeType = statusArray[12];
                        }
                        thermostatInfo.minTemperature = statusArray[10];
                        thermostatInfo.maxTemperature = statusArray[11];
                    }
                    break;

            }

        }
        return thermostatInfo;
    }

    /**
     * Builds a thermostat model from a directly received string. Slash part 1 is the id and part 4
     * the comma status, read from index 0. That is one position lower than in toThermostatInfo,
     * whose record status has an extra leading part. The company id is fixed at 1038, the value
     * toThermostatInfo accepts, and the title comes from a string resource.
     */
    public static ThermostatInfo parseThermostatInfo(String status, int deviceType) {
        String[] strings = status.split("/");
        ThermostatInfo thermostatInfo = new ThermostatInfo();

        //device info
        thermostatInfo.companyId = 1038;
        thermostatInfo.deviceId = strings[1];
        thermostatInfo.deviceTitle = ResourceUtil.getString(R.string.direct_thermostat_title);
        thermostatInfo.deviceType = deviceType;
        thermostatInfo.online = true;
        thermostatInfo.status = strings[4];

        //view model
        thermostatInfo.itemType = 1;

        // control abd view model
        String[] statusArray = thermostatInfo.status.split(",");

        // Power, temperatures, unit and away need at least five parts, for example "1,21,23,0,0".
        if (statusArray.length >= 5) {
            //status
            thermostatInfo.power = statusArray[0].equals("1");  // on : off 1 : 0
            thermostatInfo.currentTemperature = statusArray[1];
            thermostatInfo.targetTemperature = statusArray[2];
            thermostatInfo.unit = statusArray[3];
            thermostatInfo.away = statusArray[4].equals("1");   //true means away
        }
        // The mode fields at positions 5 to 8 need at least nine parts.
        if (statusArray.length >= 9) {

            thermostatInfo.isProgram = statusArray[5].equals("1");  //false means no program
            thermostatInfo.fanMode = statusArray[6];
            thermostatInfo.runMode = statusArray[7];
            thermostatInfo.systemMode = statusArray[8];
        }

        // The switch uses the deviceType passed in, before the remapping below, so the
        // type-specific fields follow the caller's type.
        switch (deviceType) {
            case 2:
                thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
                break;
            case 5:
                thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
                // Type 5 reads systemModeType from field 9 only when the status has exactly ten
                // parts.
                if (statusArray.length == 10) {
                    thermostatInfo.systemModeType = statusArray[9];
                }
                break;
            case 6:
                // Types 6 and 9 read the range from fields 9 and 10 when there are at least eleven
                // parts.
                if (statusArray.length > 10) {
                    thermostatInfo.minTemperature = statusArray[9];
                    thermostatInfo.maxTemperature = statusArray[10];
                }
                break;
            case 8:
                // Types 8 and 10 read the range from fields 9 and 10 when there are at least
                // eleven parts, and systemModeType from field 11 when there are at least twelve.
                if (statusArray.length > 10) {
                    thermostatInfo.minTemperature = statusArray[9];
                    thermostatInfo.maxTemperature = statusArray[10];
                    if (statusArray.length > 11) {
                        thermostatInfo.systemModeType = statusArray[11];
                    }
                }
                break;
            case 9:
                if (statusArray.length > 10) {
                    thermostatInfo.minTemperature = statusArray[9];
                    thermostatInfo.maxTemperature = statusArray[10];
                }
                break;
            case 10:
                if (statusArray.length > 10) {
                    thermostatInfo.minTemperature = statusArray[9];
                    thermostatInfo.maxTemperature = statusArray[10];
                    if (statusArray.length > 11) {
                        thermostatInfo.systemModeType = statusArray[11];
                    }
                }
                break;

        }

        // device type 10038 is treated as type 1
        if (thermostatInfo.deviceType == Integer.parseInt("10038")) {
            thermostatInfo.deviceType = Integer.parseInt("1");
        }
        // short status strings are treated as type 1
        if (thermostatInfo.status != null && thermostatInfo.status.split(",").length <= 6) {
            // This runs after the switch and after the 10038 rule, so fields already read for the
            // original type stay set. For example, "1,21,23,0,0,1" has six parts and becomes type
            // 1 whatever type was passed, while a seven-part status keeps the passed type.
            thermostatInfo.deviceType = 1;

        }

        return thermostatInfo;
    }

}
