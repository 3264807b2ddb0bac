package app.device.presenter.setting;

import app.control.presenter.ControlPresenterBase;

/**
 * Presenter for the setting and schedule edit views.
 */
public abstract class ThermostatProgramPresenter
        extends ControlPresenterBase<SettingEditView, ScheduleEditView> {

}
