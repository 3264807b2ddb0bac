/*
 * Device view for schedules that exposes the Activity, item and message display, and a title
 * getter.
 */
package app.device.view;

import android.app.Activity;

import app.mvp.device.DeviceView;

public interface ScheduleView extends DeviceView {

    Activity getActivity();

    void setItem(String name, int period);

    void showMessage(String message);

    String getTitle();

}
