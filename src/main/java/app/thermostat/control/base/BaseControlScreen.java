package app.thermostat.control.base;

/**
 * Model screen with a sub-settings row, a program switch, a mode menu and a fan menu.
 */
public interface BaseControlScreen extends BaseModelScreen {

    void refreshStatus();

    void showProgramEnabled();

    void showProgramDisabled();

    void showModeMenu();

    void hideModeMenu();

    void showFanMenu();

    void hideFanMenu();

    /**
     * isModeMenuShown and isFanMenuShown are separate, so either menu can be open on its own.
     */
    boolean isModeMenuShown();

    boolean isFanMenuShown();

}
