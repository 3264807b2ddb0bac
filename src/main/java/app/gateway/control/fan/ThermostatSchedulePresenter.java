/*
 * Turns a comma-separated program status from the device into one of two schedule layouts, then
 * drives the day-program view from that layout. applyStatus is the entry point. It drops an empty
 * status, or one that belongs to a day other than groupId. For 12, 13 or 17 fields it forwards the
 * status, picks the fixed (13 fields) or free (17 fields) layout, and points the inherited
 * schedule arrays at that layout's fields. It then applies run mode, switch and power and resets
 * the hour and minute pickers. Days are chosen in onValueChanged, which maps a radio id to groupId
 * and re-queries that day, or in setDayItems, which records several days as a dash-joined timerIds
 * string.
 */
package app.gateway.control.fan;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import app.device.command2.ControlCommand;
import app.device.presenter.schedule.DayProgramPresenter;
import app.device.presenter.schedule.DayProgramView;
import app.device.view.ProgramDetailView;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.StringUtils;

public class ThermostatSchedulePresenter extends DayProgramPresenter {
    /**
     * Seven day names in Monday-to-Sunday order; initHours reads the entry at code minus one, so
     * code "1" gets the first name.
     */
    private static final int[] weekdayNameIds = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};
    /**
     * Set by applyStateArray from the field count and read by applySchedule; a 12-field status
     * leaves it at its previous value.
     */
    private boolean isFixedProgram;
    /**
     * Last value parsed from field 1 of the status by applyRunMode.
     */
    private int runMode;
    /**
     * Set to true once a day is picked in onValueChanged.
     */
    private boolean dayChanged;

    /**
     * Four-entry arrays that become timePoints and tempValues in the fixed layout.
     */
    private String[] startHours = {"", "", "", ""};
    private String[] startMinutes = {"", "", "", ""};

    /**
     * Fixed-layout defaults: four points whose hour, minute and temperature share an index, e.g.
     * index 1 is "12", "00", "16".
     */
    private String[] fixHours = {"08", "12", "18", "22"};
    private String[] fixMinutes = {"00", "00", "00", "00"};
    private String[] fixTemps = {"21", "16", "21", "16"};

    /**
     * Six-entry arrays that become timePoints and tempValues in the free layout.
     */
    private String[] endHours = {"", "", "", "", "", ""};
    private String[] endMinutes = {"", "", "", "", "", ""};


    /**
     * Free-layout defaults: six points indexed in parallel, e.g. index 0 is "06", "00", "21".
     */
    private String[] freeHours = {"06", "08", "12", "14", "18", "22"};
    private String[] freeMinutes = {"00", "00", "00", "00", "00", "00"};
    private String[] freeTemps = {"21", "16", "21", "16", "21", "16"};


    /**
     * Points the inherited value arrays at these fields rather than copying them, so later writes
     * through hourKeys change fixHours itself.
     */
    private void applyFixSchedule() {
        hourKeys = fixHours;
        values = fixMinutes;
        defaultTempValues = fixTemps;
        timePoints = startHours;
        tempValues = startMinutes;
    }

    /**
     * Must run after applyStateArray, because it reads the isFixedProgram flag that method sets.
     */
    private void applySchedule() {
        if (isFixedProgram) {
            applyFixSchedule();
        } else {
            applyFreeSchedule();
        }
    }

    /**
     * Aliases the inherited fields in the same way as applyFixSchedule, but to the six-entry free
     * arrays, so writes through them land in freeHours and its siblings.
     */
    private void applyFreeSchedule() {
        hourKeys = freeHours;
        values = freeMinutes;
        defaultTempValues = freeTemps;
        timePoints = endHours;
        tempValues = endMinutes;
    }

    public static ThermostatSchedulePresenter create() {
        return new ThermostatSchedulePresenter();
    }

    // 17 fields: free program, 13 fields: fixed program
    private void applyStateArray(String[] states) {
        if (states.length == 17) {
            isFixedProgram = false;
            view.showSettings();
        } else if (states.length == 13) {
            isFixedProgram = true;
            view.clearItems();
        } else {
            // Any other field count only logs; isFixedProgram and the view stay as they were.
            Logger.d("\u7f16\u7a0b\u72b6\u6001\u503c\u9519\u8bef", new Object[0]);
        }
    }

    /**
     * Values other than "1" or "0" leave channel and the view unchanged.
     */
    private void applyPowerState(String powerStr) {
        // The channel set here is the one onValueChanged later passes to model.setTime.
        if (powerStr.equals("1")) {
            view.saveDay();
            channel = 1;
        } else if (powerStr.equals("0")) {
            view.refreshDay();
            channel = 0;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException on a non-numeric field. Modes 1 to 3 each
     * trigger one view call; any other number is only stored.
     */
    private void applyRunMode(String runModeStr) {
        int mode = Integer.parseInt(runModeStr);
        runMode = mode;
        switch (mode) {
            case 1:
                view.clearDay();
                break;
            case 2:
                view.resetDay();
                break;
            case 3:
                view.showDayPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void clearDays() {
        view.showDayList();
    }

    /**
     * Clearing timerIds first drops any multi-day string left by setDayItems, so only the day
     * chosen here is kept. Ids in the 5_x groups only set groupId. Each 7_x id also sets exactly
     * one of seven day flags and clears the other six; for example, rb_7_3_mode gives groupId 3
     * with only setThursday(true). An id that matches no case keeps the previous groupId.
     */
    @Override
    public void onValueChanged(int id) {
        timerIds = "";
        switch (id) {
            case R.id.rb_5_1_1_5_mode:
            case R.id.rb_5_2_5_mode:
                groupId = 1;
                break;
            case R.id.rb_5_1_1_6_mode:
                groupId = 6;
                break;
            case R.id.rb_5_1_1_7_mode:
            case R.id.rb_5_2_2_mode:
                groupId = 7;
                break;
            case R.id.rb_7_1_mode:
                groupId = 1;
                view.setWednesday(true);
                view.setMonday(false);
                view.setThursday(false);
                view.setEnabledDay(false);
                view.setCustom(false);
                view.setWorkday(false);
                view.setRepeat(false);
                break;
            case R.id.rb_7_2_mode:
                groupId = 2;
                view.setWednesday(false);
                view.setMonday(true);
                view.setThursday(false);
                view.setEnabledDay(false);
                view.setCustom(false);
                view.setWorkday(false);
                view.setRepeat(false);
                break;
            case R.id.rb_7_3_mode:
                groupId = 3;
                view.setWednesday(false);
                view.setMonday(false);
                view.setThursday(true);
                view.setEnabledDay(false);
                view.setCustom(false);
                view.setWorkday(false);
                view.setRepeat(false);
                break;
            case R.id.rb_7_4_mode:
                groupId = 4;
                view.setWednesday(false);
                view.setMonday(false);
                view.setThursday(false);
                view.setEnabledDay(true);
                view.setCustom(false);
                view.setWorkday(false);
                view.setRepeat(false);
                break;
            case R.id.rb_7_5_mode:
                groupId = 5;
                view.setWednesday(false);
                view.setMonday(false);
                view.setThursday(false);
                view.setEnabledDay(false);
                view.setCustom(true);
                view.setWorkday(false);
                view.setRepeat(false);
                break;
            case R.id.rb_7_6_mode:
                groupId = 6;
                view.setWednesday(false);
                view.setMonday(false);
                view.setThursday(false);
                view.setEnabledDay(false);
                view.setCustom(false);
                view.setWorkday(true);
                view.setRepeat(false);
                break;
            case R.id.rb_7_7_mode:
                groupId = 7;
                view.setWednesday(false);
                view.setMonday(false);
                view.setThursday(false);
                view.setEnabledDay(false);
                view.setCustom(false);
                view.setWorkday(false);
                view.setRepeat(true);
                break;

        }
        view.hideDayList();
        if (view != null && model != null) {
            // The query key is the view label followed by the detail title, the same key
            // applyStatus uses when it forwards the status.
            queryProgramStatus(view.getLabel() + view.getDetailTitle(), groupId);
            programId = groupId;
            // programId is updated before saving, so the model receives the day just chosen.
            model.setTime(programId, channel);
            if (view.isSubmitVisible()) {
                view.hideHeating();
            }
            dayChanged = true;
        }
    }

    /**
     * Rebuilds the 24-entry hour list "00" to "23" and selects the entry whose hours value
     * matches hourStr. A value of 24 passes the range check but cannot match any entry.
     */
    @Override
    public void onNameChanged(String hourStr) {
        List<String> hours = new ArrayList<>();
        int hour = Integer.parseInt(hourStr);
        if (hour < 0 || hour > 24) {
            throw new IllegalArgumentException("picker view hour data error.");
        }
        for (int i = 0; i < 24; i++) {
            hours.add(formatTwoDigits(i));
        }
        ((DayProgramView) view).setItems(hours);
        for (int i = 0; i < 24; i++) {
            if (this.hours[i].equals(hourStr)) {
                view.setProgress(i);
                break;
            }
        }
    }

    /**
     * Works like onNameChanged for the minute picker. It offers the four steps 0, 15, 30 and 45,
     * each passed through formatTwoDigits, and selects the index whose minutes entry equals
     * secStr. Any value from 0 to 60 passes the check, but only one equal to one of the first four
     * minutes entries moves the selection.
     */
    @Override
    public void onActionClicked(String secStr) {
        List<String> mins = new ArrayList<>();

        int sec = Integer.parseInt(secStr);
        if (sec < 0 || sec > 60) {
            throw new IllegalArgumentException("picker view min data error.");
        }
        for (int i = 0; i < 60; i += 15) {
            mins.add(formatTwoDigits(i));
        }

        ((DayProgramView) view).setOptions(mins);
        for (int i = 0; i < 4; i++) {
            if (minutes[i].equals(secStr)) {
                view.setMinValue(i);
                break;
            }
        }
    }

    /**
     * Joins the chosen week codes with dashes, e.g. items with codes 1, 3 and 5 give "1-3-5". All
     * fourteen day flags are cleared first. Codes 1 to 7 then set the same flags onValueChanged
     * uses, so "1-3-5" sets Wednesday, Thursday and Custom. An empty list leaves weeks as "", so
     * no flag is set and timerIds becomes "".
     */
    @Override
    public void setDayItems(List<ProgramWeekSelectItemInfo> items) {
        String weeks = "";
        for (int i = 0; i < items.size(); i++) {
            Log.e("list", items.get(i).toString());
            if (i < items.size() - 1) {
                weeks = weeks + items.get(i).week + "-";
            } else {
                weeks = weeks + items.get(i).week;
            }
        }
        view.setFriday(false);
        view.setSunday(false);
        view.setAllDays(false);
        view.setSaturday(false);
        view.setTuesday(false);
        view.setNoDays(false);
        view.setHoliday(false);
        view.setWednesday(false);
        view.setMonday(false);
        view.setThursday(false);
        view.setEnabledDay(false);
        view.setCustom(false);
        view.setWorkday(false);
        view.setRepeat(false);

        String[] week = weeks.split("-");
        for (int i = 0; i < week.length; i++) {
            if (week[i].equals("1")) {
                view.setWednesday(true);
            } else if (week[i].equals("2")) {
                view.setMonday(true);
            } else if (week[i].equals("3")) {
                view.setThursday(true);
            } else if (week[i].equals("4")) {
                view.setEnabledDay(true);
            } else if (week[i].equals("5")) {
                view.setCustom(true);
            } else if (week[i].equals("6")) {
                view.setWorkday(true);
            } else if (week[i].equals("7")) {
                view.setRepeat(true);
            }
        }
        timerIds = weeks;
        Logger.d("mMultiWeekValue = " + timerIds, new Object[0]);
        view.hideDayList();
    }

    /**
     * Supplies the model used by the inherited presenter, here a ControlCommand.
     */
    @Override
    public ProgramDetailView createModel() {
        return ControlCommand.create();
    }

    @Override
    public void isClickAllowed() {
    }

    @Override
    public void refreshSwitch() {
    }

    /**
     * After the inherited setup, this checks the first day flag, shows the title through the model
     * and queries the status for the current groupId. timerIds starts as that groupId alone, and
     * channel is read from view.getDayCount before saveDay runs.
     */
    @Override
    public void onAttached() {
        super.onAttached();
        view.setWednesday(true);
        model.showDayName(view.getDetailTitle());
        queryProgramStatus(view.getLabel() + view.getDetailTitle(), groupId);
        timerIds = String.valueOf(groupId);
        channel = view.getDayCount();
        view.saveDay();
        view.hideDayList();
    }

    @Override
    protected void applyStatus(String status) {
        // An empty status is ignored before any split.
        if (StringUtils.isEmpty(status)) {
            return;
        }
        // Field 4 holds the day the status belongs to; a status with fewer than five fields throws
        // ArrayIndexOutOfBoundsException at the check below. For example, status "a,2,1,0,3,..."
        // belongs to day 3 and is used only while groupId is 3.
        String[] states = status.split(",");

        // 返回状态与所查询天不符合时，过滤
        if (!states[4].equals(String.valueOf(groupId))) {
            return;
        }
        // joinWeekList drops field 0, so week holds the remaining fields joined by commas.
        String week = joinWeekList(status);
        Logger.d("program states = " + week, new Object[0]);
        // Any other field count is dropped without changing state.
        if (states.length == 13 || states.length == 17 || states.length == 12) {
            sendDeviceCommandWithData(view.getLabel() + view.getDetailTitle(), groupId, status);
            applyStateArray(states);
            // applySchedule must run before the time and temperature values are applied and before
            // the pickers read hourKeys, so the current layout's arrays are in use.
            applySchedule();
            applyTimeValues(week);
            applyTempValues(week);
            parseStatusValues();
            buildStatusBuffer();
            // Fields 1, 2 and 3 hold run mode, switch value and power, in that order.
            applyRunMode(states[1]);
            applySwitchValue(states[2]);
            applyPowerState(states[3]);
            refreshTemp();
            // The pickers are reset from the current point of the layout just selected, so they
            // show that point's hour and minute.
            onNameChanged(hourKeys[currentIndex]);
            onActionClicked(values[currentIndex]);
            checkStatusChanged();
        }
    }

    /**
     * Drops the first comma-separated field and rejoins the rest with commas, e.g. "A,1,2,3" gives
     * "1,2,3"; a string with a single field gives "".
     */
    public String joinWeekList(String code) {
        String weeks = "";
        String[] weekList = code.split(",");
        for (int i = 1; i < weekList.length; i++) {
            if (i != weekList.length - 1) {
                weeks = weeks + weekList[i] + ",";
            } else {
                weeks = weeks + weekList[i];
            }
        }
        return weeks;
    }

    @Override
    public List<ProgramWeekSelectItemInfo> initHours() {
        List<ProgramWeekSelectItemInfo> items = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Builds seven items with codes "1" to "7" and checks the one equal to groupId.
            items.add(new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtil.getString(weekdayNameIds[i - 1]), groupId == i));
        }

        return items;
    }
}
