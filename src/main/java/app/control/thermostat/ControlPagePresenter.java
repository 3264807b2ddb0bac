/*
 * Presenter that uses the command factory as its model; attaching does nothing, and any refresh
 * request just navigates back through the view.
 */
package app.control.thermostat;

import app.thermostat.gateway.GatewayPresenter;
import app.thermostat.gateway.GatewayView;
import app.gateway.list.GatewayCommandFactory;

public class ControlPagePresenter extends GatewayPresenter {

    public static ControlPagePresenter create(){
        return  new ControlPagePresenter();
    }

    @Override
    public GatewayView createModel() {
        return GatewayCommandFactory.create();
    }


    @Override
    public void onAttached() {

    }


    @Override
    public void refresh() {
            // Refresh closes this page rather than reloading anything.
            view.onBackPressed();
    }

}
