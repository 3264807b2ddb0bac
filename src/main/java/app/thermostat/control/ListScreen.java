/*
 * Second type argument of ListPresenter; adds nothing to BaseListScreen.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseListScreen;

public interface ListScreen extends BaseListScreen {

}
