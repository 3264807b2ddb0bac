/*
 * SettingView serving as DetailPresenter's first type argument; adds nothing.
 */
package app.thermostat.control.detail;

import app.device.view.SettingView;

public interface DetailView extends SettingView {

}
