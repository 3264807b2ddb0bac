/*
 * Thermostat detail view for week programs with the same weekday, holiday, workday, repeat,
 * custom, all-days and no-days setters as DayProgramView. It adds showing and hiding the week list
 * and reading the week title.
 */
package app.device.presenter.schedule;

import app.device.view.ThermostatDetailView;

public interface WeekProgramView extends ThermostatDetailView {

    void showWeekList();

    void setMonday(boolean b);

    void setTuesday(boolean b);

    void setWednesday(boolean b);

    void setThursday(boolean b);

    void setFriday(boolean b);

    void setSaturday(boolean b);

    void setSunday(boolean b);

    void setHoliday(boolean b);

    void setWorkday(boolean b);

    void setRepeat(boolean b);

    void hideWeekList();

    void setEnabledDay(boolean holidayEnable);

    String getWeekTitle();

    void setAllDays(boolean allSelected);

    void setNoDays(boolean noneSelected);

    void setCustom(boolean b);
}
