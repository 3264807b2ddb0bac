/*
 * Model view that also takes a system mode and a fan mode as ints.
 */
package app.thermostat.control.base;

public interface BaseControlView extends BaseModelView {

    void setSystemMode(int currentValue);

    void setFanMode(int targetValue);
}
