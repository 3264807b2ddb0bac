/*
 * Abstract presenter fixing BaseDetailPresenter's view types to the setting and schedule edit
 * views.
 */
package app.device.presenter.setting;

import app.control.presenter.BaseDetailPresenter;

public abstract class ThermostatProgramPresenter
        extends BaseDetailPresenter<SettingEditView, ScheduleEditView> {

}
