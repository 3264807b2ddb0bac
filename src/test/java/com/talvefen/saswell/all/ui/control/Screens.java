package com.talvefen.saswell.all.ui.control;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.base.BaseThermostatControlFragment;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Opens a device's control screen from the device list and works its controls as a finger would. */
final class Screens {
    private Screens() {
    }

    /** Logs in, taps the device's row in the list and waits for its control screen and its first status. */
    static Activity open(String deviceId) throws Exception {
        Activity activity = AppHost.startLoggedIn();
        RecyclerView list = AppHost.view(activity, "rv_device_list");
        // This waits for the adapter's data, not for views, since rows get view holders only once
        // they are laid out.
        AppHost.waitFor("the row of " + deviceId, () -> row(list, deviceId) >= 0);
        // Lay every row out, as a scroll to it would.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The position found in the adapter data indexes the same row's holder.
        list.findViewHolderForAdapterPosition(row(list, deviceId)).itemView.performClick();
        AppHost.waitFor("the control screen", () -> AppHost.top(activity) instanceof BaseThermostatControlFragment);
        settle();
        return activity;
    }

    private static int row(RecyclerView list, String deviceId) {
        // Every data item is cast to DeviceInfo; the method returns -1 when no row has the id.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (deviceId.equals(((DeviceInfo) rows.get(i)).deviceId)) return i;
        }
        return -1;
    }

    /** Lets the status the device answers arrive. */
    static void settle() throws Exception {
        // 25 rounds of idle plus 40 ms sleep come to about one second of real time. The sleep lets
        // background replies arrive and the idle runs what they post to the main thread.
        for (int i = 0; i < 25; i++) {
            AppHost.idle();
            Thread.sleep(40);
        }
    }

    /** One field of the stand-in device's status payload (0 power, 1 current, 2 target, 3 unit, 4 away, 5 program, 6 fan, 7 run, 8 system mode). */
    static String state(String deviceId, int field) throws Exception {
        // The fifth '/'-separated segment holds the comma payload; with a leading '/' the first
        // element of the split is empty, so it is index 4.
        return AppHost.standIn().devices.find(deviceId).status().split("/")[4].split(",")[field];
    }

    /** Taps an item of the popup on top. */
    static View popupItem(Activity activity, String idName) {
        // The latest popup window comes from the application's shadow, so this only works right
        // after the click that opened the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = popup.getContentView().findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        item.performClick();
        AppHost.idle();
        return item;
    }

    /** A finger down and up at (x, y) of the view (the slide switch and the dial take touches, not clicks). */
    static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 50 ms later, so the view sees one short
        // tap at the same point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    /** A view of the page on top (the list below keeps views of the same names). */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(Activity activity, String idName) {
        // The search stays inside the top fragment's view tree, not the activity's.
        return (T) AppHost.top(activity).getView().findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    static void click(Activity activity, String idName) {
        // This is performClick, not a touch, so views that react only to touch events need touch()
        // instead.
        find(activity, idName).performClick();
        AppHost.idle();
    }

    static String text(Activity activity, String idName) {
        return ((TextView) find(activity, idName)).getText().toString();
    }

    static int image(Activity activity, String idName) {
        // Returns the drawable resource id the image was created from, for comparison with
        // R.drawable constants.
        return shadowOf(((ImageView) find(activity, idName)).getDrawable()).getCreatedFromResId();
    }
}
