package app.gateway.control.fan;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import app.device.command2.ControlCommand;
import app.device.presenter.schedule.WeekProgramPresenter;
import app.device.presenter.schedule.WeekProgramView;
import app.device.view.ProgramDetailView;

import util.ResourceUtil;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekly program editor that works with 4-slot (13 status fields) or 6-slot (17 status fields)
 * layouts. The shared hours/minutes/targets arrays point at whichever layout is active.
 */
public class ProgramWeekPresenter extends WeekProgramPresenter {

    //开始周1
    int selectedWeek = 1;

    private String multiWeekValue;
    private boolean compactMode = true; // true 4时段  false 6时段
    private boolean firstLoad = true;

    private String[] compactHours = {"", "", "", ""};
    private String[] compactMinutes = {"", "", "", ""};
    private String[] fourSlotHours = {"08", "12", "18", "22"};
    private String[] fourSlotMinutes = {"00", "00", "00", "00"};
    private String[] fourSlotTargets = {"21", "16", "21", "16"};

    private String[] sixSlotHours = {"", "", "", "", "", ""};
    private String[] sixSlotMinutes = {"", "", "", "", "", ""};
    private String[] sixSlotStartHours = {"06", "08", "12", "14", "18", "22"};
    private String[] sixSlotStartMinutes = {"00", "00", "00", "00", "00", "00"};
    private String[] sixSlotTargets = {"21", "16", "21", "16", "21", "16"};

    private int[] weekdayNames = new int[]{
            R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    /**
     * The arrays are assigned, not copied, so edits through hours/targets change the fourSlot
     * arrays themselves.
     */
    private void useFourSlots() {
        hours = fourSlotHours;
        minutes = fourSlotMinutes;
        targets = fourSlotTargets;
        displayHours = compactHours;
        displayMinutes = compactMinutes;
    }

    private void applySlotLayout() {
        if (compactMode) {
            useFourSlots();
        } else {
            useSixSlots();
        }
    }

    private void useSixSlots() {
        hours = sixSlotStartHours;
        minutes = sixSlotStartMinutes;
        targets = sixSlotTargets;
        displayHours = sixSlotHours;
        displayMinutes = sixSlotMinutes;
    }

    public static ProgramWeekPresenter create() {
        return new ProgramWeekPresenter();
    }

    /**
     * The field count fixes the layout: 17 means six slots and 13 means four. Any other count only
     * logs and keeps the previous mode.
     */
    private void applyProgramFormat(String[] statuses) {
        if (statuses.length == 17) {
            compactMode = false;
            view.showSixSlotLayout();
        } else if (statuses.length == 13) {
            compactMode = true;
            view.showFourSlotLayout();
        } else {
            Logger.d("编程状态值错误");
        }
    }

    private void resetSelection(String id) {
        // The id argument is ignored and the selection always resets to program 1.
        programId = Integer.valueOf(1);
    }

    /**
     * 选择星期
     * @param id
     */
    @Override
    public void onValueChanged(int id) {
        // Picking a single day clears any multi-day choice, so submit writes only weekValue.
        multiWeekValue = "";
        switch (id) {
            case R.id.rb_7_1_mode:
                weekValue = 1;
                view.setMondayChecked(true);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);
                break;

            case R.id.rb_7_2_mode:
                weekValue = 2;
                view.setMondayChecked(false);
                view.setTuesdayChecked(true);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);
                break;

            case R.id.rb_7_3_mode:
                weekValue = 3;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(true);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);
                break;

            case R.id.rb_7_4_mode:
                weekValue = 4;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(true);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);
                break;

            case R.id.rb_7_5_mode:
                weekValue = 5;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(true);
                view.setSaturdayChecked(false);
                view.setSundayChecked(false);
                break;

            case R.id.rb_7_6_mode:
                weekValue = 6;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(true);
                view.setSundayChecked(false);
                break;

            case R.id.rb_7_7_mode:
                weekValue = 7;
                view.setMondayChecked(false);
                view.setTuesdayChecked(false);
                view.setWednesdayChecked(false);
                view.setThursdayChecked(false);
                view.setFridayChecked(false);
                view.setSaturdayChecked(false);
                view.setSundayChecked(true);
                break;

            default:
                break;
        }
        // view is used here before its null check below, so a null view throws first.
        view.updateWeekView();
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Log.e("显示的mWeekValue", "" + weekValue);
        restoreProgram(view.getUserId() + view.getDeviceId(), weekValue);
        selectedWeek = weekValue;

        model.setTime(weekValue, programId);

        if (view.isProgressShowing()) {
            view.hideProgress();
        }

        ready = true;
    }

    @Override
    public void onNameChanged(String key) {
        List<String> hourContentDesc = new ArrayList<>();
        int hour = Integer.parseInt(key);
        // Accepts 0..24, but only 24 labels (00..23) are offered.
        if (hour < 0 || hour > 24) {
            throw new IllegalArgumentException("picker view hour data error.");
        }
        for (int i=0;i<24;i++) {
            hourContentDesc.add(formatTwoDigits(i));
        }
        ((WeekProgramView)view).setHourItems(hourContentDesc);

        for (int i=0;i<24;i++) {
            if (hourLabels[i].equals(key)) {
                int index = i;
                view.setHourIndex(index);
                break;
            }
        }
    }

    @Override
    public void setWeekItems(List<ProgramWeekSelectItemInfo> items) {
        // Joins the selected day numbers with "-", for example days 1, 3 and 5 give "1-3-5".
        // Submit later splits on "-".
        String weekResult = "";
        for(int i=0;i<items.size();i++) {
            if (i < items.size() - 1) {
                weekResult = weekResult+items.get(i).week+"-";
            } else {
                weekResult = weekResult+items.get(i).week;
            }
        }

        view.setMondayMarked(false);
        view.setTuesdayMarked(false);
        view.setWednesdayMarked(false);
        view.setThursdayMarked(false);
        view.setFridayMarked(false);
        view.setSaturdayMarked(false);
        view.setSundayMarked(false);

        view.setMondayChecked(false);
        view.setTuesdayChecked(false);
        view.setWednesdayChecked(false);
        view.setThursdayChecked(false);
        view.setFridayChecked(false);
        view.setSaturdayChecked(false);
        view.setSundayChecked(false);
        String[] weeks = weekResult.split("-");
        for (int i=0;i<weeks.length;i++) {
            if (weeks[i].equals("1")) {
                view.setMondayChecked(true);
            } else if (weeks[i].equals("2")) {
                view.setTuesdayChecked(true);
            } else if (weeks[i].equals("3")) {
                view.setWednesdayChecked(true);
            } else if (weeks[i].equals("4")) {
                view.setThursdayChecked(true);
            } else if (weeks[i].equals("5")) {
                view.setFridayChecked(true);
            } else if (weeks[i].equals("6")) {
                view.setSaturdayChecked(true);
            } else if (weeks[i].equals("7")) {
                view.setSundayChecked(true);
            }
        }
        multiWeekValue = weekResult;
        view.closeWeekDialog();

        Logger.i("mMultiWeekValue = " + multiWeekValue);
    }

    @Override
    public ProgramDetailView createModel() {
        return ControlCommand.create();
    }

    @Override
    public void onActionClicked(String key) {
        List<String> minuteContentDesc = new ArrayList<>();
        int minute = Integer.parseInt(key);
        if (minute < 0 || minute > 60) {
            throw new IllegalArgumentException("picker view min data error.");
        }
        // Minutes step by 15, giving the four choices 00, 15, 30 and 45. The lookup below covers
        // only those four.
        for (int i=0;i<60;i=i+15) {
            minuteContentDesc.add(formatTwoDigits(i));
        }
        ((WeekProgramView)view).setMinuteItems(minuteContentDesc);

        for (int i=0;i<4;i++) {
            if (minuteLabels[i].equals(key)) {
                int index = i;
                view.setMinuteIndex(index);
                break;
            }
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();

        model.showDayName(view.getDeviceId());
        restoreProgram(view.getUserId() + view.getDeviceId(), weekValue);
        programId = Integer.valueOf(1);
        multiWeekValue = String.valueOf(weekValue);
        view.resetWeekView();

        initProgram();

        resetSelection(String.valueOf(programId));
    }

    @Override
    public void requestStatus() {
        loading = true;
        // The early return needs both model and view to be null, so just one being null falls
        // through.
        if (model == null && view == null) {
            return;
        }
        // The first request asks for the schedule of the current week and program; later requests
        // use the base behaviour.
        if (firstLoad) {
            firstLoad = false;
            model.setScheduleTime(view.getDeviceKey(), weekValue, programId);
        } else {
            super.requestStatus();
        }
    }

    @Override
    protected void applyStatus(String state) {
        Logger.d("program states = " + state);
        if (StringUtils.isEmpty(state)) {
            return;
        }
        String[] statuses = state.split(",");
        // Field index 4 is the weekday; states for another day are dropped, so fewer than five
        // fields throws.
        if (!statuses[4].equals(String.valueOf(weekValue))) {//星期不一致时忽略
            return;
        }
        String newState = dropFirstField(state);//去掉状态信息的首个字段
        Logger.d("program states = " + newState);
        Logger.d("program states 长度 = " + statuses.length);
        // Only 13- or 17-field states are cached and applied.
        if (statuses.length == 13 || statuses.length == 17) {
            saveProgram(view.getUserId() + view.getDeviceId(), weekValue, state);

            Log.e("mWeekValue数据",weekValue+"");
            Log.e("results[4]数据",statuses[4]+"");

            // The format must be set before the slot arrays are switched, and the arrays before
            // the times and targets are read into them.
            applyProgramFormat(statuses);
            applySlotLayout();
            readSlotTimes(newState);
            readSlotTargets(newState);
            updateSlotViews();
            updateSlotList();
            setProgramType(statuses[2]);
            resetSelection(statuses[3]);
            refreshSelection();
            onNameChanged(hours[currentIndex]);
            onActionClicked(minutes[currentIndex]);
            refreshProgramView();
        }
    }

    public String dropFirstField(String state) {
        String result = "";
        String[] temp = state.split(",");
        for (int i=1;i<temp.length;i++){
            if (i != temp.length - 1) {
                result = result+temp[i]+",";
            }else{
                result = result+temp[i];
            }
        }
        return result;
    }

    @Override
    public void submit() {
        Log.e("submitClicked: ","提交1");
        loading = false;
        statusPayload = "";
        // 多时段
        for (int i = 0; i < displayHours.length; i++) {
            String hour = hours[i];
            String min = minutes[i];
            String time = hour+":"+min;
            String target = targets[i];
            statusPayload = statusPayload+time+","+target;
            if (i < displayMinutes.length - 1) {
                statusPayload = statusPayload+",";
            }
        }
        // An empty value or "1" is sent as a single day using weekValue, but it is cached under
        // selectedWeek.
        if (multiWeekValue.equals("1") || multiWeekValue.length() < 1) {
            String payloads = view.getDeviceKey()+",3,1,"+programId+","+selectedWeek+","+statusPayload;
            Log.e("status222",payloads);
            model.setTimeWithLabel(weekValue, programId, statusPayload);
            saveProgram(view.getUserId() + view.getDeviceId(), selectedWeek, payloads);
        } else {
            model.setScheduleItem(multiWeekValue, programId, statusPayload);
            String[] multiWeek = multiWeekValue.split("-");
            for (int j=0;j<multiWeek.length;j++) {
                String payloads = view.getDeviceKey() + ",3,1," + programId + "," + multiWeek[j] + "," + statusPayload;
                Log.e("status333",payloads);
                saveProgram(view.getUserId() + view.getDeviceId(), Integer.parseInt(multiWeek[j]), payloads);
                try {
                    // The 300 ms pause runs on the calling thread for each day cached, so seven
                    // days block for about 2.1 s.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void increaseTemp() {
        view.onTemperatureAdjust();
        // refreshSwitch is always false here, so only the 0.5-degree branch runs unless a subclass
        // overrides it.
        if (refreshSwitch()) {//加一档
            temperature = Integer.valueOf(view.getTargetTemperature());
            temperature++;
            if (temperature > view.getMaxTemperature()) {
                temperature = view.getMaxTemperature();
            }
            String the = String.valueOf(temperature);
            if (temperature < 10) {
                the = "0"+temperature;
            }
            view.setTargetTemperature(the);
            targets[currentIndex] = the;
            setTemperatureValue(the);
        } else {//加0.5档
            float temps = Float.valueOf(view.getTargetTemperature());
            temps = temps+0.5f;

            if (temps > view.getMaxTemperature()) {
                temps = view.getMaxTemperature();
            }
            // A float string gains a leading zero below 10, for example 9.5 becomes "09.5".
            String the = String.valueOf(temps);
            if (temps < 10) {
                the = "0"+temps;
            }
            view.setTargetTemperature(the);
            targets[currentIndex] = the;
            setTemperatureValue(the);
        }

        refreshProgramView();
    }

    @Override
    public void decreaseTemp() {
        view.onTemperatureAdjust();
        if (refreshSwitch()) {//减一档
            temperature = Integer.valueOf(view.getTargetTemperature());
            temperature--;
            if (temperature <view.getMinTemperature()) {
                temperature = view.getMinTemperature();
            }
            String the = String.valueOf(temperature);
            if (temperature < 10) {
                the = "0"+temperature;
            }
            view.setTargetTemperature(the);
            targets[currentIndex] = the;
            setTemperatureValue(the);
        } else {//减0.5档
            float temps = Float.valueOf(view.getTargetTemperature());
            temps = temps-0.5f;

            if (temps < view.getMinTemperature()) {
                temps = view.getMinTemperature();
            }
            String the = String.valueOf(temps);
            if (temps < 10) {
                the = "0"+temps;
            }
            view.setTargetTemperature(the);
            targets[currentIndex] = the;
            setTemperatureValue(the);
        }

        refreshProgramView();

    }

    @Override
    public List<ProgramWeekSelectItemInfo> initHours() {
        List<ProgramWeekSelectItemInfo> result = new ArrayList<>();

        // Days 1..7 map to weekdayNames[0..6], Monday to Sunday. Only the current weekValue starts
        // checked.
        for (int i=1;i<=7;i++) {
            ProgramWeekSelectItemInfo temp = new ProgramWeekSelectItemInfo(String.valueOf(i),
                    ResourceUtil.getString(weekdayNames[i - 1]), weekValue == i ? true : false);
            result.add(temp);
        }

        return result;
    }

    @Override
    public void isClickAllowed() {
        view.showWeekDialog();

    }

    protected boolean refreshSwitch() {
        return false;
    }

}
