/*
 * Keeps a detail view's history in step with incoming data and with a local copy stored per period
 * code (0 day, 1 week, 2 month, 3 year) under a key that ends with the view title. Incoming data
 * is parsed by the inherited parseData, must pass the ready, active and listening flags, and is
 * drawn and saved only when it differs from the stored copy. restoreHistory shows the stored copy,
 * or the current history when none is stored, and clears the stored copy if drawing it throws.
 * notifyView passes the period to the model as its mode.
 */
package app.energy.history;

import com.orhanobut.logger.Logger;

import app.device.control.setting.schedule.ScheduleControl;
import app.thermostat.control.detail.DetailPresenter;
import app.thermostat.control.detail.DetailView;

import util.DeviceUtils;
import util.ResourceUtil;
import util.StringUtils;

public class HistoryPresenter extends DetailPresenter {

    public static HistoryPresenter create() {

        return new HistoryPresenter();
    }

    @Override
    public DetailView createModel() {

        return ScheduleControl.create();
    }

    @Override
    public void onDataReceived(String v) {
        // Returns before the flag check if parseData yields an empty result for this input.
        if (StringUtils.isEmpty(parseData(v))) {
            return;
        }

        // All three flags must be set; otherwise the data is dropped and loading is left as it is.
        if (!ready || !active || !listening) {
            return;
        }

        Logger.d("history get success.", new Object[0]);

        // 先和本地保存的history值进行比较
        if (!getHistory().equals(getSavedHistory())) {
            view.setItem(getHistory(), period);
            saveHistory(getHistory());
        }

        // Reached only by data that passed both checks, whether it changed or not.
        setLoading(false);
    }

    public void saveHistory(String data) {
        // Each case reads the stored value first and returns when it is equal, so unchanged data
        // causes no write; a period outside 0 to 3 writes nothing.
        switch (period) {
            case 0:
                if (data.equals(DeviceUtils.getString(ResourceUtil.getContext(),
                    "history_data_day"
                        + view.getTitle(), ""))) {
                    return;
                }
                DeviceUtils.putString(ResourceUtil.getContext(),
                    "history_data_day"
                        + view.getTitle(), data);
                break;

            case 1:
                if (data.equals(DeviceUtils.getString(ResourceUtil.getContext(),
                    "history_data_week"
                        + view.getTitle(), ""))) {
                    return;
                }
                DeviceUtils.putString(ResourceUtil.getContext(),
                    "history_data_week"
                        + view.getTitle(), data);
                break;

            case 2:
                if (data.equals(DeviceUtils.getString(ResourceUtil.getContext(),
                    "history_data_month"
                        + view.getTitle(), ""))) {
                    return;
                }
                DeviceUtils.putString(ResourceUtil.getContext(),
                    "history_data_month"
                        + view.getTitle(), data);
                break;

            case 3:
                if (data.equals(DeviceUtils.getString(ResourceUtil.getContext(),
                    "history_data_year"
                        + view.getTitle(), ""))) {
                    return;
                }
                DeviceUtils.putString(ResourceUtil.getContext(),
                    "history_data_year"
                        + view.getTitle(), data);
                break;
        }
    }

    @Override
    public void restoreHistory() {
        // Each branch calls view.getTitle(), so a null view returns before the switch.
        if (view == null) {
            return;
        }
        String history = "";
        switch (period) {
            case 0:
                history =
                    DeviceUtils.getString(ResourceUtil.getContext(),
                        "history_data_day"
                            + view.getTitle(), "");
                break;
            case 1:
                history =
                    DeviceUtils.getString(ResourceUtil.getContext(),
                        "history_data_week"
                            + view.getTitle(), "");
                break;
            case 2:
                history =
                    DeviceUtils.getString(ResourceUtil.getContext(),
                        "history_data_month"
                            + view.getTitle(), "");
                break;
            case 3:
                history =
                    DeviceUtils.getString(ResourceUtil.getContext(),
                        "history_data_year"
                            + view.getTitle(), "");
                break;
        }

        // An empty string means nothing is stored for this period and title.
        if (!history.equals("")) {
            Logger.d("恢复之前保存的历史全状态:" + history, new Object[0]);
            // The stored copy is applied to presenter state before the view is asked to draw it.
            applyHistory(history);
            try {
                view.setItem(history, period);
            } catch (Exception e) {
                // A stored copy the view cannot display is removed, so the next restore falls
                // through to the else branch and shows the current history.
                clearHistory();
            }
        } else {
            // With nothing stored, the current history is drawn and becomes the stored copy.
            view.setItem(getHistory(), period);
            saveHistory(getHistory());
        }
    }

    @Override
    public void notifyView() {

        if (model == null) {
            return;
        }
        // The period code is handed to the model as its mode; without a model nothing is sent.
        model.setMode(period);
    }

    /**
     * 清除当前视图保存的历史全状态数据.
     */
    public void clearHistory() {

        // Needs a non-null view, as every key includes the view title; a period outside 0 to 3
        // removes nothing.
        switch (period) {
            case 0:
                DeviceUtils.remove(ResourceUtil.getContext(),
                    "history_data_day"
                        + view.getTitle());
                break;
            case 1:
                DeviceUtils.remove(ResourceUtil.getContext(),
                    "history_data_week"
                        + view.getTitle());
                break;
            case 2:
                DeviceUtils.remove(ResourceUtil.getContext(),
                    "history_data_month"
                        + view.getTitle());
                break;
            case 3:
                DeviceUtils.remove(ResourceUtil.getContext(),
                    "history_data_year"
                        + view.getTitle());
                break;
        }
    }

    protected String getSavedHistory() {
        // Stays null for a period outside 0 to 3, so callers get null rather than an empty string
        // in that case.
        String savedHistory = null;
        switch (period) {
            case 0:
                savedHistory = DeviceUtils.getString(ResourceUtil.getContext(),
                    "history_data_day"
                        + view.getTitle(), "");
                break;
            case 1:
                savedHistory = DeviceUtils.getString(ResourceUtil.getContext(),
                    "history_data_week"
                        + view.getTitle(), "");
                break;
            case 2:
                savedHistory = DeviceUtils.getString(ResourceUtil.getContext(),
                    "history_data_month"
                        + view.getTitle(), "");
                break;
            case 3:
                savedHistory = DeviceUtils.getString(ResourceUtil.getContext(),
                    "history_data_year"
                        + view.getTitle(), "");
                break;
        }
        return savedHistory;
    }
}
