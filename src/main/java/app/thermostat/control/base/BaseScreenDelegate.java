package app.thermostat.control.base;

/**
 * Control screen that also handles the keyboard, input, dialogs and result messages.
 */
public interface BaseScreenDelegate extends BaseControlScreen {

    void hideKeyboard();

    void showKeyboard();

    void clearInput();

    void finishScreen();

    void showEmptyScreen();

    void showSuccess();

    void showFailure();

    /**
     * Shows free text, separate from the fixed success and failure states.
     */
    void showText(String text);

    void dismissDialog();
}
