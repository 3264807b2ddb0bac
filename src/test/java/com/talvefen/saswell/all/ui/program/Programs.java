/*
 * Helpers shared by ProgramTest. row finds a device-list row by matching the adapter's DeviceInfo
 * data, and item scrolls and lays out a RecyclerView so that the row's view exists. openEditor
 * chains log-in, row tap and editor button, and program parses the device's "06" answer. Every
 * click is followed by AppHost.idle(), so the next lookup sees whatever the click opened. Views
 * are found by id name under a given root, either a page or the latest popup.
 */
package com.talvefen.saswell.all.ui.program;

import static com.talvefen.saswell.all.AppHost.waitFor;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** For the program tests: rows of the device list, clicks in a page or popup, the stand-in's programs. */
final class Programs {
    private Programs() {
    }

    /** The list row of a thermostat or gateway (room null) or of a gateway's room. */
    static View row(Activity a, String deviceId, String room) throws Exception {
        RecyclerView list = AppHost.view(a, "rv_device_list");
        waitFor("the device list rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            DeviceInfo d = (DeviceInfo) rows.get(i);
            String sub = d instanceof GatewayThermostatInfo ? ((GatewayThermostatInfo) d).thermostatId : null;
            // A null room matches the device's own row: no thermostatId and an item type other
            // than 3. Otherwise the GatewayThermostatInfo's thermostatId must equal the room, so
            // ("101500000004", "1") picks room 1's row.
            if (d.deviceId.equals(deviceId) && (room == null ? sub == null && d.getItemType() != 3 : room.equals(sub))) {
                return item(list, i);
            }
        }
        // The error names the id and room that were looked for.
        throw new AssertionError("no row for " + deviceId + " " + room);
    }

    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.idle();
        // A fixed 1080×1920 measure and layout binds the holder at the position. Without a layout
        // pass, findViewHolderForAdapterPosition can return null, and reading itemView would then
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs in, opens the device's control screen from the list, then its program editor through the button named. */
    static Fragment openEditor(String deviceId, String room, String button) throws Exception {
        Activity a = AppHost.startLoggedIn();
        row(a, deviceId, room).performClick();
        AppHost.idle();
        Fragment control = AppHost.top(a);
        click(control.getView(), button);
        // Waits until the top fragment is a different object from the control screen.
        waitFor("the program editor", () -> AppHost.top(a) != control);
        return AppHost.top(a);
    }

    static <T extends View> T find(View root, String idName) {
        // The package name comes from the application, so the lookup works for any root, including
        // a popup's content view.
        return root.findViewById(root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName()));
    }

    static void click(View root, String... idNames) {
        for (String idName : idNames) {
            find(root, idName).performClick();
            AppHost.idle();
        }
    }

    static String text(Fragment page, String idName) {
        return ((TextView) find(page.getView(), idName)).getText().toString();
    }

    /** The popup on top (program copy, week days) or a row of its list. */
    static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static View popupRow(String listIdName, int position) {
        return item(find(popup(), listIdName), position);
    }

    /** Drags a picker up by most of a row: it settles on the next item and reports it. */
    static void dragUp(View picker) {
        // With a scaledDensity of 1, 16 × 2.4 × 0.75 = 28.8, so the touch moves from y 200 up to
        // 171.2.
        float y = 200 - 0.75f * 16 * picker.getResources().getDisplayMetrics().scaledDensity * 2.4f;
        long t = System.currentTimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * The stand-in device's program, its "/S06/" answer split at the commas: a thermostat's "day,channel" gives
     * "type,on,channel,day,HH:mm,temp,...", a gateway room's "room,day,channel" gives "room,type,on,channel,day,HH:mm,temp,...",
     * a fan unit's "room" gives "room,HH:mm,level,...".
     */
    static String[] program(String deviceId, String query) throws Exception {
        // Only the first answer line is read. Everything after "/S06/1/" (seven characters) is
        // split, so "/id/S06/1/3,1,1,1,06:00,20" yields "3", "1", "1", "1", "06:00", "20".
        String answer = AppHost.standIn().devices.find(deviceId).apply("06", query).get(0);
        return answer.substring(answer.indexOf("/S06/1/") + 7).split(",");
    }
}
