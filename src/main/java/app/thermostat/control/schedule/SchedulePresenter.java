package app.thermostat.control.schedule;

import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import app.device.view.ProgramListPresenter;
import app.device.view.ProgramListView;

import java.util.List;

/**
 * Program list presenter that holds week selection items for ScheduleView.
 */
public abstract class SchedulePresenter extends ProgramListPresenter<ProgramListView, ScheduleView> {

    /**
     * The screen hands over the week days picked and reads back the full list.
     */
    public abstract void onWeekSelected(List<ProgramWeekSelectItemInfo> items);

    public abstract List<ProgramWeekSelectItemInfo> getWeekItems();

    /**
     * Redraws the whole schedule from the presenter state.
     */
    public abstract void resetView();
}
