/*
 * Checks how DeviceInfoConverter turns device status into the models the device list shows, under
 * Robolectric. Cloud records are built by record() and go through toThermostatInfo and
 * toGatewayInfo. Direct-link lines of the form "/id/code/1/payload" go through parseThermostatInfo
 * and parseGatewayInfo, with the device type passed separately. A thermostat status is one comma
 * list of fields. A gateway status is comma-separated entries, each made of dash-separated fields.
 * The tests pin the field positions for each type and the rules that override a raw field: system
 * mode 0, the answer code, the gateway type and an offline record.
 */
package com.talvefen.saswell.all.ui.devicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.convert.DeviceInfoConverter;
import data.DeviceEntry;
import data.DeviceRecord;
import entity.DeviceGroup;

/** The rules the device list reads statuses by (DeviceInfoConverter): cloud records and direct status lines. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatusParsingTest {

    @Test
    public void thermostatStatusFieldsByTypeInTheCloudRecordAndOnTheDirectLink() {
        // Counting from 0, field 0 is skipped. Power is field 1, current and target temperature
        // are fields 2 and 3, and system mode is the last field, 9, here "3".
        ThermostatInfo t = DeviceInfoConverter.toThermostatInfo(record(1038, 1, "0,1,20.5,21.0,0,1,0,1,1,3"));
        assertTrue(t.power);
        assertTrue(t.away);
        assertEquals(Arrays.asList("20.5", "21.0", "1", "3"), Arrays.asList(t.currentTemperature, t.targetTemperature, t.runMode, t.systemMode));
        // types 2 and 5 are off in system mode 0, whatever the power field says
        assertFalse(DeviceInfoConverter.toThermostatInfo(record(1038, 2, "0,1,20.5,21.0,0,0,0,1,1,0")).power);
        // type 5 has its system type in an 11th field; type 8 its range, then its system type
        assertEquals("3", DeviceInfoConverter.toThermostatInfo(record(1038, 5, "0,1,21.0,22,0,0,1,1,1,2,3")).systemModeType);
        // Type 8 has thirteen fields: minimum and maximum at indices 10 and 11, and the system
        // type at index 12.
        ThermostatInfo t8 = DeviceInfoConverter.toThermostatInfo(record(1038, 8, "0,1,20.0,21.5,0,0,1,1,1,1,10,32,2"));
        assertEquals(Arrays.asList("10", "32", "2"), Arrays.asList(t8.minTemperature, t8.maxTemperature, t8.systemModeType));

        // the direct line has no leading field; a short status is read as a type 1 thermostat
        ThermostatInfo d = DeviceInfoConverter.parseThermostatInfo("/103800000006/S00/1/1,22.5,24.0,0,0,0,1,1,1,5,35", 6);
        // The id is the segment after the first slash and the payload is what follows the last
        // slash. With no leading field, power is index 0 and the temperatures are indices 1 and 2.
        // In this 11-field payload, indices 9 and 10 give the range 5 to 35.
        assertEquals(Arrays.asList("103800000006", "22.5", "24.0", "5", "35"),
                Arrays.asList(d.deviceId, d.currentTemperature, d.targetTemperature, d.minTemperature, d.maxTemperature));
        assertEquals(6, d.deviceType);
        // This payload has only five fields, so type 1 replaces the 6 passed in.
        assertEquals(1, DeviceInfoConverter.parseThermostatInfo("/103800000006/S00/1/1,22.5,24.0,0,1", 6).deviceType);
    }

    @Test
    public void gatewayStatusLineSplitsReceiversFromRooms() {
        // Each comma entry is split on dashes. The three-field "1-0-1" becomes a receiver whose 0
        // middle field leaves its output off, and the eleven-field entries become rooms.
        GatewayInfo g = DeviceInfoConverter.parseGatewayInfo(
                "/101500000003/S7F/1/1-0-1,1-1-0-0-1-0-21.5-20.5-5-35-4,2-1-0-1-0-0-20.0-19.0-5-35-4", 3);
        GatewayReciverInfo receiver = g.gatewayReciverInfos.get(0);
        assertEquals(1, g.gatewayReciverInfos.size());
        assertTrue(receiver.reciverOnline && !receiver.reciverOutput && receiver.reciverPower);
        GatewayThermostatInfo room1 = g.gatewayThermostatInfos.get(0), room2 = g.gatewayThermostatInfos.get(1);
        assertEquals(2, g.gatewayThermostatInfos.size());
        // In a room entry, the first field gives the title "room1", index 6 the target, index 7
        // the current temperature and the last field the part number. Index 4 is power, so room2
        // is off, and index 3 is room2's low power warning.
        assertEquals(Arrays.asList("room1", "21.5", "20.5", "4"),
                Arrays.asList(room1.thermostatTitle, room1.targetTemperature, room1.currentTemperature, room1.partNum));
        assertTrue(room1.online && room1.power && !room2.power);
        assertEquals("1", room2.lowPowerWarning);
        assertFalse(g.allOff);

        // every part an off room that is away: the gateway is all off and away; one sub-device's answer (S4F) never is
        String rooms = "1-1-0-0-0-1-21.0-20.5-5-35-6,2-1-0-0-0-1-19.0-18.5-5-35-6";
        GatewayInfo all = DeviceInfoConverter.parseGatewayInfo("/101500000001/S7F/1/" + rooms, 1);
        assertTrue(all.allOff && all.away);
        GatewayInfo one = DeviceInfoConverter.parseGatewayInfo("/101500000001/S4F/1/" + rooms, 1);
        assertFalse(one.allOff || one.away);

        // type 7 has no receivers: its short heat pump part is a sub-device
        GatewayInfo plant = DeviceInfoConverter.parseGatewayInfo("/101500000007/S7F/1/3-3-1-1,4-4-1-1-1-1-20.0-18.0-26.0-22.0-50", 7);
        assertTrue(plant.gatewayReciverInfos.isEmpty());
        GatewayThermostatInfo pump = plant.gatewayThermostatInfos.get(0), mix = plant.gatewayThermostatInfos.get(1);
        assertEquals(7, pump.itemType);
        assertEquals("1", pump.runMode);
        assertEquals(8, mix.itemType);
        assertEquals(Arrays.asList("18.0", "26.0", "22.0", "50"), Arrays.asList(mix.targetTemperature, mix.outWaterTemp, mix.inWaterTemp, mix.valveValue));
    }

    @Test
    public void gatewayCloudRecordTakesOnlineAndAwayFromTheGatewayAndItsRooms() {
        DeviceEntry room = new DeviceEntry();
        room.id = "1";
        room.type = "2";
        room.title = "Den";
        room.online = true;
        room.away = true;
        room.targetTemperature = "20.0";
        // The title and target come from the DeviceEntry, not from the status's room1. The part
        // number reads 4 even though the status's last field is 6.
        DeviceRecord r = record(1015, 3, "1-1-1," + "1-1-0-0-1-1-20.0-19.0-5-35-6");
        r.groups = Collections.singletonList(new DeviceGroup());
        r.entries = Collections.singletonList(room);

        GatewayInfo g = DeviceInfoConverter.toGatewayInfo(r);
        GatewayReciverInfo receiver = g.gatewayReciverInfos.get(0);
        assertTrue(receiver.reciverOnline && receiver.reciverOutput && receiver.reciverPower);
        GatewayThermostatInfo den = g.gatewayThermostatInfos.get(0);
        assertEquals(Arrays.asList("Den", "20.0", "4"), Arrays.asList(den.thermostatTitle, den.targetTemperature, den.partNum));
        assertEquals(4, den.itemType);
        assertTrue(den.online);
        assertFalse("a type 3 gateway is never away", g.away);
        r.deviceType = 1;
        assertTrue("other gateways are away when every room is", DeviceInfoConverter.toGatewayInfo(r).away);

        // offline, every receiver and room shows offline whatever the status says
        r.deviceType = 3;
        // With online set to 0, the receiver and the room are forced offline and the receiver's
        // power reads off, even though the status says 1-1-1.
        r.online = 0;
        g = DeviceInfoConverter.toGatewayInfo(r);
        assertFalse(g.gatewayReciverInfos.get(0).reciverOnline || g.gatewayReciverInfos.get(0).reciverPower);
        assertFalse(g.gatewayThermostatInfos.get(0).online);
    }

    /**
     * The id is the company id followed by "00000001", so 1038 gives "103800000001". Every record
     * starts online.
     */
    private static DeviceRecord record(int companyId, int type, String status) {
        DeviceRecord r = new DeviceRecord();
        r.companyId = companyId;
        r.deviceId = companyId + "00000001";
        r.deviceType = type;
        r.online = 1;
        r.status = status;
        return r;
    }
}
