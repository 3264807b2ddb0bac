/*
 * ScheduleView serving as DetailPresenter's second type argument; adds nothing.
 */
package app.thermostat.control.detail;

import app.device.view.ScheduleView;

public interface DetailScreen extends ScheduleView {

}
