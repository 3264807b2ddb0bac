/*
 * Program view that adds schedule time, day name and schedule item display calls.
 */
package app.device.view;

public interface ProgramDetailView extends ProgramView {

    void setScheduleTime(String day, int hour, int minute);

    void showDayName(String address);

    void setScheduleItem(String item, int value, String ambience);

}
