/*
 * Declares nothing beyond PageNavigator; DeviceStatusPresenter uses it as its second ModelView
 * type argument.
 */
package app.device.control.base;

import app.base.PageNavigator;

public interface DeviceStatusListener extends PageNavigator {
    // 暂无任何功能
}
