package com.talvefen.saswell.all.ui.devicelist;

import static com.talvefen.saswell.all.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceDragFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.rename.RenameFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.bind.BindManager;
import stubs.server.Device;
import stubs.server.Devices;

/** Jobs 5-8: the device list with live status, remove, rename, reorder and the receiver switch (devices only these tests change: 1038...12-14, gateway 1015...09; the Boiler receiver ends as it began). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // tall enough that every row of the list is laid out
public class DeviceListTest {
    private static final String BOILER = "101500000003", PLANT = "101500000007", ANNEX = "101500000009";

    @Test
    public void seededDevicesShowWithNamesAndTemperatures() throws Exception {
        // The clock lambda returns this one captured instant, so temperatures read from the record
        // match what the row drew; the finally block puts the live clock back even when an
        // assertion fails.
        long now = System.currentTimeMillis();
        Devices.clock = () -> now; // the rooms' temperatures hold still while the screen is compared with the devices
        try {
            Activity a = loggedIn();
            // The status is a comma-separated string; the assertions use field 2 as the current
            // temperature and field 3 as the target, each shown with a trailing degree sign.
            String[] cellar = ((String) record("103800000012").get("status")).split(",");
            View row = row(a, "Cellar");
            assertEquals(cellar[2] + "°", text(row, R.id.tv_current_temperature));
            assertEquals(cellar[3] + "°", text(row, R.id.tv_target_temperature));

            // a gateway with its receiver and rooms
            String[] receiver = ((String) record(BOILER).get("status")).split(",")[0].split("-"); // on-output-reachable
            // Reachability is checked first: a receiver status of "1-1-0" reads offline even
            // though its first field says on; only a reachable receiver shows on or off.
            int status = "0".equals(receiver[2]) ? R.string.reciver_offline : "1".equals(receiver[0]) ? R.string.reciver_on : R.string.reciver_off;
            // Offset 1 is the receiver, so the rooms start at offset 2.
            assertEquals(a.getString(status), text(after(a, BOILER, 1), R.id.tv_reciver_status));
            List<Map<String, Object>> rooms = entries(BOILER);
            // Room i of the record must sit at offset 2 + i, so a room order on screen that
            // differs from the record fails here.
            for (int i = 0; i < rooms.size(); i++) {
                assertEquals(rooms.get(i).get("title"), text(after(a, BOILER, 2 + i), R.id.tv_thermostat_name));
                assertEquals(rooms.get(i).get("currentTemperature") + "°", text(after(a, BOILER, 2 + i), R.id.tv_current_temperature));
                assertEquals(rooms.get(i).get("targetTemperature") + "°", text(after(a, BOILER, 2 + i), R.id.tv_target_temperature));
            }

            // fan unit, room, heat pump and mixing board of the plant room
            List<Map<String, Object>> plant = entries(PLANT);
            // Entries 0 to 3 of the plant room are the fan unit, room, heat pump and mixing board,
            // and each is drawn at offset index + 1.
            assertEquals(plant.get(0).get("coValue"), text(after(a, PLANT, 1), R.id.ventilator_co_value));
            assertEquals(plant.get(1).get("title"), text(after(a, PLANT, 2), R.id.tv_thermostat_name));
            String mode = (String) plant.get(2).get("systemMode");
            // Mode "0" means off, "1" means heat, and any other value means cool.
            int icon = "0".equals(mode) ? R.drawable.mode_off : "1".equals(mode) ? R.drawable.mode_heat : R.drawable.mode_cool;
            ImageView pump = after(a, PLANT, 3).findViewById(R.id.iv_heat_pump_mode);
            // The ImageView's drawable is compared by the resource id it was created from, not by
            // its pixels.
            assertEquals(icon, shadowOf(pump.getDrawable()).getCreatedFromResId());
            assertEquals(plant.get(3).get("targetTemperature") + "°", text(after(a, PLANT, 4), R.id.tv_mix_water_thermostat_temp));
        } finally {
            Devices.clock = System::currentTimeMillis;
        }
    }

    @Test
    public void aStatusChangeOnTheDeviceShowsInItsRow() throws Exception {
        Activity a = loggedIn();
        // The device change below reaches the row only through a push, so it is made once the push
        // status reads 1.
        waitFor("the push service connected and subscribed", () -> BindManager.getInstance().getPushStatus() == 1);
        Device cellar = standIn().devices.find("103800000012");
        String before = text(row(a, "Cellar"), R.id.tv_target_temperature);
        // "25°" leads to "24", and any other value leads to "25", so the new target always differs
        // from the one shown.
        String target = before.equals("25°") ? "24" : "25"; // a type 1 thermostat works in whole degrees
        cellar.apply("02", target); // set on the device itself: the app hears of it only through the push
        // The row must still show the old value, which proves that the later update came from the
        // publish.
        assertEquals(before, text(row(a, "Cellar"), R.id.tv_target_temperature));
        standIn().publish(cellar.id);
        waitFor("the pushed status in the row", () -> (target + "°").equals(text(row(a, "Cellar"), R.id.tv_target_temperature)));
    }

    @Test
    public void removesAThermostatARoomAndAReceiver() throws Exception {
        Activity a = loggedIn();
        panel(a, "Attic", R.id.tv_remove_thermostat);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor("the thermostat gone", () -> row(a, "Attic") == null);
        assertNull(standIn().devices.find("103800000013").getAccount());

        row(a, "Den").performLongClick(); // room menu: rename / remove
        // On the room menu, the negative button picks remove; the second dialog's positive button
        // confirms it.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor("the room gone", () -> row(a, "Den") == null);
        assertTrue(entries(ANNEX).stream().noneMatch(room -> "Den".equals(room.get("title"))));

        // The check that follows only means something if offset 1 is the receiver before it goes
        // away.
        assertEquals(R.id.ll_reciver, after(a, ANNEX, 1).getId());
        after(a, ANNEX, 1).performLongClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor("the receiver gone", () -> after(a, ANNEX, 1).getId() != R.id.ll_reciver);
        // With its only receiver removed, the gateway's groups list is empty.
        assertTrue(((List<?>) record(ANNEX).get("groups")).isEmpty());
    }

    @Test
    public void switchesTheBoilerReceiverOffAndOnAgain() throws Exception {
        Activity a = loggedIn();
        // Each click toggles the receiver. The first pass expects off, so this assumes the
        // receiver starts on, and the second pass leaves it on again.
        for (String on : new String[] {"0", "1"}) {
            after(a, BOILER, 1).findViewById(R.id.tv_reciver_status).performClick();
            // The receiver's status starts with its on flag and a "-", so "0-" means off.
            waitFor("the receiver switched", () -> ((String) record(BOILER).get("status")).startsWith(on + "-"));
            String label = a.getString("1".equals(on) ? R.string.reciver_on : R.string.reciver_off);
            waitFor("the row reads " + label, () -> label.equals(text(after(a, BOILER, 1), R.id.tv_reciver_status)));
        }
    }

    @Test
    public void renamesAThermostatARoomAndAGateway() throws Exception {
        Activity a = loggedIn();
        panel(a, "Porch", R.id.tv_rename_thermostat);
        rename(a, "Front porch");
        assertEquals("Front porch", standIn().devices.find("103800000014").getTitle());

        // The saved order is a file named by the account under external storage, one {"name":...}
        // entry per line, each line ending in CRLF.
        File order = new File(Environment.getExternalStorageDirectory(), "demo@example.com/drag.txt");
        order.getParentFile().mkdirs();
        // a saved order that also names a room whose name begins with the old one
        Files.write(order.toPath(), "{\"name\":\"Loft\"},\r\n{\"name\":\"Loft attic\"},\r\n".getBytes("UTF-8"));
        // On the room menu, the positive button picks rename.
        row(a, "Loft").performLongClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        rename(a, "Loft room");
        String saved = new String(Files.readAllBytes(order.toPath()), "UTF-8");
        // A prefix replace would have turned "Loft attic" into "Loft room attic", so this proves
        // that only the exact entry was rewritten.
        assertTrue(saved, saved.contains("{\"name\":\"Loft room\"}") && saved.contains("{\"name\":\"Loft attic\"}"));

        View gateway = row(a, "Annex");
        // A long press on the title area opens the gateway's panel, which holds its rename action.
        gateway.findViewById(R.id.ll_gateway_title).performLongClick();
        gateway.findViewById(R.id.tv_rename_gateway).performClick();
        rename(a, "Annex house");
        assertEquals("Annex house", standIn().devices.find(ANNEX).getTitle());
    }

    @Test
    public void aRoomKeepsItsNameWhenTheNewOneIsTakenOrTooLong() throws Exception {
        Activity a = loggedIn();
        List<Map<String, Object>> rooms = entries(BOILER);
        after(a, BOILER, 2).performLongClick(); // its first room, after the receiver
        confirm(DialogInterface.BUTTON_POSITIVE);
        // "Thirteen char" has 13 characters. Each refused name must raise its own toast and leave
        // the rename page on top.
        String[][] refused = {{(String) rooms.get(1).get("title"), a.getString(R.string.rename_failed_name_duplicate)},
                {"Thirteen char", a.getString(R.string.new_name_too_long)}};
        for (String[] name : refused) {
            type(a, "et_rename", name[0]);
            click(a, "btn_rename");
            assertEquals(name[1], ShadowToast.getTextOfLatestToast());
            assertTrue(top(a) instanceof RenameFragment);
        }
        assertEquals(rooms.get(0).get("title"), entries(BOILER).get(0).get("title"));
    }

    @Test
    public void reordersOnTheDragPage() throws Exception {
        Activity a = loggedIn();
        // The group management action on a thermostat's panel opens the drag page.
        panel(a, "Cellar", R.id.tv_group_management);
        assertTrue(top(a) instanceof DeviceDragFragment);
        List<String> names = dragNames(a);

        RecyclerView list = view(a, "recycler");
        View handle = list.getChildAt(0).findViewById(R.id.drag_image);
        int[] at = new int[2], listAt = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // Events sent to the list use the list's own coordinates, so the handle's window position
        // minus the list's gives the centre of the first row's drag handle.
        float x = at[0] - listAt[0] + handle.getWidth() / 2f, y = at[1] - listAt[1] + handle.getHeight() / 2f;
        int h = list.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six moves of a quarter row each, 20 ms apart, carry the handle 1.5 rows down; the up
        // event ends at that same point.
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + h * 0.25f * i, 0));
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + h * 1.5f, 0));
        idle();
        // The expected order has the first two names swapped, so [A, B, C] becomes [B, A, C].
        names.add(1, names.remove(0));
        assertEquals(names, dragNames(a));
        File order = new File(Environment.getExternalStorageDirectory(), "demo@example.com/drag.txt");
        // The file's first two entries must follow the new order, in the same format used in the
        // rename test.
        waitFor("the order file", () -> order.exists() && new String(Files.readAllBytes(order.toPath()), "UTF-8")
                .startsWith("{\"name\":\"" + names.get(0) + "\"},\r\n{\"name\":\"" + names.get(1) + "\"},"));

        click(a, "iv_title_back");
        assertTrue(top(a) instanceof DeviceListFragment);
        // Back on the list, both rooms must be shown, with the moved room below the other.
        waitFor("the rooms in the new order", () -> row(a, names.get(1)) != null
                && rows(a).indexOf(row(a, names.get(0))) < rows(a).indexOf(row(a, names.get(1))));
        // The order saved from the thermostat's drag page must also show when the drag page is
        // opened from a gateway's panel.
        View gateway = after(a, ANNEX, 0);
        gateway.findViewById(R.id.ll_gateway_title).performLongClick();
        gateway.findViewById(R.id.tv_group_management).performClick();
        idle();
        assertEquals(names, dragNames(a));
    }

    // ---- the list as the screen shows it ----

    private static Activity loggedIn() throws Exception {
        Activity a = AppHost.startLoggedIn();
        // The Cellar row appearing is taken as the sign that the list has loaded.
        waitFor("the list", () -> row(a, "Cellar") != null);
        return a;
    }

    private static List<View> rows(Activity a) {
        // Only laid-out children are read, which is why the class asks for a tall screen.
        RecyclerView list = view(a, "rv_device_list");
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The row showing this text (a device, gateway or room name). */
    private static View row(Activity a, String text) {
        for (View row : rows(a)) {
            // The first row that matches, top to bottom, wins.
            if (shows(row, text)) return row;
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        // Only a shown TextView counts, so text inside hidden views does not match; child views
        // are searched depth first.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The n-th row after a gateway's row (0: the gateway's own). */
    private static View after(Activity a, String gatewayId, int n) throws Exception {
        List<View> rows = rows(a);
        // The row index of the gateway's current title is offset by n.
        return rows.get(rows.indexOf(row(a, standIn().devices.find(gatewayId).getTitle())) + n);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> record(String id) throws Exception {
        return standIn().devices.find(id).cloudRecord();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> entries(String gatewayId) throws Exception {
        // The "entries" value is cast to a list of maps, one map per sub-device.
        return (List<Map<String, Object>>) record(gatewayId).get("entries");
    }

    /** Long-presses a thermostat row and clicks an action of its panel. */
    private static void panel(Activity a, String name, int action) {
        View row = row(a, name);
        // The long press goes to the row's house view, not to the row itself.
        row.findViewById(R.id.house).performLongClick();
        row.findViewById(action).performClick();
        idle();
    }

    private static void confirm(int button) {
        // Idling first lets the dialog appear. getLatestDialog is the most recent dialog, so each
        // confirm acts on the dialog just opened.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static void rename(Activity a, String name) throws Exception {
        assertTrue(top(a) instanceof RenameFragment);
        type(a, "et_rename", name);
        click(a, "btn_rename");
        // Success needs both the list back on top and the new name shown in a row.
        waitFor("the new name in the list", () -> top(a) instanceof DeviceListFragment && row(a, name) != null);
    }

    private static List<String> dragNames(Activity a) {
        RecyclerView list = view(a, "recycler");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.drag_item));
        return names;
    }
}
