package com.talvefen.saswell.all.ui.devicelist;

import static com.talvefen.saswell.all.AppHost.click;
import static com.talvefen.saswell.all.AppHost.idle;
import static com.talvefen.saswell.all.AppHost.standIn;
import static com.talvefen.saswell.all.AppHost.top;
import static com.talvefen.saswell.all.AppHost.type;
import static com.talvefen.saswell.all.AppHost.view;
import static com.talvefen.saswell.all.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import app.bind.BindManager;
import stubs.server.Device;
import stubs.server.Devices;

/** Jobs 5-8: the device list with live status, remove, rename and reorder (devices only these tests change: 1038...12-14, gateway 1015...09). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp") // tall enough that every row of the list is laid out
public class DeviceListTest {

    @Test
    public void seededDevicesShowWithNamesAndTemperatures() throws Exception {
        long now = System.currentTimeMillis();
        Devices.clock = () -> now; // the rooms' temperatures hold still while the screen is compared with the devices
        try {
            Activity a = loggedIn();
            String[] cellar = ((String) record("103800000012").get("status")).split(",");
            View row = row(a, "Cellar");
            assertEquals(cellar[2] + "°", text(row, R.id.tv_current_temperature));
            assertEquals(cellar[3] + "°", text(row, R.id.tv_target_temperature));

            // a gateway with its receiver and rooms
            List<View> rows = rows(a);
            int g = rows.indexOf(row(a, standIn().devices.find("101500000003").getTitle()));
            String[] receiver = ((String) record("101500000003").get("status")).split(",")[0].split("-"); // online-output-power
            int status = "0".equals(receiver[2]) ? R.string.reciver_offline : "1".equals(receiver[0]) ? R.string.reciver_on : R.string.reciver_off;
            assertEquals(a.getString(status), text(rows.get(g + 1), R.id.tv_reciver_status));
            List<Map<String, Object>> rooms = entries("101500000003");
            for (int i = 0; i < rooms.size(); i++) {
                assertEquals(rooms.get(i).get("title"), text(rows.get(g + 2 + i), R.id.tv_thermostat_name));
                assertEquals(rooms.get(i).get("currentTemperature") + "°", text(rows.get(g + 2 + i), R.id.tv_current_temperature));
                assertEquals(rooms.get(i).get("targetTemperature") + "°", text(rows.get(g + 2 + i), R.id.tv_target_temperature));
            }

            // fan unit, room, heat pump and mixing board of the plant room
            List<Map<String, Object>> plant = entries("101500000007");
            g = rows.indexOf(row(a, standIn().devices.find("101500000007").getTitle()));
            assertEquals(plant.get(0).get("coValue"), text(rows.get(g + 1), R.id.ventilator_co_value));
            assertEquals(plant.get(1).get("title"), text(rows.get(g + 2), R.id.tv_thermostat_name));
            String mode = (String) plant.get(2).get("systemMode");
            int icon = "0".equals(mode) ? R.drawable.mode_off : "1".equals(mode) ? R.drawable.mode_heat : R.drawable.mode_cool;
            ImageView pump = rows.get(g + 3).findViewById(R.id.iv_heat_pump_mode);
            assertEquals(icon, shadowOf(pump.getDrawable()).getCreatedFromResId());
            assertEquals(plant.get(3).get("targetTemperature") + "°", text(rows.get(g + 4), R.id.tv_mix_water_thermostat_temp));
        } finally {
            Devices.clock = System::currentTimeMillis;
        }
    }

    @Test
    public void aStatusChangeOnTheDeviceShowsInItsRow() throws Exception {
        Activity a = loggedIn();
        assertEquals("push service connected and subscribed", 1, BindManager.getInstance().getPushStatus());
        Device cellar = standIn().devices.find("103800000012");
        String before = text(row(a, "Cellar"), R.id.tv_target_temperature);
        String target = before.equals("25.5°") ? "24.5" : "25.5";
        cellar.apply("02", target); // set on the device itself: the app hears of it only through the push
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
        confirm(DialogInterface.BUTTON_NEGATIVE);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor("the room gone", () -> row(a, "Den") == null);
        assertTrue(entries("101500000009").stream().noneMatch(room -> "Den".equals(room.get("title"))));

        View receiver = rows(a).get(rows(a).indexOf(row(a, standIn().devices.find("101500000009").getTitle())) + 1);
        assertEquals(R.id.ll_reciver, receiver.getId());
        receiver.performLongClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor("the receiver gone", () -> rows(a).get(rows(a).indexOf(row(a, standIn().devices.find("101500000009").getTitle())) + 1).getId() != R.id.ll_reciver);
        assertTrue(((List<?>) record("101500000009").get("groups")).isEmpty());
    }

    @Test
    public void renamesAThermostatARoomAndAGateway() throws Exception {
        Activity a = loggedIn();
        panel(a, "Porch", R.id.tv_rename_thermostat);
        rename(a, "Front porch");
        assertEquals("Front porch", standIn().devices.find("103800000014").getTitle());

        row(a, "Loft").performLongClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        rename(a, "Loft room");

        View gateway = row(a, "Annex");
        gateway.findViewById(R.id.ll_gateway_title).performLongClick();
        gateway.findViewById(R.id.tv_rename_gateway).performClick();
        rename(a, "Annex house");
        assertEquals("Annex house", standIn().devices.find("101500000009").getTitle());
    }

    @Test
    public void reordersOnTheDragPage() throws Exception {
        Activity a = loggedIn();
        panel(a, "Cellar", R.id.tv_group_management);
        assertTrue(top(a) instanceof DeviceDragFragment);
        List<String> names = dragNames(a);

        RecyclerView list = view(a, "recycler");
        View handle = list.getChildAt(0).findViewById(R.id.drag_image);
        int[] at = new int[2], listAt = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + handle.getWidth() / 2f, y = at[1] - listAt[1] + handle.getHeight() / 2f;
        int h = list.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + h * 0.25f * i, 0));
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + h * 1.5f, 0));
        idle();
        names.add(1, names.remove(0));
        assertEquals(names, dragNames(a));
        File order = new File(Environment.getExternalStorageDirectory(), "demo@example.com/drag.txt");
        waitFor("the order file", () -> order.exists() && new String(Files.readAllBytes(order.toPath()), "UTF-8")
                .startsWith("{\"name\":\"" + names.get(0) + "\"},\r\n{\"name\":\"" + names.get(1) + "\"},"));

        click(a, "iv_title_back");
        assertTrue(top(a) instanceof DeviceListFragment);
        View gateway = row(a, standIn().devices.find("101500000009").getTitle());
        gateway.findViewById(R.id.ll_gateway_title).performLongClick();
        gateway.findViewById(R.id.tv_group_management).performClick();
        idle();
        assertEquals(names, dragNames(a));
    }

    // ---- the list as the screen shows it ----

    private static Activity loggedIn() throws Exception {
        Activity a = AppHost.startLoggedIn();
        waitFor("the list", () -> row(a, "Cellar") != null);
        return a;
    }

    private static List<View> rows(Activity a) {
        RecyclerView list = view(a, "rv_device_list");
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The row showing this text (a device, gateway or room name). */
    private static View row(Activity a, String text) {
        for (View row : rows(a)) {
            if (shows(row, text)) return row;
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> record(String id) throws Exception {
        return standIn().devices.find(id).cloudRecord();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> entries(String gatewayId) throws Exception {
        return (List<Map<String, Object>>) record(gatewayId).get("entries");
    }

    /** Long-presses a thermostat row and clicks an action of its panel. */
    private static void panel(Activity a, String name, int action) {
        View row = row(a, name);
        row.findViewById(R.id.house).performLongClick();
        row.findViewById(action).performClick();
        idle();
    }

    private static void confirm(int button) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static void rename(Activity a, String name) throws Exception {
        assertTrue(top(a) instanceof RenameFragment);
        type(a, "et_rename", name);
        click(a, "btn_rename");
        waitFor("the new name in the list", () -> top(a) instanceof DeviceListFragment && row(a, name) != null);
    }

    private static List<String> dragNames(Activity a) {
        RecyclerView list = view(a, "recycler");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.drag_item));
        return names;
    }
}
