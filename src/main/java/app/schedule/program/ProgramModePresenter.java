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
     * The four-slot layout, used for 12-field records. Labels and values start empty and the
     * defaults are the four start hours.
     */
    private String[] shortLabels = new String[]{"", "", "", ""};
    private String[] shortValues = new String[]{"", "", "", ""};
    private String[] shortHours = new String[]{"08", "12", "18", "22"};
    private String[] shortMinutes = new String[]{"00", "00", "00", "00"};
    private String[] shortEndHours = new String[]{"21", "16", "21", "16"};
    private boolean shortMode;

    /**
     * The six-slot layout, used for 16-field records. applySchedule points the shared arrays at
     * one of these two sets, so edits persist for each layout.
     */
    private String[] longLabels = new String[]{"", "", "", "", "", ""};
    private String[] longValues = new String[]{"", "", "", "", "", ""};
    private String[] longHours = new String[]{"06", "08", "12", "14", "18", "22"};
    private String[] longMinutes = new String[]{"00", "00", "00", "00", "00", "00"};
    private String[] longEndHours = new String[]{"21", "16", "21", "16", "21", "16"};

    private int[] weekDayResIds = new int[]{
            R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday
    };

    @Override
    protected void onProgramStateChanged(String stateValue) {
        Log.e("TAG", "programStateChange: " + stateValue);
        if (StringUtils.isEmpty(stateValue)) {
            return;
        }
        String[] values = stateValue.split(",");
        //判断是否为当前周模式的数据
        if (!values[3].equals(String.valueOf(weekDay))) {
            return;
        }
        //判断是否为当前定时开关状态的数据
        if(!values[2].equals(String.valueOf(enabledFlag))){
            return;
        }
        Log.e("states", "program states = " + stateValue);
        // A 13-field record passes this check but leaves shortMode unchanged, so the previous
        // layout is still used.
        if (values.length == 12 || values.length == 16 || values.length == 13) {
            setTimeWithLabel(view.getSelectedSlot(), weekDay, stateValue);
            // The layout is detected and its arrays chosen before any time values are parsed into
            // them.
            detectShortMode(values);
            applySchedule();
            applyTimeValues(stateValue);
            applyTempValues(stateValue);
            parseStatusValues();
            buildStatusBuffer();
            applyModeType(values[0]);
            applySwitchValue(values[1]); // 记录开关标志
            applyOnOffFlag(String.valueOf(enabledFlag)); // 记录定时开关,如果定时开关为1，显示开关，如果为0,关闭
            applyDeviceFlag(values[3]);
            refreshTemp(); // 重置温度值
            onHourSelected(hourStrings[currentIndex]);
            onMinuteSelected(minuteStrings[currentIndex]);
            checkStatusChanged();

        }
    }

    private void applyDeviceFlag(String value) {
        // The result is thrown away. The only effect is a NumberFormatException when the day field
        // is not numeric.
        Integer.parseInt(value);

        // deviceType comes from field 0 and is set by applyModeType. Type 3 shows the flag except
        // when the device code is 9. Other types leave visibility unchanged.
        switch (deviceType) {
            case 1:
            case 2:
                view.setFlagVisible(false);
                break;

            case 3:
                Log.e("设备类型", String.valueOf(view.getDeviceCode()));
                if (view.getDeviceCode() != 9) {
                    view.setFlagVisible(true);
                } else {
                    view.setFlagVisible(false);
                }
                break;
        }

    }


    public static ProgramModePresenter newInstance() {
        ProgramModePresenter p = new ProgramModePresenter();
        return p;
    }



    private void detectShortMode(String[] values) {
        if (values.length == 16) {
            shortMode = false;
            view.showSlots();
        } else if (values.length == 12) {
            shortMode = true;
            view.showShortSchedule();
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
        // These are shared references and not copies, so edits to hourStrings write straight into
        // the short arrays.
        hourStrings = shortHours;
        minuteStrings = shortMinutes;
        endHourStrings = shortEndHours;
        labels = shortLabels;
        values = shortValues;
    }

    private void applyLongSchedule() {
        hourStrings = longHours;
        minuteStrings = longMinutes;
        endHourStrings = longEndHours;
        labels = longLabels;
        values = longValues;
    }


    //定时开关的开启状态
    private void applyOnOffFlag(String s) {
        // Values other than "1" and "0" change nothing.
        if (s.equals("1")) {
            view.showOn();
            enabledFlag = 1;
        } else if (s.equals("0")) {
            view.showOff();
            enabledFlag = 0;
        }
    }

    //判断模式
    private void applyModeType(String s) {
        deviceType = Integer.parseInt(s);
        switch (deviceType) {
            case 1:
                view.showDeviceType1();
                break;

            case 2:
                view.showDeviceType2();
                break;

            case 3:
                view.showDeviceType3();
                if (view.getDeviceCode() == 9) {
                    view.showDeviceType9();
                }
                break;

        }
    }

    @Override
    public ProgramListView createModel() {
        return TimerControl.create();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        view.setMonday(true);
        // The switch state comes from the view. It is not reset to on as in seven-day mode.
        enabledFlag = view.getEnabledFlag();
        // 更新左边标签状态
        updateTimePoint(view.getSelectedSlot(), weekDay);
        multiWeekValue = String.valueOf(weekDay);
        if (view.getDeviceCode() == 9) {
            view.showExtended();
        }
        if (view.getDeviceCode() == 6 || view.getDeviceCode() == 9) {
            view.showTimeline();
        }

        applyOnOffFlag(String.valueOf(view.getEnabledFlag())); // 根据定时开关状态显示开关
    }

    @Override
    public void onHourSelected(String selectedHour) {
        List<String> hours = new ArrayList<>();
        int hour = Integer.parseInt(selectedHour);
        if (hour < 0 || hour > 24)
            throw new IllegalArgumentException("picker view hour data error.");
        for (int i = 0; i < 24; i++) {
            hours.add(formatTwoDigits(i));
        }
        ((ScheduleScreen) view).setHourOptions(hours);
        for (int i = 0; i < 24; i++) {
            if (hourOptions[i].equals(selectedHour)) {
                view.selectHour(i);
                break;
            }
        }
    }

    @Override
    public void onMinuteSelected(String selectedMinute) {
        List<String> minutes = new ArrayList<>();
        int minute = Integer.parseInt(selectedMinute);
        if (minute < 0 || minute > 60)
            throw new IllegalArgumentException("picker view min data error.");
        // The picker always offers all four quarter hours. An input of 60 passes the range check
        // but matches no option, so no selection is made.
        for (int i = 0; i < 60; i = i + 15) {
            minutes.add(formatTwoDigits(i));
        }
        ((ScheduleScreen) view).setMinuteOptions(minutes);
        for (int i = 0; i < 4; i++) {
            if (minuteOptions[i].equals(selectedMinute)) {
                view.selectMinute(i);
                break;
            }
        }
    }

    @Override
    public void onModeChanged(int i) {
        multiWeekValue = "";
        // Several radio ids map to the same weekDay, for example both work-day modes map to 1.
        // Only the seven-day ids update the day checkboxes.
        switch (i) {
            case R.id.rb_5_1_1_5_mode:
                weekDay = 1; // 工作日
                break;

            case R.id.rb_5_1_1_6_mode:
                weekDay = 6; // 周六
                break;

            case R.id.rb_5_1_1_7_mode:
                weekDay = 7; // 周日
                break;

            case R.id.rb_5_2_5_mode:
                weekDay = 1; // 工作日
                break;

            case R.id.rb_5_2_2_mode:
                weekDay = 7; // 周日
                break;

            case R.id.rb_7_1_mode:
                weekDay = 1;
                view.setMonday(true);
                view.setTuesday(false);
                view.setWednesday(false);
                view.setThursday(false);
                view.setFriday(false);
                view.setSaturday(false);
                view.setSunday(false);
                break;
            case R.id.rb_7_2_mode:
                weekDay = 2;
                view.setMonday(false);
                view.setTuesday(true);
                view.setWednesday(false);
                view.setThursday(false);
                view.setFriday(false);
                view.setSaturday(false);
                view.setSunday(false);
                break;
            case R.id.rb_7_3_mode:
                weekDay = 3;
                view.setMonday(false);
                view.setTuesday(false);
                view.setWednesday(true);
                view.setThursday(false);
                view.setFriday(false);
                view.setSaturday(false);
                view.setSunday(false);
                break;
            case R.id.rb_7_4_mode:
                weekDay = 4;
                view.setMonday(false);
                view.setTuesday(false);
                view.setWednesday(false);
                view.setThursday(true);
                view.setFriday(false);
                view.setSaturday(false);
                view.setSunday(false);
                break;
            case R.id.rb_7_5_mode:
                weekDay = 5;
                view.setMonday(false);
                view.setTuesday(false);
                view.setWednesday(false);
                view.setThursday(false);
                view.setFriday(true);
                view.setSaturday(false);
                view.setSunday(false);
                break;
            case R.id.rb_7_6_mode:
                weekDay = 6;
                view.setMonday(false);
                view.setTuesday(false);
                view.setWednesday(false);
                view.setThursday(false);
                view.setFriday(false);
                view.setSaturday(true);
                view.setSunday(false);
                break;

            case R.id.rb_7_7_mode:
                weekDay = 7;
                view.setMonday(false);
                view.setTuesday(false);
                view.setWednesday(false);
                view.setThursday(false);
                view.setFriday(false);
                view.setSaturday(false);
                view.setSunday(true);
                break;
        }
        view.notifyChanged();
        if (view != null && presenter != null) {
            updateTimePoint(view.getSelectedSlot(), weekDay);
            lastWeekDay = weekDay; // 更新当前周模式序号
            presenter.applyDayState(weekDay, enabledFlag);
            if (view.isSaveVisible()) {
                view.showSaveButton();
            }
            // Unlike the seven-day presenter, changing the mode here leaves the edit marked as
            // clean.
            dirty = false;
        }
    }

    @Override
    public List<ProgramWeekSelectItemInfo> getWeekItems() {
        List<ProgramWeekSelectItemInfo> itemInfos = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            itemInfos.add(new ProgramWeekSelectItemInfo(String.valueOf(i), ResourceUtil.getString(weekDayResIds[i - 1]), weekDay == i));
        }
        return itemInfos;
    }

    @Override
    public void onWeekSelected(List<ProgramWeekSelectItemInfo> itemInfos) {
        String weekValue = "";
        for (int i = 0; i < itemInfos.size(); i++) {
            Log.e("list", itemInfos.get(i).toString());
            if (i < itemInfos.size() - 1) {
                weekValue = weekValue + itemInfos.get(i).week + "-";
            } else {
                weekValue = weekValue + itemInfos.get(i).week;
            }
        }
        view.setAltDay1(false);
        view.setAltDay2(false);
        view.setAltDay3(false);
        view.setAltDay4(false);
        view.setAltDay5(false);
        view.setAltDay6(false);
        view.setAltDay7(false);
        view.setMonday(false);
        view.setTuesday(false);
        view.setWednesday(false);
        view.setThursday(false);
        view.setFriday(false);
        view.setSaturday(false);
        view.setSunday(false);

        String[] weeks = weekValue.split("-");
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i].equals("1")) {
                view.setMonday(true);
            } else if (weeks[i].equals("2")) {
                view.setTuesday(true);
            } else if (weeks[i].equals("3")) {
                view.setWednesday(true);
            } else if (weeks[i].equals("4")) {
                view.setThursday(true);
            } else if (weeks[i].equals("5")) {
                view.setFriday(true);
            } else if (weeks[i].equals("6")) {
                view.setSaturday(true);
            } else if (weeks[i].equals("7")) {
                view.setSunday(true);
            }
        }
        multiWeekValue = weekValue;
        Logger.d("mMultiWeekValue = " + multiWeekValue);
        view.updateWeekSummary();
    }

    /**
     * 刷新所有view的启动点
     *
     */
    @Override
    public void resetView() {
        view.refreshAll();
    }

    @Override
    public void switchOff() {
        // Only device codes 2, 4, 5 and 8 can switch the timer. For other codes the call does
        // nothing.
        if (view.getDeviceCode() == 4 || view.getDeviceCode() == 8 || view.getDeviceCode() == 2 || view.getDeviceCode() == 5) {
            // Switching off when it is already off returns early, so the edit is not marked dirty.
            if (enabledFlag == 0) return;
            if (view.isSaveVisible()) {
                view.showSaveButton();
            }
            dirty = true;
            enabledFlag = 0;
            presenter.applyDayState(weekDay, enabledFlag);
            applyOnOffFlag(String.valueOf(enabledFlag));
        } else {
            return;
        }

    }

    @Override
    public void switchOn() {
        if (view.getDeviceCode() == 4 || view.getDeviceCode() == 8 || view.getDeviceCode() == 2 || view.getDeviceCode() == 5) {
            // Switching on when it is already on returns early. Otherwise the new flag is sent to
            // the presenter and then to the view.
            if (enabledFlag == 1) return;
            dirty = true;
            if (view.isSaveVisible()) {
                view.showSaveButton();
            }
            enabledFlag = 1;
            presenter.applyDayState(weekDay, enabledFlag);
            applyOnOffFlag(String.valueOf(enabledFlag));
        } else {
            return;
        }

    }
}
