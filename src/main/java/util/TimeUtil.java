/*
 * Date helpers: two-digit padding, the current local date and time as a TimeSlot, and the number
 * of days in a month.
 */
package util;

import java.util.Calendar;

import model.TimeSlot;

public class TimeUtil {

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12".
     */
    public static String format(int value) {
        // Longer values keep every digit, so 100 stays "100".
        return String.format("%02d", value);
    }

    public static TimeSlot getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        TimeSlot time = new TimeSlot();
        time.year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to give 1..12.
        time.month = calendar.get(Calendar.MONTH) + 1;
        time.day = calendar.get(Calendar.DAY_OF_MONTH);
        time.hour = calendar.get(Calendar.HOUR_OF_DAY);
        time.minute = calendar.get(Calendar.MINUTE);
        return time;
    }

    /**
     * month runs 1..12.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so the date set is the 1st at midnight with nothing carried
        // over from now; February gives 29 in a leap year and 28 otherwise.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
