/*
 * Extends DeviceView, so it also supplies network mode and token, with list-page calls for refresh
 * completion, a location prompt, the scanned ssid list, errors, the host Activity and the selected
 * position.
 */
package app.mvp.control;

import android.app.Activity;

import java.util.List;

import app.mvp.device.DeviceView;
import com.talvefen.saswell.all.model.domain.SortItemInfo;

public interface DeviceListPageView extends DeviceView {

    void onRefreshComplete();

    void showLocationDialog();

    void showSsidList(List<SortItemInfo> dataList);

    void showError(String msg);

    Activity getHostActivity();

    int getSelectedPosition();
}
