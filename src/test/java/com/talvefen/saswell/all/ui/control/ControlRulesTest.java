package com.talvefen.saswell.all.ui.control;

import static com.talvefen.saswell.all.AppHost.waitFor;
import static com.talvefen.saswell.all.ui.control.Screens.click;
import static com.talvefen.saswell.all.ui.control.Screens.open;
import static com.talvefen.saswell.all.ui.control.Screens.popupItem;
import static com.talvefen.saswell.all.ui.control.Screens.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ThermostatInfo;

import app.device.convert.DeviceInfoConverter;
import stubs.server.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the control screens rest on: each model's status fields, and what happens when a command does not reach the device. */
@RunWith(RobolectricTestRunner.class)
public class ControlRulesTest {

    private static ThermostatInfo parse(String payload, int type) {
        // The type argument selects which model's field layout the converter applies to the
        // payload.
        return DeviceInfoConverter.parseThermostatInfo("/103800000099/S00/1/" + payload, type);
    }

    /** The pushed and direct form (the cloud record's is DeviceStatusParsingTest's). */
    @Test
    public void readsEachModelsStatusFields() {
        // Field order as in Screens.state: power 1, current 21, target 22, unit 0, away 1, program
        // 0, fan 2, run 1, system mode 1.
        ThermostatInfo normal = parse("1,21,22,0,1,0,2,1,1", 1);
        assertTrue(normal.power && normal.away);
        assertEquals("22", normal.targetTemperature);
        assertEquals("2", normal.fanMode);
        // Types 2 and 5 are off in system mode 0 whatever the power field says; type 5 takes its mode type from a tenth field.
        assertFalse(parse("1,21,22,0,0,0,1,1,0", 2).power);
        // System mode is 2 and the tenth field is 3, so power is true and systemModeType is "3".
        ThermostatInfo utk = parse("1,21,22,0,0,0,1,1,2,3", 5);
        assertTrue(utk.power);
        assertEquals("3", utk.systemModeType);
        // Type 8 carries its limits and then its mode type; type 9 has limits only in the two fields after the system mode.
        ThermostatInfo fch922 = parse("1,21.5,21.5,0,0,0,1,1,1,10,32,1", 8);
        assertEquals("10", fch922.minTemperature);
        assertEquals("1", fch922.systemModeType);
        // With only nine fields there is nothing after the system mode, so the type 9 limits stay
        // null.
        assertNull(parse("1,22,22,0,0,0,1,1,1", 9).minTemperature);
    }

    /** Sends while the device is offline: the cloud refuses each try, the screen resends three times and then shows a network error. */
    private static void offline(String id, int field, Runnable control) throws Exception {
        Device device = AppHost.standIn().devices.find(id);
        // The value is read while the device is still online, as the baseline for the final
        // comparison.
        String before = state(id, field);
        device.setOnline(false);
        try {
            control.run();
            String error = RuntimeEnvironment.getApplication().getString(R.string.network_error);
            waitFor("the network error", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The finally block restores the device even when the wait times out, so later tests
            // find it online.
            device.setOnline(true);
        }
        // An unchanged field shows that none of the resends reached the device.
        assertEquals(before, state(id, field));
    }

    @Test
    public void retriesAFanModeTheDeviceDidNotGetThenReportsANetworkError() throws Exception {
        // The screen is opened while the device is online; offline() switches it off only around
        // the fan change.
        Activity activity = open("103800000008");
        // Field 6 is the fan mode.
        offline("103800000008", 6, () -> {
            click(activity, "ll_fan_922_fch");
            popupItem(activity, "tv_fan_edit_low_922_fch");
        });
    }

    @Test
    public void retriesATargetTheDeviceDidNotGetThenReportsANetworkError() throws Exception {
        Activity activity = open("103800000001");
        // Field 2 is the target temperature.
        offline("103800000001", 2, () -> click(activity, "iv_temperature_add"));
    }
}
