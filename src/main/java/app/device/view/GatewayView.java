/*
 * Generic device view for gateway panels whose type parameter K, bounded by ControlInfo, fixes
 * what getControlInfo returns. It exposes the Android Activity, loading, temperature and range
 * display, editing toggles, dialogs and messages, and online or editing queries.
 */
package app.device.view;

import android.app.Activity;

import com.talvefen.saswell.all.model.domain.ControlInfo;

import app.mvp.device.DeviceView;

public interface GatewayView<K extends ControlInfo> extends DeviceView {

    Activity getActivity();

    void showLoading2();

    void hideLoading2();

    void setTemperature(float temperature, boolean change);

    void setRange(float min, float max);

    void showName(String name);

    void enableEdit();

    void disableEdit();

    void showDialog(String title, String message);

    void showHint(String hint);

    void showWarning(String warningOffline);

    void showTip(String tip);

    boolean isOnline();

    void refreshView();

    boolean isEditing();

    void setEnabled(boolean open);

    K getControlInfo();

    void showEmpty();

    void hideEmpty();
}
