/*
 * First type argument of SwitchPresenter; adds nothing to BaseModelView.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseModelView;

public interface SwitchView extends BaseModelView {

}
