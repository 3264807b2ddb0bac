/*
 * Reaches a thermostat over its own hotspot instead of the cloud. The test joins the device's
 * Wi-Fi, taps tv_direct, checks that the control screen reports DIRECT_MODE and shows the device's
 * target temperature, then raises that target by one. It then waits for both the device's status
 * and the screen to agree on the new value. The sleeps before the tap and at the end keep the
 * login screen's two-second tap guard from dropping this tap or the next test's.
 */
package com.talvefen.saswell.all.ui.login;

import static com.talvefen.saswell.all.AppHost.click;
import static com.talvefen.saswell.all.AppHost.top;
import static com.talvefen.saswell.all.AppHost.view;
import static com.talvefen.saswell.all.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseControlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import manager.device.control.ControlManager;
import stubs.server.Device;

@RunWith(RobolectricTestRunner.class)
public class DirectConnectionTest {

    @Test
    public void connectsThroughTheHotspotAndSetsTheTemperature() throws Exception {
        final Activity a = AppHost.start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device device = AppHost.standIn().devices.find("103800000020"); // the stand-in's device on the direct link
        AppHost.joinWifi("Thermostat_0020");
        // the login screen ignores a tap within 2 s of the one before (WifiUtil.isClickIntervalPassed), any test's
        Thread.sleep(2100);
        click(a, "tv_direct");
        long tapped = System.currentTimeMillis();
        waitFor("the thermostat's screen", () -> top(a) instanceof BaseControlFragment);
        assertEquals(ControlManager.NetworkMode.DIRECT_MODE, ((BaseControlFragment) top(a)).getNetworkMode());
        // The expected value comes from the device's own status, not from the screen.
        String target = target(device);
        assertEquals(target, ((TextView) view(a, "tv_target_temperature")).getText().toString());

        click(a, "iv_temperature_add");
        // A target of "24" becomes "25". Integer.parseInt throws if the status holds a target with
        // a decimal part.
        String raised = String.valueOf(Integer.parseInt(target) + 1);
        waitFor("the device's new target", () -> raised.equals(target(device)));
        // The device and the screen update separately, so each one gets its own wait.
        waitFor("the screen's new target", () -> raised.equals(((TextView) view(a, "tv_target_temperature")).getText().toString()));
        Thread.sleep(Math.max(0, tapped + 2100 - System.currentTimeMillis())); // for the next test's log-in tap
    }

    /** The target temperature field of the device's status "/id/S00/1/power,current,target,...". */
    private static String target(Device device) {
        // For a status "/id/S00/1/1,22,24", splitting at "/" gives "", "id", "S00", "1",
        // "1,22,24"; element 4 split at "," gives "24" at index 2.
        return device.status().split("/")[4].split(",")[2];
    }
}
