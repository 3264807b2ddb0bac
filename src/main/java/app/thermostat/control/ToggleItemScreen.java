/*
 * Second type argument of ToggleItemPresenter; adds nothing to BaseModelScreen.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseModelScreen;

public interface ToggleItemScreen extends BaseModelScreen {

}
