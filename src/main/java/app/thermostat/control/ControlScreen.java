/*
 * Second type argument of ControlPresenter; adds nothing to BaseScreenDelegate.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseScreenDelegate;

public interface ControlScreen extends BaseScreenDelegate {

}
