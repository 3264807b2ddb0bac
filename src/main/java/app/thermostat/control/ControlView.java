/*
 * First type argument of ControlPresenter; adds nothing to BaseScreenView.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseScreenView;

public interface ControlView extends BaseScreenView {

}
