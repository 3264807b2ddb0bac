package app.thermostat.control;

import app.thermostat.control.base.BaseModelScreen;

/**
 * Screen for a group of toggles with bulk enable, check and scroll actions.
 */
public interface ToggleListScreen extends BaseModelScreen {

    void enableAll();

    void disableAll();

    void clearSelection();

    void selectAll();

    void hideSelectAll();

    void setAllChecked(boolean checked);

    void refreshToggles();

    void scrollToTop();

    void scrollToBottom();

    /**
     * Lets callers skip bulk actions when the list is empty.
     */
    boolean hasToggles();

}
