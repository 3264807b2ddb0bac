package app.thermostat.control;

import app.thermostat.control.base.BaseListScreen;

/**
 * List screen that also shows mode buttons and two system mode types.
 */
public interface ModeScreen extends BaseListScreen {

    void showOffType();

    void showHeatType();

    /**
     * showModeButtons and hideModeButtons open and close the buttons; isAutoModeOn reads back
     * whether they are open.
     */
    void showModeButtons();

    void hideModeButtons();

    boolean isAutoModeOn();
}
