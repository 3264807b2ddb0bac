package app.thermostat.control;

import app.thermostat.control.presenter.StateSyncPresenter;

/**
 * State sync presenter offering both turnOn and turnOff.
 */
public abstract class SwitchPresenter extends StateSyncPresenter<SwitchView, SwitchScreen> {

    public abstract void turnOn();

    public abstract void turnOff();
}
