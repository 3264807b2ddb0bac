package app.thermostat.control.base;

/**
 * Control screen that shows the system mode, the fan mode and the run mode.
 */
public interface BaseScreenDelegate extends BaseControlScreen {

    void showHeatMode();

    void showCoolMode();

    void showOffMode();

    void showEmergencyMode();

    void showFanLow();

    void showFanHigh();

    void refreshModeView();

    /**
     * Shows the run mode text, separate from hideProgramInfo, which hides it.
     */
    void showRunMode(String text);

    void hideProgramInfo();
}
