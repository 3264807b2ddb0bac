/*
 * Drives a history chart. loadHistory runs when the period changes, when the chart is laid out,
 * and when the page resumes after layout. Device replies come in through the message callback set
 * in onAttached. parseData filters a reply by the current period and keeps its values as the
 * history, which subclasses restore and show through restoreHistory and notifyView.
 */
package app.control.presenter;

import app.callback.MessageCallback;
import app.device.view.ScheduleView;
import app.device.view.SettingView;
import app.mvp.device.ModelViewPresenter;

/**
 * Base of the history chart presenters (thermostat and gateway sub-device; also named
 * ControlPresenterBase and the history presenter contract). Keeps the chosen period (0 day,
 * 1 week, 2 month, 3 year) and the last history, asks the model for the period and hands the
 * payload of each "/S05/" reply of the device to onDataReceived. A history payload is
 * "echo,period,v1,...,vn".
 */
public abstract class BaseDetailPresenter<M extends SettingView, V extends ScheduleView> extends ModelViewPresenter<M, V> {

    protected int period;
    /**
     * The chart is laid out.
     */
    protected boolean ready;
    /**
     * The page is shown.
     */
    protected boolean active;
    /**
     * A request waits for its reply.
     */
    protected boolean listening;

    private String history = "";

    public abstract void onDataReceived(String data);

    public abstract void restoreHistory();

    public abstract void notifyView();

    @Override
    public void onAttached() {
        model.showError(view.getToken());
        model.showTitle(view.getTitle());
        model.setNetworkMode(view.getNetworkMode());
        model.setMessageCallback(new MessageCallback() {
            @Override
            public void onResult(String message) {
                String[] fields = message.split("/");
                // A message "/<id>/S05/<value>/<payload>" splits into "", id, "S05", value and
                // payload, so fields[4] is the payload. The id is compared with view.getTitle(),
                // and any text after a further slash is not passed on.
                if (view != null && fields.length > 4 && fields[1].equals(view.getTitle()) && fields[2].equals("S05")) {
                    onDataReceived(fields[4]);
                }
            }
        });
    }

    public void onResume() {
        active = true;
        // History loads here only after the chart is laid out; before that, onChartLaidOut does
        // the first load.
        if (ready) {
            loadHistory();
        }
    }

    public void onChartLaidOut() {
        ready = true;
        loadHistory();
    }

    public void selectDay() {
        period = 0;
        loadHistory();
    }

    public void selectWeek() {
        period = 1;
        loadHistory();
    }

    public void selectMonth() {
        period = 2;
        loadHistory();
    }

    public void selectYear() {
        period = 3;
        loadHistory();
    }

    public void onBackClick() {
        active = false;
        view.onBackPressed();
    }

    /**
     * The subclass restores the kept history first; then a request is marked as waiting and the
     * subclass is told to update.
     */
    private void loadHistory() {
        restoreHistory();
        setLoading(true);
        notifyView();
    }

    /**
     * Returns the values of a payload for the current period (fields from index 2) and keeps them
     * as the history; an empty array for another period.
     */
    protected String[] parseData(String data) {
        String[] fields = data.split(",");
        if (fields.length < 3 || !fields[1].equals(String.valueOf(period))) {
            return new String[0];
        }
        // Drops the echo, the period and their two commas: with period 1, "7,1,20,21,22" keeps
        // "20,21,22". A payload with fewer than three fields, such as "7,1", gives an empty array
        // and leaves the history as it was.
        history = data.substring(fields[0].length() + fields[1].length() + 2);
        return history.split(",");
    }

    protected String getHistory() {
        return history;
    }

    protected void applyHistory(String history) {
        this.history = history;
    }

    protected void setLoading(boolean loading) {
        listening = loading;
    }
}
