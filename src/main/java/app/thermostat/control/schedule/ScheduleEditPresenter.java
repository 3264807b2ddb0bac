package app.thermostat.control.schedule;

import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import app.device.view.ProgramListPresenter;
import app.device.view.ProgramListView;

import java.util.List;

/**
 * Presenter for editing one schedule, adding save and delete to the item handling.
 */
public abstract class ScheduleEditPresenter extends ProgramListPresenter<ProgramListView, ScheduleScreen> {

    public abstract void saveSchedule();

    public abstract void setItems(List<ProgramWeekSelectItemInfo> items);

    public abstract List<ProgramWeekSelectItemInfo> getItems();

    public abstract void loadItems();

    /**
     * Deleting and saving are separate operations.
     */
    public abstract void deleteSchedule();
}
