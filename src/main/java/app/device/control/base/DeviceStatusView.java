/*
 * Empty ViewMarker subtype, used as DeviceStatusPresenter's first ModelView type argument.
 */
package app.device.control.base;

import app.base.ViewMarker;

public interface DeviceStatusView extends ViewMarker {

}
