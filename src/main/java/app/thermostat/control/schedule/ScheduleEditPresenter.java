package app.thermostat.control.schedule;

import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import app.device.view.ProgramListPresenter;
import app.device.view.ProgramListView;

import java.util.List;

/**
 * Presenter for editing a free schedule: the week days it applies to, an on/off switch and a view
 * reset.
 */
public abstract class ScheduleEditPresenter extends ProgramListPresenter<ProgramListView, ScheduleScreen> {

    public abstract void switchOn();

    public abstract void onWeekSelected(List<ProgramWeekSelectItemInfo> items);

    public abstract List<ProgramWeekSelectItemInfo> getWeekItems();

    public abstract void resetView();

    public abstract void switchOff();
}
