package app.thermostat.control;

import app.thermostat.control.presenter.StateSyncPresenter;

/**
 * State sync presenter that opens the energy consumption and program screens.
 */
public abstract class SwitchPresenter extends StateSyncPresenter<SwitchView, SwitchScreen> {

    public abstract void openEnergyConsumption();

    public abstract void openProgram();
}
