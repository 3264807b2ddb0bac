/*
 * First type argument of ModePresenter; adds nothing to BaseListView.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseListView;

public interface ModeView extends BaseListView {

}
