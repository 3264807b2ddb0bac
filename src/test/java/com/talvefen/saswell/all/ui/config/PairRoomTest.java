package com.talvefen.saswell.all.ui.config;

import static com.talvefen.saswell.all.AppHost.click;
import static com.talvefen.saswell.all.AppHost.top;
import static com.talvefen.saswell.all.AppHost.view;
import static com.talvefen.saswell.all.AppHost.waitFor;
import static com.talvefen.saswell.all.ui.config.AddDeviceTest.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Device;

@RunWith(RobolectricTestRunner.class)
public class PairRoomTest {

    @Test
    public void pairsARoomAndTheGatewayShowsIt() throws Exception {
        Activity a = AppHost.startLoggedIn();
        Device gateway = AppHost.standIn().devices.find("101500000003"); // a room in range (seed)
        // The snapshot is taken before pairing so the set difference below isolates the new room;
        // the finally block also uses it.
        Map<String, String> before = rooms(gateway);
        try {
            pair(a, gateway.id);
            waitFor("back on the list", () -> top(a) instanceof DeviceListFragment);
            Map<String, String> added = rooms(gateway);
            // Removing from keySet also removes those map entries, leaving only the ids pairing
            // added; before {a, b} and after {a, b, c} leave {c}.
            added.keySet().removeAll(before.keySet());
            assertEquals(1, added.size());
            String title = added.values().iterator().next();
            // Waits on the model behind a row (a GatewayThermostatInfo whose thermostatTitle
            // equals the cloud title), using the row lookup from AddDeviceTest.
            waitFor("the new room in the list", () -> row(a, d -> d instanceof GatewayThermostatInfo
                    && title.equals(((GatewayThermostatInfo) d).thermostatTitle)) != null);
            // Looks the row up again after the wait and checks that the name the row actually
            // shows matches the record's title, not only its model.
            assertEquals(title, ((TextView) row(a, d -> d instanceof GatewayThermostatInfo && title.equals(((GatewayThermostatInfo) d).thermostatTitle))
                    .findViewById(R.id.tv_thermostat_name)).getText().toString());
        } finally {
            // This runs even when an assertion fails, and it removes every room missing from the
            // snapshot, so a pairing that added more than one room is undone in full.
            for (String id : rooms(gateway).keySet()) {
                if (!before.containsKey(id)) gateway.apply("4D", id); // back out of the gateway, in range again
            }
        }
    }

    @Test
    public void aGatewayWithNothingInRangeAnswersNo() throws Exception {
        Activity a = AppHost.startLoggedIn();
        Device gateway = AppHost.standIn().devices.find("101500000001"); // nothing in range (seed)
        // Only the count is kept, since a refused pairing must add no entry at all.
        int rooms = rooms(gateway).size();
        pair(a, gateway.id);
        // The failure appears as the add button's text changing to the room_add_failed string, not
        // as a toast.
        waitFor("the failure", () -> a.getString(R.string.room_add_failed).equals(((TextView) view(a, "btn_add_thermostat")).getText().toString()));
        assertEquals(rooms, rooms(gateway).size());
    }

    /** The gateway's row: long press, add thermostat; then the pairing button and the dialog's confirm. */
    private static void pair(Activity a, String gatewayId) throws Exception {
        // The list fills only after login completes, so the wait comes first. The long press opens
        // the gateway's panel and its add item is clicked next. The idle() calls let each step's
        // UI work run before the next lookup.
        waitFor("the gateway's row", () -> row(a, d -> d instanceof GatewayInfo && gatewayId.equals(d.deviceId)) != null);
        row(a, d -> d instanceof GatewayInfo && gatewayId.equals(d.deviceId)).findViewById(R.id.ll_gateway_title).performLongClick();
        AppHost.idle();
        row(a, d -> d instanceof GatewayInfo && gatewayId.equals(d.deviceId)).findViewById(R.id.tv_add_thermostat).performClick();
        AppHost.idle();
        click(a, "btn_add_thermostat");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** The gateway's rooms in the cloud's record: id -> title. */
    private static Map<String, String> rooms(Device gateway) {
        Map<String, String> rooms = new HashMap<>();
        // String.valueOf turns a missing id or title into "null" instead of throwing; entries with
        // the same id collapse into one key.
        for (Object entry : (List<?>) gateway.cloudRecord().get("entries")) {
            rooms.put(String.valueOf(((Map<?, ?>) entry).get("id")), String.valueOf(((Map<?, ?>) entry).get("title")));
        }
        return rooms;
    }
}
