package app.thermostat.control.schedule;

import app.device.view.ThermostatListView;

/**
 * Edit screen with a time picker, day selection and a save button.
 */
public interface ScheduleScreen extends ThermostatListView {

    void showTimePicker();

    void showDaySelector();

    void hideDaySelector();

    void selectAllDays();

    void clearAllDays();

    void setMondayChecked(boolean visible);

    void setTuesdayChecked(boolean visible);

    void setWednesdayChecked(boolean visible);

    void setThursdayChecked(boolean visible);

    void setFridayChecked(boolean visible);

    void hideWeekSelector();

    void setSaturdayChecked(boolean visible);

    void setSundayChecked(boolean visible);

    void setEveryDayChecked(boolean visible);

    void setWeekdaysChecked(boolean visible);

    void setWeekendChecked(boolean visible);

    void setRepeatChecked(boolean visible);

    void setEnabledChecked(boolean visible);

    void setDisabledChecked(boolean visible);

    /**
     * Number of days currently selected, so a save can be blocked when it is 0.
     */
    int getSelectedCount();

    void setSkipChecked(boolean visible);

    /**
     * Holiday is only on this screen, not on ScheduleView.
     */
    void setHolidayChecked(boolean visible);

    void showSaveButton();

    void hideSaveButton();

    /**
     * Closes the schedule screen, separate from the list dismissal elsewhere.
     */
    void dismissSchedule();
}
