package app.thermostat.control.base;

/**
 * Control screen with four system modes, four fan modes and a fan control that can be hidden.
 */
public interface BaseListScreen extends BaseControlScreen {

    void highlightSystemMode1();

    void highlightSystemMode2();

    /**
     * The four highlight calls are separate, one per mode, so each implementation decides how a
     * mode is drawn.
     */
    void highlightSystemMode3();

    void highlightSystemMode4();

    void highlightFanMode1();

    void highlightFanMode2();

    void highlightFanMode3();

    void highlightFanMode4();

    void showFanControl();

    void hideFanControl();
}
