package app.thermostat.control;

import app.thermostat.control.base.BaseModelScreen;

/**
 * Screen with four modes (off, auto, day, night) picked from one mode menu.
 */
public interface ToggleListScreen extends BaseModelScreen {

    void showOffMode();

    void showAutoMode();

    void showDayMode();

    void showNightMode();

    void refreshStatus();

    void refreshControls();

    void showModeMenu();

    void hideModeMenu();

    void setAutoModeActive(boolean active);

    /**
     * Lets callers toggle the mode menu.
     */
    boolean isModeMenuShown();
}
