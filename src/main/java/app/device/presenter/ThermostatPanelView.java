/*
 * Thermostat panel view that adds showing and hiding a calendar and day or week display calls.
 */
package app.device.presenter;

import app.device.presenter.gateway.GatewayDetailView;

public interface ThermostatPanelView extends GatewayDetailView {
    void showCalendar();

    void hideCalendar();

    void showDay(String time);

    void showWeek(String timeInter);
}
