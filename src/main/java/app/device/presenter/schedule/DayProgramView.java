/*
 * Thermostat detail view for day programs. It has one boolean setter per weekday plus holiday,
 * workday, repeat, custom, all-days and no-days flags, and calls to show, hide, save, reset, clear
 * and refresh day selections.
 */
package app.device.presenter.schedule;

import app.device.view.ThermostatDetailView;

public interface DayProgramView extends ThermostatDetailView {

    void showDayPicker();

    void showDayList();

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

    void hideDayList();

    void saveDay();

    void setEnabledDay(boolean holidayEnable);

    void setAllDays(boolean allSelected);

    void setNoDays(boolean noneSelected);

    /**
     * The only method in this view that returns a number.
     */
    int getDayCount();

    void setCustom(boolean b);

    void resetDay();

    void clearDay();

    void refreshDay();
}
