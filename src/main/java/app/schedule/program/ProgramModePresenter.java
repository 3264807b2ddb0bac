/*
 * Presents a program-editing screen whose device status arrives as one comma-separated string.
 * applyStatus keeps a string only when its fourth field matches groupId and its third matches
 * channel. It then picks a four-slot or six-slot layout from the field count and points the
 * parent's shared arrays (hourKeys, values, defaultTempValues, timePoints, tempValues) at the
 * matching arrays here before the parent's parse steps run. The first field sets deviceType and
 * the layout shown, and the device-flag step reads that value afterwards. Day radio buttons and
 * the multi-day popup set groupId and timerIds and request status again, while switchOn and
 * switchOff change channel and send it to the model.
 */
package app.schedule.program;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import app.device.control.setting.timer.TimerControl;
import app.device.view.ProgramListView;
import app.thermostat.control.schedule.ScheduleEditPresenter;
import app.thermostat.control.schedule.ScheduleScreen;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.StringUtils;

public class ProgramModePresenter extends ScheduleEditPresenter {

    /**
     * These are the four-slot arrays that applyShortSchedule installs into the parent fields.
     * Whatever the parent writes through those fields lands here and stays while the six-slot
     * arrays are installed.
     */
    private String[] shortLabels = new String[]{"", "", "", ""};
    private String[] shortValues = new String[]{"", "", "", ""};
    /**
     * These hours are installed as hourKeys. applyStatus passes hourKeys[currentIndex] to
     * onNameChanged, so each entry must parse as an integer from 0 to 24.
     */
    private String[] shortHours = new String[]{"08", "12", "18", "22"};
    /**
     * These are installed as values, and onActionClicked receives values[currentIndex], so each
     * entry must parse as an integer from 0 to 60.
     */
    private String[] shortMinutes = new String[]{"00", "00", "00", "00"};
    /**
     * These are installed as defaultTempValues by applyShortSchedule.
     */
    private String[] shortEndHours = new String[]{"21", "16", "21", "16"};
    /**
     * This is true after a 12-field status and false after a 16-field one. A 13-field status
     * leaves it unchanged, so the arrays installed last stay in use.
     */
    private boolean shortMode;
    /**
     * switchOn and switchOff set this to true when they change channel, and onValueChanged clears
     * it after a day pick.
     */
    private boolean dirty;

    /**
     * These are the six-slot counterparts installed by applyLongSchedule, with the same parsing
     * rules as the four-slot arrays.
     */
    private String[] longLabels = new String[]{"", "", "", "", "", ""};
    private String[] longValues = new String[]{"", "", "", "", "", ""};
    private String[] longHours = new String[]{"06", "08", "12", "14", "18", "22"};
    private String[] longMinutes = new String[]{"00", "00", "00", "00", "00", "00"};
    private String[] longEndHours = new String[]{"21", "16", "21", "16", "21", "16"};

    /**
     * These are the day-name strings in order. getWeekItems reads entry i - 1 for day id i, so
     * index 0 belongs to id "1".
     */
    private int[] weekDayResIds = new int[]{
            R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday
    };

    @Override
    protected void applyStatus(String stateValue) {
        Log.e("TAG", "programStateChange: " + stateValue);
        if (StringUtils.isEmpty(stateValue)) {
            return;
        }
        // The calls below use the fields this way: field 0 is the mode type, field 1 the switch
        // value, field 2 is compared with channel and field 3 is compared with groupId.
        String[] values = stateValue.split(",");
        //判断是否为当前周模式的数据
        if (!values[3].equals(String.valueOf(groupId))) {
            return;
        }
        //判断是否为当前定时开关状态的数据
        if(!values[2].equals(String.valueOf(channel))){
            return;
        }
        Log.e("states", "program states = " + stateValue);
        // Only three field counts are processed. A count of 16 selects the six-slot arrays, 12
        // selects the four-slot arrays, and 13 reuses whichever arrays were installed last.
        if (values.length == 12 || values.length == 16 || values.length == 13) {
            sendDeviceCommandWithData(view.getLabel(), groupId, stateValue);
            // The layout arrays must be installed before the time and temperature parse steps,
            // because those steps work through hourKeys and values. applyModeType must run before
            // applyDeviceFlag, because applyDeviceFlag switches on the deviceType that
            // applyModeType sets.
            detectShortMode(values);
            applySchedule();
            applyTimeValues(stateValue);
            applyTempValues(stateValue);
            parseStatusValues();
            buildStatusBuffer();
            applyModeType(values[0]);
            applySwitchValue(values[1]); // 记录开关标志
            applyOnOffFlag(String.valueOf(channel)); // 记录定时开关,如果定时开关为1，显示开关，如果为0,关闭
            applyDeviceFlag(values[3]);
            refreshTemp(); // 重置温度值
            // The pickers for the selected slot are rebuilt from the freshly parsed arrays. Here
            // this.values is the parent's array, not the local split result.
            onNameChanged(hourKeys[currentIndex]);
            onActionClicked(this.values[currentIndex]);
            checkStatusChanged();

        }
    }

    /**
     * Sets whether the mode control is enabled from deviceType. Types 1 and 2 disable it. Type 3
     * enables it unless getTargetTemp returns 9. Any other type leaves the control as it was.
     */
    private void applyDeviceFlag(String value) {
        Integer.parseInt(value);

        switch (deviceType) {
            case 1:
            case 2:
                view.setModeEnabled(false);
                break;

            case 3:
                Log.e("设备类型", String.valueOf(view.getTargetTemp()));
                if (view.getTargetTemp() != 9) {
                    view.setModeEnabled(true);
                } else {
                    view.setModeEnabled(false);
                }
                break;
        }

    }


    public static ProgramModePresenter newInstance() {
        return new ProgramModePresenter();
    }



    /**
     * For 16 fields the settings area is shown, and for 12 fields the item list is cleared. Any
     * other count only logs and does not touch shortMode.
     */
    private void detectShortMode(String[] values) {
        if (values.length == 16) {
            shortMode = false;
            view.showSettings();
        } else if (values.length == 12) {
            shortMode = true;
            view.clearItems();
        } else {
            Logger.d("编程状态值错误");
        }
    }

    private void applySchedule() {
        if (shortMode) {
            applyShortSchedule();
        } else {
            applyLongSchedule();
        }
    }

    private void applyShortSchedule() {
        // These are shared references and not copies, so edits to hourKeys write straight into
        // the short arrays.
        hourKeys = shortHours;
        values = shortMinutes;
        defaultTempValues = shortEndHours;
        timePoints = shortLabels;
        tempValues = shortValues;
    }

    /**
     * Shares the six-entry arrays by reference in the same way applyShortSchedule shares the
     * four-entry ones.
     */
    private void applyLongSchedule() {
        hourKeys = longHours;
        values = longMinutes;
        defaultTempValues = longEndHours;
        timePoints = longLabels;
        tempValues = longValues;
    }


    //定时开关的开启状态
    private void applyOnOffFlag(String s) {
        // A string other than "1" or "0" changes neither the view nor channel. applyStatus passes
        // channel itself, so in that call only the view is refreshed.
        if (s.equals("1")) {
            view.selectHeat();
            channel = 1;
        } else if (s.equals("0")) {
            view.selectCold();
            channel = 0;
        }
    }

    //判断模式
    private void applyModeType(String s) {
        // Integer.parseInt throws NumberFormatException when field 0 is not numeric. For a type
        // outside 1 to 3, no layout call is made, but deviceType still keeps the parsed value.
        deviceType = Integer.parseInt(s);
        switch (deviceType) {
            case 1:
                view.showMode52();
                break;

            case 2:
                view.showMode511();
                break;

            case 3:
                view.showWeekMode();
                // Type 3 first shows the week layout and then hides it again when getTargetTemp
                // returns 9.
                if (view.getTargetTemp() == 9) {
                    view.hideWeekMode();
                }
                break;

        }
    }

    @Override
    public ProgramListView createModel() {
        // The model created here receives model.setTime calls from onValueChanged and from the
        // switch methods.
        return TimerControl.create();
    }

    @Override
    public void onAttached() {
        // super.onAttached runs first. channel is then read from the view before status is
        // requested, because applyStatus drops strings whose third field differs from channel.
        super.onAttached();
        view.setWeekMode1Selected(true);
        channel = view.getHeatOrCold();
        // 更新左边标签状态
        queryProgramStatus(view.getLabel(), groupId);
        // timerIds starts as the single current group id, the same form onWeekSelected builds for
        // a one-day list.
        timerIds = String.valueOf(groupId);
        if (view.getTargetTemp() == 9) {
            view.hideSwitch();
        }
        if (view.getTargetTemp() == 6 || view.getTargetTemp() == 9) {
            view.showLoading3();
        }

        applyOnOffFlag(String.valueOf(view.getHeatOrCold())); // 根据定时开关状态显示开关
    }

    @Override
    public void onNameChanged(String selectedHour) {
        // Offers hours 0 to 23 and moves the picker to the first entry of the parent's hours array
        // that equals selectedHour. If no entry matches, the position is left as it was.
        // Non-numeric input throws NumberFormatException, and a value outside 0 to 24 throws
        // IllegalArgumentException.
        List<String> hours = new ArrayList<>();
        int hour = Integer.parseInt(selectedHour);
        if (hour < 0 || hour > 24)
            throw new IllegalArgumentException("picker view hour data error.");
        for (int i = 0; i < 24; i++) {
            hours.add(formatTwoDigits(i));
        }
        ((ScheduleScreen) view).setItems(hours);
        for (int i = 0; i < 24; i++) {
            if (this.hours[i].equals(selectedHour)) {
                view.setProgress(i);
                break;
            }
        }
    }

    @Override
    public void onActionClicked(String selectedMinute) {
        // The step-15 loop builds four options, for 0, 15, 30 and 45. So only the first four
        // entries of the parent's minutes array are searched, and the index of the match is also
        // the picker index.
        List<String> minutes = new ArrayList<>();
        int minute = Integer.parseInt(selectedMinute);
        if (minute < 0 || minute > 60)
            throw new IllegalArgumentException("picker view min data error.");
        for (int i = 0; i < 60; i = i + 15) {
            minutes.add(formatTwoDigits(i));
        }
        ((ScheduleScreen) view).setOptions(minutes);
        for (int i = 0; i < 4; i++) {
            if (this.minutes[i].equals(selectedMinute)) {
                view.setMinValue(i);
                break;
            }
        }
    }

    @Override
    public void onValueChanged(int i) {
        // timerIds is cleared first. The rb_5_1_1_* and rb_5_2_* ids only set groupId. The rb_7_*
        // ids also mark that single day as selected. An unknown id leaves groupId unchanged, but
        // the steps after the switch still run.
        timerIds = "";
        switch (i) {
            case R.id.rb_5_1_1_5_mode:
                groupId = 1; // 工作日
                break;

            case R.id.rb_5_1_1_6_mode:
                groupId = 6; // 周六
                break;

            case R.id.rb_5_1_1_7_mode:
                groupId = 7; // 周日
                break;

            case R.id.rb_5_2_5_mode:
                groupId = 1; // 工作日
                break;

            case R.id.rb_5_2_2_mode:
                groupId = 7; // 周日
                break;

            case R.id.rb_7_1_mode:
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
        }
        // After the switch, status is requested for the chosen group, programId and the model
        // follow it with the current channel, and dirty is cleared.
        view.initWeekPopup();
        if (view != null && model != null) {
            queryProgramStatus(view.getLabel(), groupId);
            programId = groupId; // 更新当前周模式序号
            model.setTime(groupId, channel);
            if (view.isSubmitVisible()) {
                view.hideHeating();
            }
            dirty = false;
        }
    }

    @Override
    public List<ProgramWeekSelectItemInfo> getWeekItems() {
        // Builds seven items with ids "1" to "7". Each is labelled from weekDayResIds and marked
        // selected only when its id equals groupId.
        List<ProgramWeekSelectItemInfo> itemInfos = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            itemInfos.add(new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtil.getString(weekDayResIds[i - 1]), groupId == i));
        }
        return itemInfos;
    }

    @Override
    public void onWeekSelected(List<ProgramWeekSelectItemInfo> itemInfos) {
        // Joins the item week ids with "-" in list order; for example, items 1, 3 and 5 give
        // "1-3-5". An empty list gives "", which splits to one empty string and selects no day.
        String weekValue = "";
        for (int i = 0; i < itemInfos.size(); i++) {
            Log.e("list", itemInfos.get(i).toString());
            if (i < itemInfos.size() - 1) {
                weekValue = weekValue + itemInfos.get(i).week + "-";
            } else {
                weekValue = weekValue + itemInfos.get(i).week;
            }
        }
        // Every day is cleared first so that days missing from the new list lose their marks. Ids
        // other than "1" to "7" are skipped by the loop below.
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

        String[] weeks = weekValue.split("-");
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
        // The joined string replaces the single group id that onAttached or an earlier pick stored
        // in timerIds.
        timerIds = weekValue;
        Logger.d("mMultiWeekValue = " + timerIds);
        view.initWeekPopup();
    }

    /**
     * 刷新所有view的启动点
     *
     */
    @Override
    public void resetView() {
        view.showWeekPopup();
    }

    @Override
    public void switchOff() {
        // Acts only when getTargetTemp returns 4, 8, 2 or 5 and otherwise changes nothing. When
        // channel is already 0 the call is also a no-op, so repeated presses do not resend to the
        // model.
        if (view.getTargetTemp() == 4 || view.getTargetTemp() == 8 || view.getTargetTemp() == 2 || view.getTargetTemp() == 5) {
            if (channel == 0) return;
            if (view.isSubmitVisible()) {
                view.hideHeating();
            }
            dirty = true;
            // channel is set before model.setTime so that the model receives 0. applyOnOffFlag
            // then moves the view to the cold selection.
            channel = 0;
            model.setTime(groupId, channel);
            applyOnOffFlag(String.valueOf(channel));
        } else {
            return;
        }

    }

    @Override
    public void switchOn() {
        // Mirrors switchOff for channel 1: it uses the same target-temperature check and does
        // nothing when channel is already 1. Otherwise the model receives 1 and the view moves to
        // the heat selection.
        if (view.getTargetTemp() == 4 || view.getTargetTemp() == 8 || view.getTargetTemp() == 2 || view.getTargetTemp() == 5) {
            if (channel == 1) return;
            dirty = true;
            if (view.isSubmitVisible()) {
                view.hideHeating();
            }
            channel = 1;
            model.setTime(groupId, channel);
            applyOnOffFlag(String.valueOf(channel));
        } else {
            return;
        }

    }
}
