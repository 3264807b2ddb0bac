/*
 * BaseModelView that also accepts a system mode given as an index.
 */
package app.thermostat.control;

import app.thermostat.control.base.BaseModelView;

public interface ToggleListener extends BaseModelView {

    void setSystemMode(int index);
}
