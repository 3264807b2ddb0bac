/*
 * First type argument of ToggleItemPresenter; adds nothing to BaseModelView.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseModelView;

public interface ToggleItemView extends BaseModelView {

}
