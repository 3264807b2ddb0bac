/*
 * Fixes StateSyncPresenter's type arguments to ToggleItemView and ToggleItemScreen; declares
 * nothing more.
 */
package app.thermostat.control;

import app.thermostat.control.presenter.StateSyncPresenter;

public abstract class ToggleItemPresenter extends StateSyncPresenter<ToggleItemView, ToggleItemScreen> {

}
