/*
 * Adds a thermostat end to end against the StandIn server. sendRouterToTheDevice logs in, opens
 * the add flow while on the home router, switches to the device hotspot as if in the system
 * settings, and sends the router's name and password. One test expects the success panel, the
 * account bound on the StandIn device and a new row in the list; the other takes the device
 * offline and expects the failure panel with no account. Both restore the shared device in
 * finally, because StandIn lives for the whole JVM.
 */
package com.talvefen.saswell.all.ui.config;

import static com.talvefen.saswell.all.AppHost.click;
import static com.talvefen.saswell.all.AppHost.top;
import static com.talvefen.saswell.all.AppHost.view;
import static com.talvefen.saswell.all.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Device;
import stubs.server.Devices;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    private static final String NEW = "103800000010"; // the stand-in's thermostat waiting on its hotspot

    @Test
    public void addsAThermostatAndItAppearsInTheList() throws Exception {
        Devices devices = AppHost.standIn().devices;
        // Removed first so that no account from an earlier run in this JVM is found; the flow has
        // to bind it again.
        devices.remove(NEW);
        try {
            Activity a = sendRouterToTheDevice();
            waitFor("the device added", () -> view(a, "ll_connect_successful").getVisibility() == View.VISIBLE);
            // The account here is the one typed at login in AppHost.startLoggedIn.
            assertEquals("demo@example.com", devices.find(NEW).getAccount());
            click(a, "btn_enjoy");
            waitFor("the list with the new thermostat", () -> top(a) instanceof DeviceListFragment && row(a, d -> NEW.equals(d.deviceId)) != null);
            assertEquals("New thermostat", ((TextView) row(a, d -> NEW.equals(d.deviceId)).findViewById(R.id.tv_title)).getText().toString());
        } finally {
            // Removed again so that later tests start without it.
            devices.remove(NEW);
        }
    }

    /** A device that does not answer on its hotspot (off): five tries three seconds apart, then the failure panel. */
    @Test
    public void aDeviceThatDoesNotAnswerShowsTheFailure() throws Exception {
        Device device = AppHost.standIn().devices.find(NEW);
        // Offline, the device does not answer on its hotspot, so every try fails.
        device.setOnline(false);
        try {
            Activity a = sendRouterToTheDevice();
            // Allows up to 30 s of real time while the looper moves 100 ms per pass; the five
            // tries need 15 s of looper time.
            for (long end = System.currentTimeMillis() + 30000; view(a, "ll_connect_failed").getVisibility() != View.VISIBLE
                    && System.currentTimeMillis() < end; Thread.sleep(100)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(View.VISIBLE, view(a, "ll_connect_failed").getVisibility());
            // A failed add must leave the device without an account.
            assertEquals(null, device.getAccount());
        } finally {
            // Set back online for the tests that come after this one.
            device.setOnline(true);
        }
    }

    /** List's add action on the home router; in the Wi-Fi settings (the host's) the user joins the device's hotspot and comes back. */
    private static Activity sendRouterToTheDevice() throws Exception {
        Activity a = AppHost.startLoggedIn();
        // Both providers are switched on so the app sees location as enabled.
        shadowOf(a.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(a.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // On the router first, so the add screen takes its name as the network to send.
        AppHost.joinWifi("HomeNet");
        click(a, "iv_title_more");
        click(a, "btn_find_device");
        // Now on the device hotspot; the pause and resume play the return from the Wi-Fi settings.
        AppHost.joinWifi("Thermostat_0010");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        AppHost.idle();
        // After the return, the field still holds the router's name, not the hotspot's.
        assertEquals("HomeNet", ((TextView) view(a, "et_wifi_ssid")).getText().toString());
        AppHost.type(a, "et_wifi_password", "secret");
        click(a, "btn_config_wifi");
        return a;
    }

    /** The device list's row of the first entry that matches, scrolled into view; null when there is none. */
    static View row(Activity a, Predicate<DeviceInfo> which) {
        // getData is the adapter's list, whose indexes are the adapter positions used below.
        RecyclerView list = view(a, "rv_device_list");
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (which.test((DeviceInfo) rows.get(i))) {
                list.scrollToPosition(i);
                // The idle lets the list lay out and bind the row before its view holder is asked
                // for.
                AppHost.idle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }
}
