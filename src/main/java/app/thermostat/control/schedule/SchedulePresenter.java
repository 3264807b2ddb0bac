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
     * setItems and getItems let callers swap the items in and read them back.
     */
    public abstract void setItems(List<ProgramWeekSelectItemInfo> items);

    public abstract List<ProgramWeekSelectItemInfo> getItems();

    /**
     * Loading fills the items from an implementation-defined source.
     */
    public abstract void loadItems();
}
