package com.talvefen.saswell.all.ui.gateway;

import static com.talvefen.saswell.all.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.control.gateway.*;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.WarnListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.device.convert.TimeCalibrationDialog;
import util.ResourceUtil;

/** Jobs 13-16 and the gateway side of 19, each from its row in the device list; the seed has one gateway per screen. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobsTest {
    private static final String SIMPLE = "101500000002", MULTI = "101500000001", HYDRONIC = "101500000005",
            VENTILATION = "101500000006", PLANT = "101500000007";
    /**
     * It stays null until a test starts the activity; open() reuses it, so a second open in the
     * same test stays in the same session.
     */
    private Activity activity;

    @Test
    public void simpleGatewayRaisesTheTargetByHalfADegree() throws Exception {
        open("Simple gateway", "Study", SimpleGatewayThermostatControlFragment.class);
        // Float printing shapes the expected text: "21.5" plus 0.5 prints as "22.0", and the
        // screen must show that same form.
        String target = String.valueOf(Float.parseFloat(field(SIMPLE, "1", 6)) + 0.5f);
        tap("iv_temperature_add");
        waitFor("the room's target", () -> target.equals(field(SIMPLE, "1", 6)));
        waitFor("the target on screen", () -> target.equals(text("tv_target_temperature")));
    }

    @Test
    public void multiGatewayRaisesTheTargetByOneDegree() throws Exception {
        open("Multi gateway", "Living room", MultiGatewayThermostatControlFragment.class);
        // This gateway works in whole degrees: "22" leads to "23".
        String target = String.valueOf(Integer.parseInt(field(MULTI, "1", 6)) + 1);
        tap("iv_temperature_add");
        waitFor("the room's target", () -> target.equals(field(MULTI, "1", 6)));
        waitFor("the target on screen", () -> target.equals(text("tv_target_temperature")));
    }

    @Test
    public void intelligentGatewayTurnsAntifreezeOffInItsSettingsAndSwitchesHumidity() throws Exception {
        open("Ventilation", "Fan coil", IntelligentGatewayThermostatControlFragment.class);
        tap("ll_setting");
        // The antifreeze label reading R.string.open is taken as the sign that the hidden settings
        // have arrived.
        waitFor("the hidden settings", () -> activity.getString(R.string.open).equals(text("antifreeze_text")));
        tap("antifreeze");
        popup("disable_plumb").performClick();
        // Field 3 of the "1A" answer is the antifreeze flag, and "0" means off.
        waitFor("antifreeze off at the room", () -> "0".equals(read(VENTILATION, "1A", "1").split(",")[3]));
        waitFor("antifreeze off on screen", () -> activity.getString(R.string.closed).equals(text("antifreeze_text")));

        // The option clicked and the field value expected both depend on the starting value of
        // field 8, so the test flips whichever state it finds.
        boolean humidify = "1".equals(field(VENTILATION, "1", 8));
        tap("ll_thermostat_humidifier");
        popup(humidify ? "tv_humidifier_edit_humdifier" : "tv_humidifier_edit_dehumidifier").performClick();
        waitFor("the room's humidity mode", () -> field(VENTILATION, "1", 8).equals(humidify ? "0" : "1"));
        waitFor("the mode on screen", () -> (humidify ? "加湿" : "除湿").equals(text("tv_thermostat_humidifier_status")));
    }

    @Test
    public void ventilatorSwitchesHumidityAndListsItsFaults() throws Exception {
        // The ventilator's row is matched by a shown ventilator_pm_value view rather than by a
        // name.
        open("Ventilation", "@ventilator_pm_value", GatewayVentilatorControlFragment.class);
        boolean humidify = "1".equals(field(VENTILATION, "19", 10));
        tap("ll_humidifier");
        popup(humidify ? "tv_humidifier_edit_humdifier" : "tv_humidifier_edit_dehumidifier").performClick();
        waitFor("the ventilator's humidity mode", () -> field(VENTILATION, "19", 10).equals(humidify ? "0" : "1"));
        waitFor("the mode on screen", () -> (humidify ? "加湿" : "除湿").equals(text("tv_humidifier_status")));

        long asked = System.currentTimeMillis() + 1500; // the screen asks for its faults a second after it opens
        waitFor("the faults' answer", () -> System.currentTimeMillis() > asked);
        tap("ll_warn");
        waitFor("the fault list", () -> AppHost.top(activity) instanceof WarnListFragment);
        ListView faults = onPage("lv_rch_warn_list");
        waitFor("two faults", () -> faults.getAdapter().getCount() == 2);
    }

    @Test
    public void fanUnitStepsItsLevelAndSwitchesAutomatic() throws Exception {
        open("Plant room", "@ventilator_pm_value", FanControlFragment.class);
        // Levels wrap modulo 7: "2" leads to 3, and "6" leads to 0.
        int level = (Integer.parseInt(field(PLANT, "1", 3)) + 1) % 7;
        tap("iv_change_fan_status");
        waitFor("the fan unit's level", () -> field(PLANT, "1", 3).equals(String.valueOf(level)));
        ImageView third = onPage("fan_status_three");
        // The third fan icon is selected only once the level is 3 or more.
        assertEquals(level >= 3 ? R.drawable.ventilator_fan_select : R.drawable.ventilator_fan_normal,
                shadowOf(third.getDrawable()).getCreatedFromResId());
        // the second speed confirmed as it stands is sent as it stands
        String speeds = read(PLANT, "1A", "1");
        tap("ll_fan_setting");
        // Field 2 of the "1A" answer is shown with "m³/h" appended.
        waitFor("the speeds on screen", () -> text("tv_two_speed_value").equals(speeds.split(",")[2] + "m³/h"));
        tap("ll_setting_two");
        tap("btn_confirm_setting");
        // Field 10 set to "1" is taken as automatic; the checkbox tap should flip it.
        boolean auto = !"1".equals(field(PLANT, "1", 10));
        tap("cb_fan_auto");
        waitFor("the fan unit's automatic", () -> field(PLANT, "1", 10).equals(auto ? "1" : "0"));
        waitFor("automatic on screen", () -> (auto ? "自动" : "手动").equals(text("tv_away")));
        // Confirming the second speed without a change must leave the "1A" answer exactly as it
        // was.
        assertEquals(speeds, read(PLANT, "1A", "1"));
    }

    @Test
    public void heatPumpChangesItsWorkModeAndTheMixingBoardItsTargetBehindThePassword() throws Exception {
        activity = AppHost.startLoggedIn();
        openBehindThePassword("Heat pump");
        // Field 2 of sub-device "3" is "2" for cool and "1" for heat, and the test picks whichever
        // mode is not current.
        boolean cool = !"2".equals(field(PLANT, "3", 2));
        // The list is laid out so that its child rows exist; row 1 is the work mode.
        ViewGroup rows = laidOut(onPage("rv_heat_pump_list"));
        rows.getChildAt(1).performClick();
        tap(cool ? "tv_cool" : "tv_heat");
        tap("btn_confirm_setting");
        waitFor("the heat pump's work mode", () -> field(PLANT, "3", 2).equals(cool ? "2" : "1"));
        waitFor("the mode on screen", () -> (cool ? "制冷" : "制热").equals(
                ((TextView) laidOut(rows).getChildAt(1).findViewById(R.id.txt_params)).getText().toString()));

        tap("iv_title_back");
        openBehindThePassword("@tv_mix_water_thermostat"); // the mixing-water board's row
        laidOut(onPage("rv_heat_pump_list")).getChildAt(4).performClick(); // the cooling target, in tenths above 10 degrees
        // The value alternates between 20.0 and 22.0, so the save always changes it.
        String target = "20.0".equals(field(PLANT, "4", 7)) ? "22.0" : "20.0";
        ((SeekBar) onPage("bar_set_value")).setProgress((int) (Float.parseFloat(target) * 10) - 100);
        tap("btn_confirm_setting");
        waitFor("the mixing board's target", () -> target.equals(field(PLANT, "4", 7)));
    }

    private void openBehindThePassword(String row) throws Exception {
        // Clicking the row opens a password popup in place of the page.
        row("Plant room", row).performClick();
        ((TextView) popup("tv_password_edit_text")).setText("1234");
        popup("btn_confirm").performClick();
        waitFor("the page behind the password", () -> AppHost.top(activity) instanceof HeatPumpFragment);
    }

    @Test
    public void factorySettingsOpenBehindThePasswordAndSwitchTheBuzzer() throws Exception {
        activity = AppHost.startLoggedIn();
        // Five clicks on the gateway's title open the factory password popup.
        View title = row(null, "Ventilation").findViewById(R.id.ll_gateway_title);
        for (int i = 0; i < 5; i++) {
            title.performClick();
        }
        ((TextView) popup("tv_password_edit_text")).setText("FACTORY_PASSWORD_2");
        popup("btn_confirm").performClick();
        waitFor("the factory settings", () -> AppHost.top(activity) instanceof FactorySettingFragment);
        ViewGroup modules = laidOut(onPage("modeRecycler"));
        modules.getChildAt(1).performClick();
        modules.getChildAt(0).performClick(); // one module open at a time
        // Opening module 0 after module 1 must hide module 1's list.
        assertEquals(View.GONE, laidOut(modules).getChildAt(1).findViewById(R.id.titleRecycler).getVisibility());
        // Parameter 61 must show on screen as read; parameter 60 is expected to flip, so "1" leads
        // to "0".
        String brightness = param("61"), buzzer = "1".equals(param("60")) ? "0" : "1";
        waitFor("the gateway's parameters", () -> brightness.equals(text("txt_params")));
        tap("img_switch");
        waitFor("the buzzer at the gateway", () -> buzzer.equals(param("60")));
        // The switch icon must follow the new value: ic_open for "1", ic_close otherwise.
        waitFor("the buzzer on screen", () -> shadowOf(((ImageView) onPage("img_switch")).getDrawable()).getCreatedFromResId()
                == ("1".equals(buzzer) ? R.mipmap.ic_open : R.mipmap.ic_close));
    }

    @Test
    public void gatewayClockIsSetLookedAtAndCalibrated() throws Exception {
        activity = AppHost.startLoggedIn();
        row(null, "Hydronic gateway").findViewById(R.id.tv_setting_time).performClick();
        View minutes = popup("pv_min"); // drag the minutes up five rows, as a finger would
        // The picker gets a fixed 200 × 400 size so that it can handle the touches.
        minutes.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        float y = 200;
        minutes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 0; i < 6; i++) {
            // Five moves of 2.4 times a 16 sp row, then a last move of 4 px.
            y -= i < 5 ? ResourceUtil.sp2px(16f) * 2.4f : 4;
            minutes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        minutes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, y, 0));
        // Half a second of wall-clock time lets the picker finish moving before confirming.
        long settled = System.currentTimeMillis() + 500;
        waitFor("the picker to settle", () -> System.currentTimeMillis() > settled);
        popup("btn_confirm").performClick();
        // Two minutes is a loose lower bound for the five-minute change.
        waitFor("the gateway's clock five minutes on", () -> minutesOff() >= 2);

        row(null, "Hydronic gateway").findViewById(R.id.tv_look_time).performClick();
        waitFor("the device time", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message must be look_time_msg followed by the gateway's clock as clock() formats it.
        assertEquals(activity.getString(R.string.look_time_msg) + clock(), shown.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        open("Hydronic gateway", "Ground floor", IntelligentGatewayThermostatControlFragment.class);
        // Opening this room's page makes the time calibration dialog appear.
        waitFor("the time calibration", () -> ShadowDialog.getLatestDialog() instanceof TimeCalibrationDialog);
        TimeCalibrationDialog calibration = (TimeCalibrationDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) calibration.findViewById(R.id.device_time)).getText().toString().endsWith(clock()));
        calibration.findViewById(R.id.confirm_time).performClick();
        // After calibration, the gateway's clock must be within a minute of the phone's.
        waitFor("the gateway's clock on the phone's", () -> minutesOff() <= 1);
    }

    // ---- the device list and the pages ----

    private void open(String gateway, String text, Class<?> page) throws Exception {
        activity = activity == null ? AppHost.startLoggedIn() : activity;
        row(gateway, text).performClick();
        waitFor(page.getSimpleName(), () -> page.isInstance(AppHost.top(activity)));
    }

    /** The first row after the gateway's row that shows the text (or the "@id" view). */
    private View row(String gateway, String text) throws Exception {
        RecyclerView list = AppHost.view(activity, "rv_device_list");
        // Rows are searched only once the adapter has items.
        waitFor("the device list rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // With no gateway given, any row may match. Otherwise the flag turns on after the
        // gateway's row and stays on, and that row itself is never returned.
        boolean after = gateway == null;
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (after && shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
            after |= gateway != null && shows(list.getChildAt(i), gateway);
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View view, String text) {
        if (text.startsWith("@")) {
            // "@name" is resolved as a view id in the app's package, and it matches only if that
            // view is shown.
            View found = view.findViewById(view.getResources().getIdentifier(text.substring(1), "id", view.getContext().getPackageName()));
            return found != null && found.isShown();
        }
        // This search does not check visibility and visits every child, so text in hidden views
        // also matches.
        boolean found = view instanceof TextView && text.contentEquals(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static ViewGroup laidOut(ViewGroup list) {
        // The fixed 1080 × 20000 size lays out every row at once without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** A view of the page on top (the pages below keep theirs, under the same ids). */
    private <T extends View> T onPage(String name) {
        return AppHost.top(activity).getView().findViewById(id(name));
    }

    private <T extends View> T popup(String name) {
        // Views are taken from the content of the most recently shown popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id(name));
    }

    private void tap(String name) {
        onPage(name).performClick();
        AppHost.idle();
    }

    private String text(String name) {
        return String.valueOf(((TextView) onPage(name)).getText());
    }

    // ---- the gateways at the stand-in ----

    /** Field n of a sub-device's "-" entry in its gateway's status. */
    private static String field(String gateway, String sub, int n) throws Exception {
        // After the last '/', the status holds comma-separated entries such as "1-a-b-...". Field
        // 0 is the sub-device id, so for entry "1-x-22" with n = 2 the result is "22".
        String status = AppHost.standIn().devices.find(gateway).status();
        // A status without a '/' gives −1 + 1 = 0, so the whole status is used.
        for (String entry : status.substring(status.lastIndexOf('/') + 1).split(",")) {
            if (entry.startsWith(sub + "-")) {
                return entry.split("-")[n];
            }
        }
        throw new AssertionError("no " + sub + " in " + status);
    }

    /** The gateway's answer to a read: its clock "11", hidden settings "1A", parameters "2A". */
    private static String read(String gateway, String code, String value) throws Exception {
        // The first line of the answer is taken, and only its part after the last '/'.
        String answer = AppHost.standIn().devices.find(gateway).apply(code, value).get(0);
        return answer.substring(answer.lastIndexOf('/') + 1);
    }

    private static String param(String code) throws Exception {
        // Wrapping the answer in commas lets the first and last pairs match ",code-":
        // ",60-1,61-5," with code 61 gives "5".
        String pairs = "," + read(VENTILATION, "2A", "0") + ",", key = "," + code + "-";
        int at = pairs.indexOf(key) + key.length();
        return pairs.substring(at, pairs.indexOf(',', at));
    }

    /** The hydronic gateway's clock ("20-26-12-14-17-42") as "2026-12-14 17:42". */
    private static String clock() throws Exception {
        String[] t = read(HYDRONIC, "11", "1").split("-");
        // The first two fields join to form the year.
        return t[0] + t[1] + "-" + t[2] + "-" + t[3] + " " + t[4] + ":" + t[5];
    }

    /** Minutes between the gateway's clock and the phone's, within the hour. */
    private static long minutesOff() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Both times are rounded to the minute through the format, and the difference is taken
        // modulo an hour: a gap of 65 minutes reads as 5.
        return Math.abs(format.parse(clock()).getTime() - format.parse(format.format(new Date())).getTime()) % 3600000 / 60000;
    }
}
