/*
 * Schedule view extended with a getter for the schedule title.
 */
package app.device.presenter.setting;

import app.device.view.ScheduleView;

public interface ScheduleEditView extends ScheduleView {

    String getScheduleTitle();
}
