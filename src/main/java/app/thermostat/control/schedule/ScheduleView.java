package app.thermostat.control.schedule;

import app.device.view.ThermostatListView;

/**
 * List view with a checkbox setter for each weekday and for day groups.
 */
public interface ScheduleView extends ThermostatListView {

    void selectAllDays();

    void clearAllDays();

    /**
     * The parameter name says visible, but it is the checked state passed to the setter.
     */
    void setMondayChecked(boolean visible);

    void setTuesdayChecked(boolean visible);

    void setWednesdayChecked(boolean visible);

    void setThursdayChecked(boolean visible);

    void setFridayChecked(boolean visible);

    /**
     * Sits among the day setters but hides the whole week selector.
     */
    void hideWeekSelector();

    /**
     * Saturday and Sunday come after hideWeekSelector, so the order does not follow the calendar.
     */
    void setSaturdayChecked(boolean visible);

    void setSundayChecked(boolean visible);

    /**
     * The group setters are independent of the single day setters; keeping the two consistent is
     * left to callers.
     */
    void setEveryDayChecked(boolean visible);

    void setWeekdaysChecked(boolean visible);

    void setWeekendChecked(boolean visible);

    void setRepeatChecked(boolean visible);

    void setEnabledChecked(boolean visible);

    void setDisabledChecked(boolean visible);

    void setSkipChecked(boolean visible);

}
