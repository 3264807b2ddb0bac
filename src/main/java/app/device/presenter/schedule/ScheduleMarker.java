/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package app.device.presenter.schedule;

public interface ScheduleMarker {

}
