package app.thermostat.control;

import app.thermostat.control.base.BaseListScreen;

/**
 * List screen that also shows and selects auto or manual mode.
 */
public interface ModeScreen extends BaseListScreen {

    void showAutoMode();

    void showManualMode();

    /**
     * selectAutoMode and selectManualMode are separate from showAutoMode and showManualMode, which
     * only display a mode.
     */
    void selectAutoMode();

    void selectManualMode();

    /**
     * Lets a presenter read back the current mode choice from the screen.
     */
    boolean isAutoModeSelected();
}
