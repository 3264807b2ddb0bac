/*
 * Checks DeviceInfoConverter on the ventilation and plant room gateway lines, and on single
 * sub-device answers filled into a GatewayThermostatInfo. It also checks ModuleUtil on the "SA2"
 * and "SA3" factory parameter answers. A status line is "/id/code/1/payload", with comma entries
 * of dash fields. A parameter answer gives a sub-device id and then code-value pairs.
 */
package com.talvefen.saswell.all.ui.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.convert.DeviceInfoConverter;
import entity.DeviceItem;
import entity.ModuleItem;
import util.ModuleUtil;

/** The gateway and sub-device status the gateway screens rest on, and the factory parameters' answers. */
@RunWith(RobolectricTestRunner.class)
public class GatewayStatusParsingTest {

    @Test
    public void ventilationStatusAddsFlaggedSensorsAndKeepsTheRoomsHumidity() {
        List<GatewayThermostatInfo> rows = DeviceInfoConverter.parseGatewayInfo(
                "/101500000006/S7F/1/19-1-1-0-2-800-210-36-1-1-1-0-0-1-0-0-0-0,1-2-0-1-2-1-21.6-22.0-1", 6).gatewayThermostatInfos;
        assertEquals("22", rows.get(0).thermostatId); // the flag at field 13 is sensor 22
        assertEquals("19", rows.get(1).thermostatId);
        assertTrue(rows.get(1).isWarn);
        assertEquals(4, rows.get(2).itemType);
        // In this ventilation room entry the target is index 7, "22.0" (index 6 holds 21.6), and
        // the humidity mode is the last field, index 8.
        assertEquals("22.0", rows.get(2).targetTemperature);
        assertEquals("1", rows.get(2).humidifierStatus);
    }

    @Test
    public void plantRoomStatusTellsItsFourKindsApartAndHasNoReceivers() {
        GatewayInfo info = DeviceInfoConverter.parseGatewayInfo("/101500000007/S7F/1/1-1-1-3-1-800-210-36-0-1-1,"
                + "2-2-1-43-1-1-0-21.9-22.0-10-32,3-3-2-1,4-4-1-1-1-0-17.6-18.0-26.0-22.0-18", 7);
        assertTrue(info.gatewayReciverInfos.isEmpty());
        // Field 1 of each entry, 1 to 4, yields item types 6, 4, 7 and 8.
        int[] itemTypes = {6, 4, 7, 8};
        for (int i = 0; i < 4; i++) {
            assertEquals(itemTypes[i], info.gatewayThermostatInfos.get(i).itemType);
        }
        // Fan mode is index 3 of the first entry, run mode index 2 of the heat pump entry, and the
        // out water temperature index 8 of the fourth entry.
        assertEquals("3", info.gatewayThermostatInfos.get(0).fanMode);
        assertEquals("2", info.gatewayThermostatInfos.get(2).runMode);
        assertEquals("26.0", info.gatewayThermostatInfos.get(3).outWaterTemp);
    }

    @Test
    public void subDeviceStatusPutsTheHumiditySetPointsInPlaceForEachKind() {
        GatewayThermostatInfo ventilator = new GatewayThermostatInfo(), room = new GatewayThermostatInfo();
        DeviceInfoConverter.fillThermostatInfo("/101500000006/S4F/1/19-1-1-0-1-800-210-36-1-1-0-0-20.8-43-45-60", 6, ventilator);
        DeviceInfoConverter.fillThermostatInfo("/101500000006/S4F/1/1-2-1-0-1-0-21.5-22.0-0-10-32-43-60-45", 6, room);
        // The ventilator holds its humidify and dehumidify set points at indices 14 and 15. The
        // room holds them the other way round, dehumidify at 12 and humidify at 13, with its
        // maximum at index 10.
        assertEquals("45", ventilator.setHumidifier);
        assertEquals("60", ventilator.setDehumidifer);
        assertEquals("45", room.setHumidifier);
        assertEquals("60", room.setDehumidifer);
        assertEquals("32", room.maxTemperature);
    }

    @Test
    public void factoryParametersLandOnTheirRowsByCodeAndUnitsOnlyFromTheirOwnAnswer() {
        List<ModuleItem> modules = ModuleUtil.buildModules(1, "0");
        // Module 2 is tied to sub-device 19, so only answers naming 19 can fill it.
        modules.get(2).thermostatId = "19";
        ModuleUtil.updateStates(modules, "/101500000006/SA2/1/19,61-3,60-1,62-80,64-2", "101500000006");
        DeviceItem maxFan = modules.get(1).getDeviceItems().get(0), supply = modules.get(2).getDeviceItems().get(0);
        assertEquals("3", modules.get(0).getDeviceItems().get(1).getValue());
        assertNull(maxFan.getCode()); // read-only without the factory permission, and still shown
        assertEquals("80", maxFan.getValue());
        // The SA2 answer carries 64-2, yet module 2 stays "--": it takes code 64 only from an SA3
        // answer.
        assertEquals("--", supply.getValue());
        // An SA3 answer for sub-device 20 leaves module 2 untouched.
        ModuleUtil.updateStates(modules, "/101500000006/SA3/1/20,64-1", "101500000006");
        assertEquals("--", supply.getValue());
        ModuleUtil.updateStates(modules, "/101500000006/SA3/1/19,64-1,65-3", "101500000006");
        assertEquals("1", supply.getValue());
    }
}
