package app.thermostat.control.schedule;

import app.device.view.ThermostatListView;

/**
 * Fixed program screen: seven week-mode buttons, each with a checked and a selected state, and a
 * popup to pick the days a program applies to.
 */
public interface ScheduleView extends ThermostatListView {

    void setWeekMode1Checked(boolean checked);

    void setWeekMode2Checked(boolean checked);

    void setWeekMode3Checked(boolean checked);

    void setWeekMode4Checked(boolean checked);

    void setWeekMode5Checked(boolean checked);

    void setWeekMode6Checked(boolean checked);

    void setWeekMode7Checked(boolean checked);

    /**
     * The selected setters are independent of the checked ones; keeping the two consistent is
     * left to callers.
     */
    void setWeekMode1Selected(boolean selected);

    void setWeekMode2Selected(boolean selected);

    void setWeekMode3Selected(boolean selected);

    void setWeekMode4Selected(boolean selected);

    void setWeekMode5Selected(boolean selected);

    void setWeekMode6Selected(boolean selected);

    void setWeekMode7Selected(boolean selected);

    void selectHeat();

    void initWeekPopup();

    void showWeekPopup();
}
