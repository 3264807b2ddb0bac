package app.thermostat.control;

import app.thermostat.control.base.BaseScreenDelegate;

/**
 * Extends the base delegate with save and delete buttons and a finish call.
 */
public interface ScreenDelegate extends BaseScreenDelegate {

    void showSaveButton();

    void hideSaveButton();

    void showDeleteButton();

    void hideDeleteButton();

    /**
     * Separate from finishScreen inherited from BaseScreenDelegate, so both exist on this type.
     */
    void finish();
}
