/*
 * Control view for the screen presenters; adds nothing to BaseControlView.
 */
package app.thermostat.control.base;

public interface BaseScreenView extends BaseControlView{

}
