/*
 * Abstract presenter for day programs that binds ProgramDetailView and DayProgramView through
 * ThermostatPresenter. Subclasses clear days, take day items, build the hour item list, check
 * clicks and refresh a switch.
 */
package app.device.presenter.schedule;

import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import app.device.view.ProgramDetailView;
import app.device.view.ThermostatPresenter;

import java.util.List;

public abstract class DayProgramPresenter extends ThermostatPresenter<ProgramDetailView,
        DayProgramView> {

    public abstract void clearDays();

    public abstract void setDayItems(List<ProgramWeekSelectItemInfo> dayItems);

    public abstract List<ProgramWeekSelectItemInfo> initHours();

    public abstract void isClickAllowed();

    public abstract void refreshSwitch();
}
