package app.thermostat.control.schedule;

import app.device.view.ThermostatListView;

/**
 * Free program screen: seven week-mode buttons, heat or cold, the 5+1+1 or 5+2 layouts, and a
 * popup to pick the days a program applies to.
 */
public interface ScheduleScreen extends ThermostatListView {

    void setWeekMode1Checked(boolean checked);

    void setWeekMode2Checked(boolean checked);

    void setWeekMode3Checked(boolean checked);

    void setWeekMode4Checked(boolean checked);

    void setWeekMode5Checked(boolean checked);

    void setWeekMode6Checked(boolean checked);

    void setWeekMode7Checked(boolean checked);

    void setWeekMode1Selected(boolean selected);

    void setWeekMode2Selected(boolean selected);

    void setWeekMode3Selected(boolean selected);

    void setWeekMode4Selected(boolean selected);

    void setWeekMode5Selected(boolean selected);

    void setWeekMode6Selected(boolean selected);

    void setWeekMode7Selected(boolean selected);

    void selectCold();

    void selectHeat();

    void setModeEnabled(boolean enabled);

    void showMode511();

    void showMode52();

    void showWeekMode();

    void hideWeekMode();

    void initWeekPopup();

    void showWeekPopup();

    void hideSwitch();

    /**
     * 1 for a heating program, 0 for a cooling one.
     */
    int getHeatOrCold();
}
