/*
 * Edits a weekly thermostat program of four or six time and temperature slots and sends it one day
 * at a time. An incoming status record is a comma list whose fifth field is a day. applyStatus
 * accepts only the day held in groupId, picks the layout from the field count and points the
 * shared slot arrays at that layout. The user picks one day through onValueChanged or several
 * through setWeekItems, which fills multiWeekValue, and increaseTemp and decreaseTemp change the
 * active target array in place. submit then builds one record per chosen day from the shared
 * arrays, using the channel, multiWeekValue and layout that onAttached sets up.
 */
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
 * layouts. The shared hourKeys/values/defaultTempValues arrays point at whichever layout is active.
 */
public class ProgramWeekPresenter extends WeekProgramPresenter {

    //开始周1
    int selectedWeek = 1;

    /**
     * Days chosen for submit, joined with "-", such as "1-3-5"; an empty string makes submit send
     * a single day instead. onAttached sets it to the groupId text, onValueChanged clears it and
     * setWeekItems fills it.
     */
    private String multiWeekValue;
    /**
     * Set from the field count of each accepted status by applyProgramFormat and read by
     * applySlotLayout; it starts true, so the four-slot layout is active until a 17-field record
     * arrives.
     */
    private boolean compactMode = true; // true 4时段  false 6时段
    /**
     * Makes the first requestStatus call model.setScheduleTime; every later call goes to the base
     * class.
     */
    private boolean firstLoad = true;

    /**
     * Becomes timePoints and tempValues in the four-slot layout; in this class submit reads only
     * their lengths, which fix the slot count at four.
     */
    private String[] compactHours = {"", "", "", ""};
    private String[] compactMinutes = {"", "", "", ""};
    /**
     * Four-slot start hours; with the minutes and targets below they give the default slots
     * 08:00,21,12:00,16,18:00,21,22:00,16.
     */
    private String[] fourSlotHours = {"08", "12", "18", "22"};
    private String[] fourSlotMinutes = {"00", "00", "00", "00"};
    private String[] fourSlotTargets = {"21", "16", "21", "16"};

    private String[] sixSlotHours = {"", "", "", "", "", ""};
    private String[] sixSlotMinutes = {"", "", "", "", "", ""};
    /**
     * Six-slot counterparts, giving by default
     * 06:00,21,08:00,16,12:00,21,14:00,16,18:00,21,22:00,16.
     */
    private String[] sixSlotStartHours = {"06", "08", "12", "14", "18", "22"};
    private String[] sixSlotStartMinutes = {"00", "00", "00", "00", "00", "00"};
    private String[] sixSlotTargets = {"21", "16", "21", "16", "21", "16"};

    /**
     * Seven day-name resources, read only by initHours.
     */
    private int[] weekdayNames = new int[]{
            R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    /**
     * The arrays are assigned, not copied, so edits through hourKeys/defaultTempValues change the fourSlot
     * arrays themselves.
     */
    private void useFourSlots() {
        hourKeys = fourSlotHours;
        values = fourSlotMinutes;
        defaultTempValues = fourSlotTargets;
        timePoints = compactHours;
        tempValues = compactMinutes;
    }

    /**
     * Reads compactMode, so when a status arrives it must run after applyProgramFormat; each
     * layout swaps all five shared arrays together, so their lengths always agree.
     */
    private void applySlotLayout() {
        if (compactMode) {
            useFourSlots();
        } else {
            useSixSlots();
        }
    }

    private void useSixSlots() {
        hourKeys = sixSlotStartHours;
        values = sixSlotStartMinutes;
        defaultTempValues = sixSlotTargets;
        timePoints = sixSlotHours;
        tempValues = sixSlotMinutes;
    }

    /**
     * Returns a presenter with default fields: day 1, the four-slot layout and the first load
     * still pending.
     */
    public static ProgramWeekPresenter create() {
        return new ProgramWeekPresenter();
    }

    /**
     * 17 fields select six slots and 13 select four; any other count only logs and leaves
     * compactMode unchanged. applyStatus calls this only with 13 or 17 fields.
     */
    private void applyProgramFormat(String[] statuses) {
        if (statuses.length == 17) {
            compactMode = false;
            view.showSettings();
        } else if (statuses.length == 13) {
            compactMode = true;
            view.clearItems();
        } else {
            Logger.d("编程状态值错误");
        }
    }

    private void resetSelection(String id) {
        // Sets channel to 1 whatever id is passed.
        channel = Integer.valueOf(1);
    }

    /**
     * 选择星期
     * @param id
     */
    @Override
    public void onValueChanged(int id) {
        // Picking a single day clears any multi-day choice, so submit writes only groupId.
        multiWeekValue = "";
        // Each case stores day 1..7 in groupId and turns on exactly one of the seven day flags,
        // the same flag setWeekItems uses for that number. An unknown id keeps the previous
        // groupId but still reloads below.
        switch (id) {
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

            default:
                break;
        }
        view.hideWeekList();
        if (view == null) {
            return;
        }
        if (model == null) {
            return;
        }
        Log.e("显示的mWeekValue", "" + groupId);
        // Reloads the stored program for the new day, then records that day in selectedWeek, which
        // submit uses for a single-day send.
        queryProgramStatus(view.getWeekTitle() + view.getLabel(), groupId);
        selectedWeek = groupId;

        model.setTime(groupId, channel);

        if (view.isProgressShowing()) {
            view.hideLoading();
        }

        // The presenter is marked ready only after the day, the time and the loading state are
        // set.
        ready = true;
    }

    @Override
    public void onNameChanged(String key) {
        List<String> hourContentDesc = new ArrayList<>();
        // The hour text must parse to a number from 0 to 24, or the method throws; the picker list
        // itself always holds the hours 0 to 23.
        int hour = Integer.parseInt(key);
        if (hour < 0 || hour > 24) {
            throw new IllegalArgumentException("picker view hour data error.");
        }
        for (int i=0;i<24;i++) {
            hourContentDesc.add(formatTwoDigits(i));
        }
        ((WeekProgramView)view).setItems(hourContentDesc);

        // The picker index is the first position whose hours entry equals key; when nothing
        // matches, the progress stays where it was.
        for (int i=0;i<24;i++) {
            if (hours[i].equals(key)) {
                view.setProgress(i);
                break;
            }
        }
    }

    @Override
    public void setWeekItems(List<ProgramWeekSelectItemInfo> items) {
        // Joins the chosen day numbers with "-", so days "1", "3" and "5" give "1-3-5". An empty
        // list gives "", so submit falls back to a single-day send.
        String weekResult = "";
        for(int i=0;i<items.size();i++) {
            if (i < items.size() - 1) {
                weekResult = weekResult+items.get(i).week+"-";
            } else {
                weekResult = weekResult+items.get(i).week;
            }
        }

        // All fourteen day flags are cleared first, so only the days in this selection stay on.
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
        // Numbers outside 1..7 set no flag but stay in multiWeekValue, so submit still sends them.
        String[] weeks = weekResult.split("-");
        for (int i=0;i<weeks.length;i++) {
            if (weeks[i].equals("1")) {
                view.setWednesday(true);
            } else if (weeks[i].equals("2")) {
                view.setMonday(true);
            } else if (weeks[i].equals("3")) {
                view.setThursday(true);
            } else if (weeks[i].equals("4")) {
                view.setEnabledDay(true);
            } else if (weeks[i].equals("5")) {
                view.setCustom(true);
            } else if (weeks[i].equals("6")) {
                view.setWorkday(true);
            } else if (weeks[i].equals("7")) {
                view.setRepeat(true);
            }
        }
        multiWeekValue = weekResult;
        view.hideWeekList();

        Logger.i("mMultiWeekValue = " + multiWeekValue);
    }

    @Override
    public ProgramDetailView createModel() {
        return ControlCommand.create();
    }

    @Override
    public void onActionClicked(String key) {
        List<String> minuteContentDesc = new ArrayList<>();
        // The minute text must parse to a number from 0 to 60, or the method throws. The picker
        // offers 0, 15, 30 and 45, so only the first four minutes entries are searched; a key that
        // matches none, such as "10", leaves the picker where it was.
        int minute = Integer.parseInt(key);
        if (minute < 0 || minute > 60) {
            throw new IllegalArgumentException("picker view min data error.");
        }
        for (int i=0;i<60;i=i+15) {
            minuteContentDesc.add(formatTwoDigits(i));
        }
        ((WeekProgramView)view).setOptions(minuteContentDesc);

        for (int i=0;i<4;i++) {
            if (minutes[i].equals(key)) {
                view.setMinValue(i);
                break;
            }
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();

        model.showDayName(view.getDetailTitle());
        queryProgramStatus(view.getWeekTitle() + view.getLabel(), groupId);
        channel = Integer.valueOf(1);
        // Starting with the groupId text, such as "1", makes submit take the multi-day path with
        // that one day until the user picks others.
        multiWeekValue = String.valueOf(groupId);
        view.hideWeekList();

        // Four slots unless compactMode has already been switched off.
        applySlotLayout();

        resetSelection(String.valueOf(channel));
    }

    @Override
    public void requestStatus() {
        // loading is set even when the model or view is missing and the request is skipped.
        loading = true;
        if (model == null || view == null) {
            return;
        }
        if (firstLoad) {
            // firstLoad flips before the call, so every later request goes to super.requestStatus
            // even if this one fails.
            firstLoad = false;
            model.setScheduleTime(view.getDetailTitle(), groupId, channel);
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
        // statuses[4] is the day number, and a record for any other day is dropped. A state with
        // fewer than five fields throws here.
        if (!statuses[4].equals(String.valueOf(groupId))) {//星期不一致时忽略
            return;
        }
        // For example, "T,3,1,1,2,08:00,21,..." becomes "3,1,1,2,08:00,21,...".
        String newState = dropFirstField(state);//去掉状态信息的首个字段
        Logger.d("program states = " + newState);
        Logger.d("program states 长度 = " + statuses.length);
        // The count covers the whole record: a title, four header fields and two fields per slot
        // give 5 + 8 = 13 for four slots and 5 + 12 = 17 for six, the same shape that submit
        // builds.
        if (statuses.length == 13 || statuses.length == 17) {
            sendDeviceCommandWithData(view.getWeekTitle() + view.getLabel(), groupId, state);

            Log.e("mWeekValue数据",groupId+"");
            Log.e("results[4]数据",statuses[4]+"");

            // The order matters: the format sets compactMode, the layout then points the shared
            // arrays at the matching slots, and only then are the times and targets applied.
            // onNameChanged and onActionClicked then move the pickers to the current slot's hour
            // and minute.
            applyProgramFormat(statuses);
            applySlotLayout();
            applyTimeValues(newState);
            applyTempValues(newState);
            parseStatusValues();
            buildStatusBuffer();
            applySwitchValue(statuses[2]);
            resetSelection(statuses[3]);
            refreshTemp();
            onNameChanged(hourKeys[currentIndex]);
            onActionClicked(values[currentIndex]);
            checkStatusChanged();
        }
    }

    public String dropFirstField(String state) {
        // Removes the first comma field, so "a,b,c" gives "b,c" and a single field gives "".
        // String.split drops trailing empty fields, so "a,b," gives "b".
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
        // The payload is rebuilt from the shared arrays on every submit; each slot adds
        // "hh:mm,target", and the slots are joined by commas with none at the end.
        statusPayload = "";
        // 多时段
        for (int i = 0; i < timePoints.length; i++) {
            String hour = hourKeys[i];
            String min = values[i];
            String time = hour+":"+min;
            String target = defaultTempValues[i];
            statusPayload = statusPayload+time+","+target;
            if (i < tempValues.length - 1) {
                statusPayload = statusPayload+",";
            }
        }
        // An empty value is sent as a single day using groupId, but it is cached under
        // selectedWeek.
        if (multiWeekValue.length() < 1) {
            // The full record is the title, "3", "1", the channel, the day and then the slots.
            // With channel 1, day 2 and the default four slots it has 13 fields, the shape
            // applyStatus accepts.
            String payloads = view.getDetailTitle()+",3,1,"+channel+","+selectedWeek+","+statusPayload;
            Log.e("status222",payloads);
            model.setTimeWithLabel(groupId, channel, statusPayload);
            sendDeviceCommandWithData(view.getWeekTitle() + view.getLabel(), selectedWeek, payloads);
        } else {
            model.setScheduleItem(multiWeekValue, channel, statusPayload);
            String[] multiWeek = multiWeekValue.split("-");
            final String label = view.getWeekTitle() + view.getLabel();
            // Day j is posted with a delay of 300 * j ms, so "1-3-5" is sent at 0, 300 and 600 ms.
            // day and payloads are final copies because each runnable runs after the loop has
            // moved on.
            for (int j=0;j<multiWeek.length;j++) {
                final String day = multiWeek[j];
                final String payloads = view.getDetailTitle() + ",3,1," + channel + "," + day + "," + statusPayload;
                Log.e("status333",payloads);
                // Each day is cached 300 ms after the one before, posted with its delay, so seven
                // days take about 2.1 s without holding up the screen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If a day is not numeric, Integer.parseInt throws when the runnable runs.
                        sendDeviceCommandWithData(label, Integer.parseInt(day), payloads);
                    }
                }, 300L * j);
            }
        }
    }

    @Override
    public void increaseTemp() {
        view.showEmptyView();
        // refreshSwitch returns false in this class, so the half-degree branch runs unless a
        // subclass overrides it.
        if (refreshSwitch()) {//加一档
            temperature = Integer.valueOf(view.getDeviceName());
            temperature++;
            if (temperature > view.getTemperature()) {
                temperature = view.getTemperature();
            }
            String the = String.valueOf(temperature);
            if (temperature < 10) {
                // The whole-degree branch pads single digits, so 9 becomes "09".
                the = "0"+temperature;
            }
            view.showName(the);
            // The value is stored in the current slot of the active target array, so the next
            // submit sends it.
            defaultTempValues[currentIndex] = the;
            setTemperatureValue(the);
        } else {//加0.5档
            // Reads the shown value, adds 0.5 and caps the result at view.getTemperature().
            // Float.toString keeps a decimal, so 21.0 becomes "21.5" and 9.0 becomes "09.5", while
            // 30.5 against a cap of 30 gives "30.0".
            float temps = Float.valueOf(view.getDeviceName());
            temps = temps+0.5f;

            if (temps > view.getTemperature()) {
                temps = view.getTemperature();
            }
            String the = String.valueOf(temps);
            if (temps < 10) {
                the = "0"+temps;
            }
            view.showName(the);
            defaultTempValues[currentIndex] = the;
            setTemperatureValue(the);
        }

        checkStatusChanged();
    }

    @Override
    public void decreaseTemp() {
        view.showEmptyView();
        if (refreshSwitch()) {//减一档
            temperature = Integer.valueOf(view.getDeviceName());
            temperature--;
            // The lower limit comes from view.getCurrentMode() in both branches, so 16.0 against a
            // limit of 16 stays "16.0".
            if (temperature <view.getCurrentMode()) {
                temperature = view.getCurrentMode();
            }
            String the = String.valueOf(temperature);
            if (temperature < 10) {
                the = "0"+temperature;
            }
            view.showName(the);
            defaultTempValues[currentIndex] = the;
            setTemperatureValue(the);
        } else {//减0.5档
            float temps = Float.valueOf(view.getDeviceName());
            temps = temps-0.5f;

            if (temps < view.getCurrentMode()) {
                temps = view.getCurrentMode();
            }
            String the = String.valueOf(temps);
            if (temps < 10) {
                the = "0"+temps;
            }
            view.showName(the);
            defaultTempValues[currentIndex] = the;
            setTemperatureValue(the);
        }

        checkStatusChanged();

    }

    @Override
    public List<ProgramWeekSelectItemInfo> initHours() {
        List<ProgramWeekSelectItemInfo> result = new ArrayList<>();

        // Days 1..7 map to weekdayNames[0..6], Monday to Sunday. Only the current groupId starts
        // checked.
        for (int i=1;i<=7;i++) {
            ProgramWeekSelectItemInfo temp = new ProgramWeekSelectItemInfo(String.valueOf(i),
                    ResourceUtil.getString(weekdayNames[i - 1]), groupId == i);
            result.add(temp);
        }

        return result;
    }

    @Override
    public void isClickAllowed() {
        // Opens the day list; setWeekItems and onValueChanged both close it again.
        view.showWeekList();

    }

    /**
     * Returning false makes every temperature step 0.5; a subclass that returns true gets
     * whole-degree steps, clamped the same way.
     */
    protected boolean refreshSwitch() {
        return false;
    }

}
