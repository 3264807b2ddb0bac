package app.thermostat.control.base;

/**
 * Control screen holding a list that can be refreshed, cleared and scrolled.
 */
public interface BaseListScreen extends BaseControlScreen {

    void refreshList();

    void clearList();

    /**
     * refreshList, clearList and reloadList are three separate calls that each implementation
     * defines.
     */
    void reloadList();

    void scrollToTop();

    void scrollToBottom();

    void showEmptyList();

    void hideEmptyList();

    void expandAll();

    void collapseAll();

    void dismissList();
}
