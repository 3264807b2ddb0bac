/*
 * Setting view extended with one call that shows the setting name.
 */
package app.device.presenter.setting;

import app.device.view.SettingView;

public interface SettingEditView extends SettingView {

    void showSettingName(String name);
}
