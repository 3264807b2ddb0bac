/*
 * Checks presenter rules without a real screen. screen() builds a dynamic proxy of a view
 * interface that records into shown: each setItem as "values@period" and each showEnergyValue
 * string. The proxy answers getScheduleTitle with "1" and getTitle with "gw". Presenters get it
 * through their view field and are fed reply strings directly.
 */
package com.talvefen.saswell.all.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.command.fault.FaultAlarmMessage;
import app.device.presenter.setting.ScheduleEditView;
import app.energy.bind.EnergyBindPresenter;
import app.gateway.control.history.HistoryPresenter;
import app.thermostat.control.device.DeviceControlScreen;

/** The rules the history, energy and fault screens rest on: which replies a chart takes, its cache, the energy total, fault codes. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {
    private final List<String> shown = new ArrayList<>();

    /** A screen that notes what it is given: "values@period" for a chart, the total for energy; room "1" of gateway "gw". */
    private <T> T screen(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("setItem")) shown.add(args[0] + "@" + args[1]);
            if (name.equals("showEnergyValue")) shown.add((String) args[0]);
            // Any other method returns null, and a method returning a primitive would fail on that
            // null.
            return name.equals("getScheduleTitle") ? "1" : name.equals("getTitle") ? "gw" : null;
        }));
    }

    private HistoryPresenter monthChart() {
        HistoryPresenter presenter = HistoryPresenter.create();
        presenter.view = screen(ScheduleEditView.class);
        // monthChart() runs the screen's steps in order: resume, then chart laid out, then month
        // selected. It is called again to reopen the chart.
        presenter.onResume();
        presenter.onChartLaidOut();
        presenter.selectMonth();
        return presenter;
    }

    @Test
    public void gatewayChartTakesOneReplyForItsRoomAndPeriodAndKeepsIt() {
        HistoryPresenter presenter = monthChart();
        shown.clear();
        // Replies read "-1,room,period,values". Only room 1, from getScheduleTitle, with period 2
        // (month) is shown, and only the first such reply: "2,2" is another room, "1,0" another
        // period, and the later "19.0,19.5" is ignored.
        presenter.onDataReceived("-1,2,2,18.0,18.5");
        presenter.onDataReceived("-1,1,0,18.0,18.5");
        presenter.onDataReceived("-1,1,2,20.5,21.0");
        presenter.onDataReceived("-1,1,2,19.0,19.5");
        assertEquals(Arrays.asList("20.5,21.0@2"), shown);

        // opened again, the chart shows the kept month at once, before the device answers
        shown.clear();
        monthChart();
        assertEquals("20.5,21.0@2", shown.get(shown.size() - 1));
    }

    @Test
    public void energyTotalSumsTheValuesCutToTwoDecimals() {
        EnergyBindPresenter presenter = EnergyBindPresenter.create();
        presenter.view = screen(DeviceControlScreen.class);
        // 1.10 plus 2.20 shows as "3.30", a single value stays as given, and a zero total shows as
        // "0.0".
        presenter.onEnergyValue("1.10,2.20");
        presenter.onEnergyValue("0.25");
        presenter.onEnergyValue("0");
        assertEquals(Arrays.asList("3.30", "0.25", "0.0"), shown);
    }

    @Test
    public void faultCodesGiveTheirMessages() {
        // Codes 3 and 7, and codes 11 and 12, give different messages; an unknown code such as 99
        // gives none.
        assertNotEquals(new FaultAlarmMessage(3).faultMessage, new FaultAlarmMessage(7).faultMessage);
        assertNotEquals(new FaultAlarmMessage(11).faultMessage, new FaultAlarmMessage(12).faultMessage);
        assertNull(new FaultAlarmMessage(99).faultMessage);
    }
}
