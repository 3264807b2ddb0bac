/*
 * Drives the history, energy and fault screens end to end. open() logs in and clicks a device list
 * row, a click on the control screen opens the page, and the page's chart or list is compared with
 * what the device in AppHost.standIn() answers to the same query through reply(). Each chart is
 * first awaited by bar count, which signals the data has arrived, and then compared value by
 * value.
 */
package com.talvefen.saswell.all.ui.history;

import static com.talvefen.saswell.all.AppHost.click;
import static com.talvefen.saswell.all.AppHost.top;
import static com.talvefen.saswell.all.AppHost.view;
import static com.talvefen.saswell.all.AppHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.history.GaterwayHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.energy.EnergyConsumptionFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.WarnListFragment;
import com.talvefen.saswell.all.ui.view.EnergyChartView;
import com.talvefen.saswell.all.ui.view.HistoryChartView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.command.fault.FaultAlarmMessage;

/** Job 18: each screen opens from its control screen and shows what the stand-in device reports. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void thermostatHistoryShowsTheDevicesTemperatures() throws Exception {
        Activity activity = open("103800000006");
        click(activity, "ll_histroy");
        assertEquals(ThermostatHistoryFragment.class, top(activity).getClass());
        // Thermostat queries are "-1,period": 0 gives 24 bars and 1 gives 7 week bars.
        assertChart(activity, "103800000006", "-1,0", 24);
        click(activity, "rb_week");
        assertChart(activity, "103800000006", "-1,1", 7);
    }

    @Test
    public void gatewayHistoryShowsTheRoomsTemperatures() throws Exception {
        Activity activity = open("101500000002:1");
        click(activity, "ll_histroy");
        assertEquals(GaterwayHistoryFragment.class, top(activity).getClass());
        // Gateway queries add the room, "-1,room,period": period 0 gives 24 bars and 2 gives 30
        // month bars.
        assertChart(activity, "101500000002", "-1,1,0", 24);
        click(activity, "rb_month");
        assertChart(activity, "101500000002", "-1,1,2", 30);
    }

    @Test
    public void energyShowsTheDevicesConsumption() throws Exception {
        Activity activity = open("103800000003");
        click(activity, "ll_energy_t13");
        assertEquals(EnergyConsumptionFragment.class, top(activity).getClass());
        // Energy numbers its periods from 1: "-1,1" gives 24 bars and "-1,2" gives 7.
        assertEnergy(activity, "-1,1", 24);
        click(activity, "rb_week");
        assertEnergy(activity, "-1,2", 7);
    }

    @Test
    public void warnListShowsTheVentilatorsFaults() throws Exception {
        Activity activity = open("101500000006:19");
        // the screen asks for the fault report a second after it opens; then a moment for the answer
        final long asked = SystemClock.uptimeMillis() + 1000;
        waitFor("the fault query", () -> SystemClock.uptimeMillis() > asked);
        final long answered = System.currentTimeMillis() + 1000;
        waitFor("the fault report", () -> System.currentTimeMillis() > answered);
        click(activity, "ll_warn");
        assertEquals(WarnListFragment.class, top(activity).getClass());
        // The "4A" reply for sub-device 19 is a comma list of fault codes. The list must have one
        // row per code, each showing that code's FaultAlarmMessage text.
        String[] codes = reply("101500000006", "4A", "19").split(",");
        ListView list = view(activity, "lv_rch_warn_list");
        assertEquals(codes.length, list.getAdapter().getCount());
        for (int i = 0; i < codes.length; i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_warn_detail);
            assertEquals(new FaultAlarmMessage(Integer.parseInt(codes[i])).faultMessage, row.getText().toString());
        }
    }

    /** Logs in and clicks the device list's row of a thermostat ("id") or of a gateway's sub-device ("id:sub"). */
    static Activity open(String row) throws Exception {
        final Activity activity = AppHost.startLoggedIn();
        final RecyclerView rows = view(activity, "rv_device_list");
        waitFor("the rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Matches against the adapter's data, not its views: a thermostat by its deviceId, a
        // sub-device by "deviceId:thermostatId". A row not in the data ends the loop with an
        // IndexOutOfBoundsException from get.
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        int i = 0;
        while (!row.equals(((DeviceInfo) data.get(i)).deviceId
                + (data.get(i) instanceof GatewayThermostatInfo ? ":" + ((GatewayThermostatInfo) data.get(i)).thermostatId : ""))) {
            i++;
        }
        final int position = i;
        // Only a row bound to a view has a view holder, so the list scrolls first and then waits
        // for one.
        rows.scrollToPosition(position);
        waitFor("the row", () -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
        return activity;
    }

    /** The payload of the device's answer to a query (the values after "-1,period," for history and energy). */
    static String reply(String deviceId, String code, String value) throws Exception {
        // Splitting "/id/code/1/payload" on "/" puts the payload at index 4. For "05", the echoed
        // query and its comma are cut off, so the query "-1,0" removes the first 5 characters.
        String payload = AppHost.standIn().devices.find(deviceId).apply(code, value).get(0).split("/")[4];
        return code.equals("05") ? payload.substring(value.length() + 1) : payload;
    }

    private static void assertChart(Activity activity, String deviceId, String query, int bars) throws Exception {
        final HistoryChartView chart = view(activity, "history_chart_view");
        // values is private and read by reflection; its length reaching the bar count marks the
        // answer as drawn.
        final Field values = HistoryChartView.class.getDeclaredField("values");
        values.setAccessible(true);
        waitFor("the chart", () -> ((float[]) values.get(chart)).length == bars);
        String[] reported = reply(deviceId, "05", query).split(",");
        float[] expected = new float[reported.length];
        for (int i = 0; i < reported.length; i++) {
            expected[i] = Float.parseFloat(reported[i]);
        }
        assertArrayEquals(expected, (float[]) values.get(chart), 0f);
    }

    private static void assertEnergy(Activity activity, String query, int bars) throws Exception {
        final EnergyChartView chart = view(activity, "energy_chart_view");
        // getEnergyValue is the comma string the chart holds; the wait ends when it has one value
        // per bar.
        waitFor("the chart", () -> chart.getEnergyValue().split(",").length == bars);
        String reported = reply("103800000003", "05", query);
        assertEquals(reported, chart.getEnergyValue());
        float sum = 0;
        for (String v : reported.split(",")) {
            sum += Float.parseFloat(v);
        }
        // The total on screen must lie within 0.01 of the float sum of the reported values.
        assertEquals(sum, Float.parseFloat(((TextView) view(activity, "tv_energy_data")).getText().toString()), 0.01f);
    }
}
