/*
 * Edits a six-slot time schedule for one day at a time. applyStatus accepts only 16-field
 * comma-separated status strings whose fourth field matches groupId, lets the parent parse them
 * and then rebuilds the pickers. Each slot is held twice: as integers in startHours and
 * startMinutes, and as strings in the parent's hourKeys and values. The slot helpers here update
 * both when they move a slot. setHourValue and setMinuteValue run normalizeSlots, refreshSlots and
 * pushTimeStrings in that order, so slots are reordered by hour, clamped to their latest start and
 * pushed past their predecessor before the six labels are redrawn. refreshSwitch derives the
 * minute picker's range from the same arrays.
 */
package app.schedule.program;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import app.device.control.setting.timer.TimerControl;
import app.device.view.ProgramListView;
import app.thermostat.control.schedule.ScheduleView;
import app.thermostat.control.schedule.SchedulePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ResourceUtil;
import util.StringUtils;

// 7天模式
public class SevenDayModePresenter extends SchedulePresenter {

    /**
     * These are the integer start times, one per slot. Index i is slot i, and each is compared as
     * hour * 60 + minute against its neighbours and its limits.
     */
    private int[] startHours = new int[]{6, 8, 12, 14, 18, 22};
    private int[] startMinutes = new int[]{0, 0, 0, 0, 0, 0};
    /**
     * endHours and endMinutes are compared with a slot's start hour and minute. refreshSwitch uses
     * them to cap the minute picker, and refreshSlots uses them to decide when to skip the
     * ordering push.
     */
    private int[] endHours = new int[]{23, 23, 24, 24, 24, 24};
    private int[] endMinutes = new int[]{30, 45, 0, 15, 30, 45};
    /**
     * These are the latest allowed starts in minutes of the day, used by clampOverflowSlots. For
     * example, 22 * 60 + 30 = 1350 is 22:30 for slot 0, and each later slot adds 15, up to 1425
     * (23:45) for slot 5.
     */
    private int[] endTotalMinutes = new int[]{22 * 60 + 30, 22 * 60 + 45, 23 * 60, 23 * 60 + 15, 23 * 60 + 30, 23 * 60 + 45};

    /**
     * Only onValueChanged writes this field in this class, and it sets it to true.
     */
    private boolean dirty;

    /**
     * These are the day-name strings in order, and getWeekItems reads entry i - 1 for day id i.
     */
    private int[] weekDayResIds = new int[]{
            R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday
    };


    @Override
    protected void applyStatus(String stateValue) {
        // Empty status is ignored. Only the group id in field 3 is checked; the channel field is
        // not compared here.
        if (StringUtils.isEmpty(stateValue)) {
            return;
        }
        String[] values = stateValue.split(",");
        //判断是否为当前周模式的数据
        if (!values[3].equals(String.valueOf(groupId))) {
            return;
        }
        Logger.d("program states = " + stateValue);
        // Exactly 6 * 2 + 4 = 16 fields are required. Strings of any other length are dropped
        // after the group check.
        if (values.length == 6 * 2 + 4) {
            // The order matters. Times and temperatures are parsed and the status rebuilt before
            // the pickers are rebuilt from hourKeys/values for the selected slot.
            sendDeviceCommandWithData(view.getLabel(), groupId, stateValue);
            applyTimeValues(stateValue);
            applyTempValues(stateValue);
            parseStatusValues();
            buildStatusBuffer();
            applySwitchValue(values[1]); // 记录开关标志
            refreshTemp(); // 重置温度值
            // Here this.values is the parent's minute array, not the local split result.
            onNameChanged(hourKeys[currentIndex]);
            onActionClicked(this.values[currentIndex]);
            checkStatusChanged();

        }
    }

    public static SevenDayModePresenter newInstance() {
        return new SevenDayModePresenter();
    }

    // 时间点不能超过各自的最晚时间，超过则取最晚时间
    private void clampOverflowSlots() {
        // For example, slot 0 at 23:00 is 1380 minutes, which is past its limit of 1350. It
        // becomes 1350 / 60 = 22 and 1350 % 60 = 30, that is 22:30. Both the int and string arrays
        // are updated, and the minute picker is rebuilt.
        for (int i = 0; i < 6; i++) {
            if (startHours[i] * 60 + startMinutes[i] > endTotalMinutes[i]) {
                startHours[i] = endTotalMinutes[i] / 60;
                startMinutes[i] = endTotalMinutes[i] % 60;
                hourKeys[i] = formatTwoDigits(startHours[i]);
                values[i] = formatTwoDigits(startMinutes[i]);
                onActionClicked(values[i]);
            }
        }
    }

    // 前一个时间点不早于当前时间点时，当前时间点改为前一个时间点加15分钟
    private void adjustSlot(int startTotalMinutes, int endTotalMinutes, int slotIndex) {
        // The parameter endTotalMinutes holds the current slot's total and hides the field of the
        // same name; startTotalMinutes holds the previous slot's total. For example, previous
        // 12:00 (720) and current 11:45 (705) give 735, so the slot becomes 12:15. An exact tie
        // also moves the slot.
        if (startTotalMinutes >= endTotalMinutes) {
            int fixedNextTotalMinutes = startTotalMinutes + 15;
            startHours[slotIndex] = fixedNextTotalMinutes / 60;
            startMinutes[slotIndex] = fixedNextTotalMinutes % 60;
            hourKeys[slotIndex] = formatTwoDigits(startHours[slotIndex]);
            values[slotIndex] = formatTwoDigits(startMinutes[slotIndex]);
        }
    }

    // 调整各时间点之间的先后关系
    private void refreshSlots() {
        // Clamping runs first. Because i rises, each moved slot is already in place when the next
        // slot compares against it. So three slots at 12:00 end up as 12:00, 12:15 and 12:30.
        clampOverflowSlots();
        for (int i = 1; i < 6; i++) {
            int curTotalMinutes = startHours[i] * 60 + startMinutes[i];
            int prevTotalMinutes = startHours[i - 1] * 60 + startMinutes[i - 1];
            // 当前时间点不是最晚时间时才调整
            if (startHours[i] != endHours[i] || endTotalMinutes[i] != curTotalMinutes) {
                adjustSlot(prevTotalMinutes, curTotalMinutes, i);
            }
            // Slot 0 never gets this refresh, because the loop starts at 1.
            if (currentIndex == i) {
                // 判断当当前时间点为修改时间点，时间选择默认为开始时间选择点，选择第一个值
                onActionClicked(formatTwoDigits(startMinutes[currentIndex]));
            }
        }
    }


    /**
     * Writes each slot as hourKeys[i] + ":" + values[i] to its own view call, from slot 0 in
     * showFooter to slot 5 in showHint. The labels therefore show the string arrays, not the ints.
     */
    private void pushTimeStrings() {
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    view.showFooter(hourKeys[i] + ":" + values[i]);
                    break;

                case 1:
                    view.showHeader(hourKeys[i] + ":" + values[i]);
                    break;

                case 2:
                    view.showLabel(hourKeys[i] + ":" + values[i]);
                    break;

                case 3:
                    view.showDetail(hourKeys[i] + ":" + values[i]);
                    break;

                case 4:
                    view.showBadge(hourKeys[i] + ":" + values[i]);
                    break;

                case 5:
                    view.showHint(hourKeys[i] + ":" + values[i]);
                    break;
            }
        }
    }


    // 小时改变后刷新选择器并调整所有时间点
    @Override
    public void setHourValue(String hour) {
        // super.setHourValue runs first. The int copy is then updated so that the picker bounds
        // and normalizeSlots see the new hour. Integer.valueOf throws NumberFormatException for
        // non-numeric input.
        super.setHourValue(hour);
        startHours[currentIndex] = Integer.valueOf(hour);
        // 更新当前选择框
        onNameChanged(hourKeys[currentIndex]); // 选择当前时间点的时间值
        // 选择当前时间点值后重置选择分钟
        onActionClicked(formatTwoDigits(startMinutes[currentIndex]));

        normalizeSlots(); // 整理时间序列
        refreshSlots();
        pushTimeStrings(); // 将数据推至界面进行一次刷新
    }

    private void normalizeSlots() {
        // A move happens only when the previous hour is strictly larger, so clashes within the
        // same hour are left to refreshSlots. For example, previous 14:00 and current 12:30 give
        // 14:15. thisTotalMinutes is read on each pass, so a slot moved on one pass becomes the
        // base for the next.
        for (int i = 1; i < startHours.length; i++) {
            int thisTotalMinutes = startHours[i - 1] * 60 + startMinutes[i - 1];
            int nextTotalMinutes = startHours[i] * 60 + startMinutes[i];
            if (startHours[i - 1] > startHours[i]) {
                // 前一个时间点的小时大于当前时间点时，调整当前时间点
                adjustSlot(thisTotalMinutes, nextTotalMinutes, i);
                hourKeys[i] = formatTwoDigits(startHours[i]);
            }
        }
    }

    // 计算当前时间点的分钟选择范围
    private Map<String, Integer> refreshSwitch() {
        // Returns the "minMin" and "maxMin" bounds for the minute picker, which default to 0 and
        // 45. When tabIndex is 1, only the upper bound can change: if the start hour equals
        // endHours, it is capped at endMinutes, so slot 0 at hour 23 gets 0 to 30.
        Map<String, Integer> map = new HashMap<>();
        int curTotalMinutes = startHours[currentIndex] * 60 + startMinutes[currentIndex];
        int maxMin = 45;
        int minMin = 0;
        if (tabIndex == 1) {
            if (startHours[currentIndex] == endHours[currentIndex]) {
                maxMin = endMinutes[currentIndex];
            }
        } else {
            // Otherwise the slot at previousIndex also counts. If that slot is under its limit and
            // shares the current hour, the lower bound is its minute plus 15; for example, a
            // previous slot at 12:15 gives 30 to 45, and a previous minute of 45 gives 60, which
            // leaves the option list empty. If the previous slot is at or past its limit, a
            // current slot sitting exactly on its own limit pins both bounds to endMinutes.
            int prevTotalMinutes = startHours[previousIndex] * 60 + startMinutes[previousIndex];
            if (prevTotalMinutes < endTotalMinutes[previousIndex]) {
                if (startHours[currentIndex] == startHours[previousIndex]) {
                    minMin = startMinutes[previousIndex] + 15;
                    if (startHours[currentIndex] == endHours[currentIndex]) {
                        maxMin = endMinutes[currentIndex];
                    }
                } else if (startHours[currentIndex] == endHours[currentIndex]) {
                    maxMin = endMinutes[currentIndex];
                }
            } else if (curTotalMinutes == endTotalMinutes[currentIndex]) {
                minMin = endMinutes[currentIndex];
                maxMin = endMinutes[currentIndex];
            }
        }
        map.put("minMin", minMin);
        map.put("maxMin", maxMin);
        return map;
    }

    // 调整当前左右时间点的时间范围及设置
    @Override
    public void setMinuteValue(String minute) {
        super.setMinuteValue(minute);
        // The int minute is stored after super.setMinuteValue, and then the same normalize,
        // refresh and push sequence as in setHourValue runs.
        startMinutes[currentIndex] = Integer.valueOf(minute);
        normalizeSlots();
        refreshSlots();
        pushTimeStrings();
    }

    @Override
    public ProgramListView createModel() {
        return TimerControl.create();
    }

    @Override
    public void onAttached() {
        // channel is fixed at 1 and the heat selection is shown, whatever the view held before.
        // Status is then requested for the current label and groupId.
        super.onAttached();
        view.setWeekMode1Selected(true);
        view.showSettings();

        // 更新左边标签状态
        queryProgramStatus(view.getLabel(), groupId);
        timerIds = String.valueOf(groupId);
        channel = 1;
        view.selectHeat();
        view.showLoading3();
    }


    @Override
    public void onNameChanged(String selectedHour) {
        // Offers hours 0 to 23 and moves the picker to the first matching entry of the parent's
        // hours array. Out-of-range input throws IllegalArgumentException, and non-numeric input
        // throws NumberFormatException.
        List<String> hours = new ArrayList<>();
        int hour = Integer.parseInt(selectedHour);
        if (hour < 0 || hour > 24)
            throw new IllegalArgumentException("picker view hour data error.");
        for (int i = 0; i < 24; i++) {
            hours.add(formatTwoDigits(i));
        }
        ((ScheduleView) view).setItems(hours);
        for (int i = 0; i < 24; i++) {
            if (this.hours[i].equals(selectedHour)) {
                view.setProgress(i);
                break;
            }
        }
    }

    @Override
    public void onActionClicked(String selectedMinute) {
        List<String> minutes = new ArrayList<>();
        int minute = Integer.parseInt(selectedMinute);
        if (minute < 0 || minute > 60)
            throw new IllegalArgumentException("picker view min data error.");
        // The bounds are read when the call happens, so the options depend on startHours,
        // startMinutes, tabIndex and previousIndex at that moment. For example, bounds 15 and 30
        // give the options "15" and "30", and invalid input throws before the view changes.
        Map<String, Integer> refreshMap = refreshSwitch();
        int minMin = refreshMap.get("minMin");
        int maxMin = refreshMap.get("maxMin");
        for (int i = minMin; i <= maxMin; i = i + 15) {
            minutes.add(formatTwoDigits(i));
        }
        ((ScheduleView) view).setOptions(minutes);
        // The options list starts at minMin, so picker index i - startIndex lines up with
        // minutes[i]. For example, minMin 30 puts "30" at picker index 0.
        int startIndex = minMin / 15;
        int endIndex = maxMin / 15;
        for (int i = startIndex; i <= endIndex; i++) {
            if (this.minutes[i].equals(selectedMinute)) {
                view.setMinValue(i - startIndex);
                break;
            }
        }
    }


    @Override
    public void onValueChanged(int i) {
        // Only the rb_7_* ids change groupId and mark that single day. Any other id leaves groupId
        // and the marks unchanged, but the steps after the switch still run.
        timerIds = "";
        switch (i) {

            case R.id.rb_7_1_mode:
                Log.e("周一","jinalil..........");
                groupId = 1;
                view.setWeekMode1Selected(true);
                view.setWeekMode2Selected(false);
                view.setWeekMode3Selected(false);
                view.setWeekMode4Selected(false);
                view.setWeekMode5Selected(false);
                view.setWeekMode6Selected(false);
                view.setWeekMode7Selected(false);
                break;
            case R.id.rb_7_2_mode:
                groupId = 2;
                view.setWeekMode1Selected(false);
                view.setWeekMode2Selected(true);
                view.setWeekMode3Selected(false);
                view.setWeekMode4Selected(false);
                view.setWeekMode5Selected(false);
                view.setWeekMode6Selected(false);
                view.setWeekMode7Selected(false);
                break;
            case R.id.rb_7_3_mode:
                groupId = 3;
                view.setWeekMode1Selected(false);
                view.setWeekMode2Selected(false);
                view.setWeekMode3Selected(true);
                view.setWeekMode4Selected(false);
                view.setWeekMode5Selected(false);
                view.setWeekMode6Selected(false);
                view.setWeekMode7Selected(false);
                break;
            case R.id.rb_7_4_mode:
                groupId = 4;
                view.setWeekMode1Selected(false);
                view.setWeekMode2Selected(false);
                view.setWeekMode3Selected(false);
                view.setWeekMode4Selected(true);
                view.setWeekMode5Selected(false);
                view.setWeekMode6Selected(false);
                view.setWeekMode7Selected(false);
                break;
            case R.id.rb_7_5_mode:
                groupId = 5;
                view.setWeekMode1Selected(false);
                view.setWeekMode2Selected(false);
                view.setWeekMode3Selected(false);
                view.setWeekMode4Selected(false);
                view.setWeekMode5Selected(true);
                view.setWeekMode6Selected(false);
                view.setWeekMode7Selected(false);
                break;
            case R.id.rb_7_6_mode:
                groupId = 6;
                view.setWeekMode1Selected(false);
                view.setWeekMode2Selected(false);
                view.setWeekMode3Selected(false);
                view.setWeekMode4Selected(false);
                view.setWeekMode5Selected(false);
                view.setWeekMode6Selected(true);
                view.setWeekMode7Selected(false);
                break;

            case R.id.rb_7_7_mode:
                groupId = 7;
                view.setWeekMode1Selected(false);
                view.setWeekMode2Selected(false);
                view.setWeekMode3Selected(false);
                view.setWeekMode4Selected(false);
                view.setWeekMode5Selected(false);
                view.setWeekMode6Selected(false);
                view.setWeekMode7Selected(true);
                break;
            default:
                break;
        }
        // Status is requested for the chosen group, programId and the model follow it with the
        // current channel, and dirty is set to true.
        view.initWeekPopup();
        if (view != null && model != null) {
            queryProgramStatus(view.getLabel(), groupId);
            programId = groupId; // 更新当前周模式序号
            model.setTime(groupId, channel);
            if (view.isSubmitVisible()) {
                view.hideHeating();
            }
            dirty = true;
        }
    }

    @Override
    public List<ProgramWeekSelectItemInfo> getWeekItems() {
        // Builds seven items with ids "1" to "7" and marks selected only the item whose id equals
        // groupId.
        List<ProgramWeekSelectItemInfo> itemInfos = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            itemInfos.add(new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtil.getString(weekDayResIds[i - 1]), groupId == i));
        }
        return itemInfos;
    }

    @Override
    public void onWeekSelected(List<ProgramWeekSelectItemInfo> itemInfos) {
        // Joins the week ids with "-"; for example, items 2 and 4 give "2-4". An empty list leaves
        // "", so no day is marked and timerIds becomes empty.
        String weekVal = "";
        for (int i = 0; i < itemInfos.size(); i++) {
            Log.e("list", itemInfos.get(i).toString());
            if (i < itemInfos.size() - 1) {
                weekVal = weekVal + itemInfos.get(i).week + "-";
            } else {
                weekVal = weekVal + itemInfos.get(i).week;
            }
        }
        // All days are cleared first so that days missing from the list lose their marks. Ids
        // outside "1" to "7" are skipped by the loop below.
        view.setWeekMode1Checked(false);
        view.setWeekMode2Checked(false);
        view.setWeekMode3Checked(false);
        view.setWeekMode4Checked(false);
        view.setWeekMode5Checked(false);
        view.setWeekMode6Checked(false);
        view.setWeekMode7Checked(false);
        view.setWeekMode1Selected(false);
        view.setWeekMode2Selected(false);
        view.setWeekMode3Selected(false);
        view.setWeekMode4Selected(false);
        view.setWeekMode5Selected(false);
        view.setWeekMode6Selected(false);
        view.setWeekMode7Selected(false);

        String[] weeks = weekVal.split("-");
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i].equals("1")) {
                view.setWeekMode1Selected(true);
            } else if (weeks[i].equals("2")) {
                view.setWeekMode2Selected(true);
            } else if (weeks[i].equals("3")) {
                view.setWeekMode3Selected(true);
            } else if (weeks[i].equals("4")) {
                view.setWeekMode4Selected(true);
            } else if (weeks[i].equals("5")) {
                view.setWeekMode5Selected(true);
            } else if (weeks[i].equals("6")) {
                view.setWeekMode6Selected(true);
            } else if (weeks[i].equals("7")) {
                view.setWeekMode7Selected(true);
            }
        }
        timerIds = weekVal;
        Logger.d("mMultiWeekValue = " + timerIds);
        view.initWeekPopup();

    }

    /**
     * 刷新所有view的启动点
     *
     */
    @Override
    public void resetView() {
        // Only opens the week popup; the slot arrays are left unchanged.
        view.showWeekPopup();
    }
}
