/*
 * First type argument of ScreenPresenter; adds nothing to BaseScreenView.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseScreenView;

public interface ScreenView extends BaseScreenView {

}
