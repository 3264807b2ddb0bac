/*
 * Gateway detail view that also accepts a schedule list as a string array.
 */
package app.device.presenter;

import app.device.presenter.gateway.GatewayDetailView;

public interface SchedulePanelView extends GatewayDetailView {

    void setScheduleList(String[] anOption);
}
