/*
 * Abstract presenter for week programs that binds ProgramDetailView and WeekProgramView through
 * ThermostatPresenter. Subclasses take week items, build hour items and check clicks, mirroring
 * DayProgramPresenter.
 */
package app.device.presenter.schedule;

import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import app.device.view.ProgramDetailView;
import app.device.view.ThermostatPresenter;

import java.util.List;

public abstract class WeekProgramPresenter extends ThermostatPresenter<ProgramDetailView, WeekProgramView> {

    public abstract void setWeekItems(List<ProgramWeekSelectItemInfo> weekSelectItemInfos);

    public abstract List<ProgramWeekSelectItemInfo> initHours();

    public abstract void isClickAllowed();
}
