/*
 * Keeps the history shown for one device in step with a stored copy for each period.
 * onDataReceived drops records whose second field is not view.getScheduleTitle() and parses the
 * rest. Once ready, active and listening are all set, it shows and saves getHistory() only when
 * that differs from the stored copy. Each store is keyed "history_data_" plus the period name,
 * view.getTitle() and view.getScheduleTitle(), so period 1 with title "T" and schedule "D" uses
 * "history_data_weekTD". restoreHistory shows the stored copy, or the current history when nothing
 * is stored.
 */
package app.gateway.control.history;

import com.orhanobut.logger.Logger;

import app.device.command.fault.LevelCommandSender;
import app.device.presenter.setting.SettingEditView;
import app.device.presenter.setting.ThermostatProgramPresenter;

import util.DeviceUtils;
import util.ResourceUtil;
import util.StringUtils;

/**
 * Loads, caches and shows history for one device, with one SharedPreferences-style entry per user,
 * device and period.
 */
public class HistoryPresenter extends ThermostatProgramPresenter{

    public static HistoryPresenter create(){
        return new HistoryPresenter();
    }

    @Override
    public SettingEditView createModel() {
        return LevelCommandSender.create();
    }

    @Override
    public void onAttached() {
        super.onAttached();
        model.showSettingName(view.getScheduleTitle());
    }

    @Override
    public void onDataReceived(String state) {
        String newState = dropFirstField(state);
        // The second field of the raw state is the device id; the state without its first field is
        // what parseData receives.
        String deviceId = state.split(",")[1];
        if (!deviceId.equals(view.getScheduleTitle())) {
            return;
        }
        String[] states = parseData(newState);
        // When the parse yields nothing, the method stops here, before loading is cleared.
        if (StringUtils.isEmpty(states)) {
            return;
        }
        // Loading is cleared only inside this branch, so records that arrive before all three
        // flags are set leave the loading state unchanged.
        if (ready && active && listening) {
            Logger.d("history get success.");
            String currentHistoryData = getHistory();
            // With a period outside 0..3, loadSavedHistory returns null, the comparison is false,
            // and the view is updated but nothing is saved.
            if (!currentHistoryData.equals(loadSavedHistory())) {
                view.setItem(getHistory(), period);
                saveHistory(getHistory());
            }
            setLoading(false);
        }
    }

    public String dropFirstField(String state) {
        // Removes the first comma field, so "a,b,c" gives "b,c" and a single field gives "".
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

    public void saveHistory(String state) {
        // period 0..3 selects day, week, month or year; other values do nothing.
        String key = "";
        // Each case compares with the stored value first, so an unchanged history is not written
        // again.
        switch (period) {
            case 0:
                key = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_day"+view.getTitle()+view.getScheduleTitle(), "");
                if (state.equals(key)) {
                    return;
                }
                DeviceUtils.putString(ResourceUtil.getContext(), "history_data_day"+view.getTitle()+view.getScheduleTitle(), state);
                break;
            case 1:
                key = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_week"+view.getTitle()+view.getScheduleTitle(), "");
                if (state.equals(key)) {
                    return;
                }
                DeviceUtils.putString(ResourceUtil.getContext(), "history_data_week"+view.getTitle()+view.getScheduleTitle(), state);
                break;
            case 2:
                key = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_month"+view.getTitle()+view.getScheduleTitle(), "");
                if (state.equals(key)) {
                    return;
                }
                DeviceUtils.putString(ResourceUtil.getContext(), "history_data_month"+view.getTitle()+view.getScheduleTitle(), state);
                break;
            case 3:
                key = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_year"+view.getTitle()+view.getScheduleTitle(), "");
                if (state.equals(key)) {
                    return;
                }
                DeviceUtils.putString(ResourceUtil.getContext(), "history_data_year"+view.getTitle()+view.getScheduleTitle(), state);
                break;

            default:
                break;
        }
    }

    //恢复本地保存的历史全状态数据
    @Override
    public void restoreHistory() {
        String state = "";
        // A period outside 0..3 leaves state as "", which leads to showing getHistory(); the save
        // that follows then does nothing.
        switch (period) {
            case 0:
                state = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_day"+view.getTitle()+view.getScheduleTitle(), "");
                break;
            case 1:
                state = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_week"+view.getTitle()+view.getScheduleTitle(), "");
                break;
            case 2:
                state = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_month"+view.getTitle()+view.getScheduleTitle(), "");
                break;
            case 3:
                state = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_year"+view.getTitle()+view.getScheduleTitle(), "");
                break;
            default:
                break;
        }

        if (view == null) {
            return;
        }

        if (!state.equals("")) {
            Logger.d("恢复之前保存的历史全状态:" + state);

            // The stored copy is applied to the presenter first and only then shown.
            applyHistory(state);
            // If stored data makes setItem throw, the cached entry is deleted so the next
            // restore will not reuse it.
            try {
                view.setItem(state, period);
            } catch (Exception e) {
                clearHistory();
            }

        } else {
            // With nothing stored, the current history is shown and then stored, so the next
            // restore finds it.
            view.setItem(getHistory(), period);
            saveHistory(getHistory());
        }
    }

    @Override
    public void notifyView() {
        // Without a model, the period change is not passed on.
        if (model == null) {
            return;
        }
        ((SettingEditView)model).setMode(period);
    }

    public void clearHistory() {
        // Only the entry for the current period is removed; the other periods keep theirs.
        switch (period) {
            case 0:
                DeviceUtils.remove(ResourceUtil.getContext(), "history_data_day"+view.getTitle()+view.getScheduleTitle());
                break;
            case 1:
                DeviceUtils.remove(ResourceUtil.getContext(), "history_data_week"+view.getTitle()+view.getScheduleTitle());
                break;
            case 2:
                DeviceUtils.remove(ResourceUtil.getContext(), "history_data_month"+view.getTitle()+view.getScheduleTitle());
                break;
            case 3:
                DeviceUtils.remove(ResourceUtil.getContext(), "history_data_year"+view.getTitle()+view.getScheduleTitle());
                break;
        }
    }

    /**
     * Returns "" when nothing is saved; returns null for a period outside 0..3.
     */
    protected String loadSavedHistory() {
        String oldHistoryData = null;
        switch (period) {
            case 0:
                oldHistoryData = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_day"+view.getTitle()+view.getScheduleTitle(), "");
                break;
            case 1:
                oldHistoryData = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_week"+view.getTitle()+view.getScheduleTitle(), "");
                break;
            case 2:
                oldHistoryData = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_month"+view.getTitle()+view.getScheduleTitle(), "");
                break;
            case 3:
                oldHistoryData = DeviceUtils.getString(ResourceUtil.getContext(), "history_data_year"+view.getTitle()+view.getScheduleTitle(), "");
                break;
        }
        return oldHistoryData;
    }
}
