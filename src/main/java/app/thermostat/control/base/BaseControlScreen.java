package app.thermostat.control.base;

/**
 * Model screen with loading, enable and visibility states for its controls.
 */
public interface BaseControlScreen extends BaseModelScreen {

    void showLoading();

    void hideLoading();

    void enableControls();

    void disableControls();

    void refreshControls();

    void showControls();

    void hideControls();

    /**
     * isInitialized and isLoaded are separate flags, so a screen can be initialized without being
     * loaded.
     */
    boolean isInitialized();

    boolean isLoaded();

}
