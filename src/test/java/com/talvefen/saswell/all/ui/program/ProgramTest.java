package com.talvefen.saswell.all.ui.program;

import static com.talvefen.saswell.all.AppHost.waitFor;
import static com.talvefen.saswell.all.ui.program.Programs.click;
import static com.talvefen.saswell.all.ui.program.Programs.find;
import static com.talvefen.saswell.all.ui.program.Programs.openEditor;
import static com.talvefen.saswell.all.ui.program.Programs.popup;
import static com.talvefen.saswell.all.ui.program.Programs.popupRow;
import static com.talvefen.saswell.all.ui.program.Programs.program;
import static com.talvefen.saswell.all.ui.program.Programs.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayFanProgramFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayMultiProgramFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.program.GatewayProgramFreeFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFixFragment;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each program editor from the device list shows the device's program and saves a changed period; then copy and multi-day saves. */
@RunWith(RobolectricTestRunner.class)
public class ProgramTest {

    /** T13FHL (type 3), fixed program: the second period starts an hour later ("HH:mm" from the hour picker). */
    @Test
    public void fixedProgramOfAThermostat() throws Exception {
        Fragment page = openEditor("103800000003", null, "ll_program_t13");
        assertEquals(ThermostatProgramFixFragment.class, page.getClass());
        String[] before = program("103800000003", "1,1");
        waitFor("Monday's program", () -> text(page, "tv_time_2").equals(before[6]) && text(page, "tv_temp_6").equals(before[15]));

        click(page.getView(), "ll_program_2");
        Programs.dragUp(find(page.getView(), "pv_hour"));
        String later = String.format("%02d", Integer.parseInt(before[6].substring(0, 2)) + 1) + before[6].substring(2);
        waitFor("the new start time", () -> text(page, "tv_time_2").equals(later));
        click(page.getView(), "tv_submit");
        waitFor("the thermostat's new program", () -> program("103800000003", "1,1")[6].equals(later));
    }

    /** FCH810 (type 4), free program of four periods: the cooling program (channel 0) is saved apart from the heating one. */
    @Test
    public void freeProgramOfAThermostat() throws Exception {
        AppHost.standIn().devices.find("103800000004").apply("07", "1"); // its editor opens only while the program runs
        try {
            Fragment page = openEditor("103800000004", null, "ll_program_810_fch");
            assertEquals(ThermostatProgramFreeFragment.class, page.getClass());
            String[] heat = program("103800000004", "1,1");
            waitFor("Monday's program", () -> text(page, "tv_time_4").equals(heat[10]) && text(page, "tv_temp_1").equals(heat[5]));
            assertEquals(View.GONE, find(page.getView(), "ll_program_5").getVisibility());

            click(page.getView(), "tv_program_cold");
            String[] cool = program("103800000004", "1,0");
            waitFor("Monday's cooling program", () -> text(page, "tv_temp_2").equals(cool[7]));
            click(page.getView(), "ll_program_1", "iv_temperature_min");
            String lower = String.valueOf(Integer.parseInt(cool[5]) - 1);
            assertEquals(lower, text(page, "tv_temp_1"));
            click(page.getView(), "tv_submit");
            waitFor("the new cooling program", () -> program("103800000004", "1,0")[5].equals(lower));
            assertEquals(heat[5], program("103800000004", "1,1")[5]);
        } finally {
            AppHost.standIn().devices.find("103800000004").apply("07", "0");
        }
    }

    /** A room of an intelligent gateway (type 4, four periods, half degrees): program on, the last period half a degree lower. */
    @Test
    public void multiProgramOfAGatewayRoom() throws Exception {
        Fragment page = openEditor("101500000004", "1", "ll_program");
        assertEquals(GatewayMultiProgramFragment.class, page.getClass());
        String[] before = program("101500000004", "1,1,1");
        waitFor("Monday's program", () -> text(page, "tv_time_4").equals(before[11]) && text(page, "tv_temp_4").equals(before[12]));

        if ("0".equals(before[2])) {
            click(page.getView(), "rl_program_switch");
            waitFor("the room's program on", () -> "1".equals(program("101500000004", "1,1,1")[2]));
        }
        click(page.getView(), "ll_program_4", "iv_temperature_min", "tv_submit");
        String lower = String.valueOf(Float.parseFloat(before[12]) - 0.5f);
        waitFor("the room's new program", () -> program("101500000004", "1,1,1")[12].equals(lower));
    }

    /** The room of a simple gateway (type 2), free program: program on, the second period a degree warmer. */
    @Test
    public void freeProgramOfAGatewayRoom() throws Exception {
        Fragment page = openEditor("101500000002", "1", "ll_program");
        assertEquals(GatewayProgramFreeFragment.class, page.getClass());
        String[] before = program("101500000002", "1,1,1");
        waitFor("Monday's program", () -> text(page, "tv_time_6").equals(before[15]) && text(page, "tv_temp_2").equals(before[8]));

        if ("0".equals(before[2])) {
            click(page.getView(), "rl_program_switch");
            waitFor("the room's program on", () -> "1".equals(program("101500000002", "1,1,1")[2]));
        }
        click(page.getView(), "ll_program_2", "iv_temperature_add");
        long pressed = System.currentTimeMillis();
        click(page.getView(), "tv_submit"); // the program goes out a second after the one before it, the screen free meanwhile
        assertTrue(System.currentTimeMillis() - pressed < 500);
        String warmer = String.valueOf(Integer.parseInt(before[8]) + 1);
        waitFor("the room's new program", () -> program("101500000002", "1,1,1")[8].equals(warmer));
    }

    /** The fan unit of gateway type 7: three periods of start time and fan level; the second one level up. */
    @Test
    public void programOfAFanUnit() throws Exception {
        Fragment page = openEditor("101500000007", "1", "ll_fan_program");
        assertEquals(GatewayFanProgramFragment.class, page.getClass());
        String[] before = program("101500000007", "1");
        waitFor("the fan program", () -> text(page, "tv_time_3").equals(before[5]) && text(page, "tv_temp_2").equals(before[4]));

        click(page.getView(), "ll_program_2", "iv_fan_add", "tv_submit");
        String up = String.valueOf(Integer.parseInt(before[4]) + 1);
        waitFor("the fan unit's new program", () -> program("101500000007", "1")[4].equals(up));
    }

    /** Copy program on a gateway's row (type 3): room 1 is the master, room 2 is ticked and then runs room 1's program. */
    @Test
    public void copiesTheMasterRoomsProgramToASecondRoom() throws Exception {
        AppHost.standIn().devices.find("101500000003").apply("08", "1,1,1,06:30,19,08:30,17,12:30,20,14:30,17,18:30,22,22:30,18");
        click(Programs.row(AppHost.startLoggedIn(), "101500000003", null), "tv_program_copy");
        assertEquals("Bedroom", ((TextView) find(popupRow("rv_multi_program_device", 1), "tv_thermostat_name")).getText().toString());
        click(popupRow("rv_multi_program_device", 1), "fl_multi_program_check");
        click(popup(), "btn_confirm");

        String[] master = program("101500000003", "1,1,1");
        waitFor("room 2 running room 1's program", () -> Arrays.equals(pairs(program("101500000003", "2,1,1")), pairs(master)));
    }

    /** The multi program editor's week-day list: Wednesday ticked besides Monday, one save writes both days ("1-3"). */
    @Test
    public void savesOneProgramForSeveralDays() throws Exception {
        Fragment page = openEditor("101500000003", "1", "ll_program");
        String[] monday = program("101500000003", "1,1,1");
        waitFor("Monday's program", () -> text(page, "tv_temp_3").equals(monday[10]));

        click(page.getView(), "tv_program_mode");
        click(popupRow("rv_program_week_select", 2), "ll_list_item_program_week");
        click(popup(), "btn_confirm");
        click(page.getView(), "ll_program_3", "iv_temperature_add");
        long pressed = System.currentTimeMillis();
        click(page.getView(), "tv_submit");
        assertTrue(System.currentTimeMillis() - pressed < 500);
        String warmer = String.valueOf(Float.parseFloat(monday[10]) + 0.5f);
        waitFor("Monday's new program", () -> program("101500000003", "1,1,1")[10].equals(warmer));
        assertArrayEquals(pairs(program("101500000003", "1,1,1")), pairs(program("101500000003", "1,3,1")));
    }

    /** The "HH:mm,temp" pairs of a room's program. */
    private static String[] pairs(String[] roomProgram) {
        return Arrays.copyOfRange(roomProgram, 5, roomProgram.length);
    }
}
