/*
 * Broad device view contract for thermostat screens, shared through ThermostatDetailView and
 * ThermostatListView. It combines display calls for hints, warnings, icons, text fields, options,
 * items, loading, the save button, heating and cooling. It also has queries for online state,
 * submit visibility, mode, temperature, target temperature, device name and enabled state.
 */
package app.device.view;

import android.app.Activity;

import java.util.List;

import app.mvp.device.DeviceView;

public interface ThermostatView extends DeviceView {

    String getLabel();

    void showHint(String warningOffline);

    void showWarning(String s);

    void showIcon(String icon);

    void setProgress(int lockMode);

    Activity getActivity();

    void showMessage(String reminder33);

    void showError();

    void showSubtitle(String s);

    void showFooter(String s);

    void showNote(String hint);

    void showDescription(String desc);

    void showBadge(String icon);

    /**
     * setMinValue and setMaxValue each take an int, and nothing here checks that the minimum stays
     * below the maximum.
     */
    void setMinValue(int i);

    void setMaxValue(int i);

    void setOptions(List<String> items);

    void setItems(List<String> items);

    void showEmptyView();

    void showLabel(String name);

    void showLoading3();

    void hideLoading3();

    void showSaveButton();

    void hideSaveButton();

    boolean isOnline();

    void showDetail(String str);

    void showTip(String info);

    boolean isSubmitVisible();

    int getCurrentMode();

    int getTemperature();

    void showHeating();

    void showCooling();

    void showSettings();

    void showHeader(String s);

    void hideHeating();

    void refreshView();

    void hideCooling();

    int getTargetTemp();

    void hideAll();

    void clearAll();

    void clearItems();

    String getDeviceName();

    void showName(String name);

    void setEditable(boolean open);

    boolean isEnabled();

    void resetState();

}
