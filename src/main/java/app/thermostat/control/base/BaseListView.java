/*
 * Control view bound by BaseListPresenter; adds nothing to BaseControlView.
 */
package app.thermostat.control.base;

public interface BaseListView extends BaseControlView {

}
