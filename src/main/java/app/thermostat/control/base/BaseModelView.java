/*
 * Extends app.device.view.ControlView, not app.thermostat.control.ControlView; adds nothing.
 */
package app.thermostat.control.base;

import app.device.view.ControlView;

public interface BaseModelView extends ControlView {

}
