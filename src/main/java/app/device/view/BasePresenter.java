/*
 * Lists the calls a device control screen makes on its presenter. Subclasses do the work with the
 * model M and the view V that ModelViewPresenter provides. A dial gesture arrives as many
 * changeTemperature calls and ends with one onTempChangeFinish.
 */
package app.device.view;

import app.mvp.device.ConnectionPresenter;
import app.mvp.device.DeviceView;
import app.mvp.device.ModelViewPresenter;

/**
 * Base of the device control presenters: the actions a control screen (BaseControlFragment)
 * forwards from its dial, buttons and lifecycle.
 */
public abstract class BasePresenter<M extends ConnectionPresenter, V extends DeviceView> extends ModelViewPresenter<M, V> {

    /**
     * The dial is moving; the value is the temperature under the finger.
     */
    public abstract void changeTemperature(float temperature);

    /**
     * The dial was released at this temperature.
     */
    public abstract void onTempChangeFinish(float temperature);

    /**
     * The subclass chooses the step size and the limits; increaseTemperature and
     * decreaseTemperature are the button counterparts of the dial.
     */
    public abstract void increaseTemperature();

    public abstract void decreaseTemperature();

    public abstract void togglePower();

    public abstract void toggleAway();

    /**
     * Hands the token, device id and network mode to the model.
     */
    public abstract void refreshDeviceInfo();

    public abstract void refreshView();

    /**
     * Binds the services the device status arrives through.
     */
    public abstract void refreshState();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void disconnectDevice();
}
