/*
 * Mutable fields for a picker; toString pads them to fixed widths, as yyyy-MM-dd HH:mm, without
 * checking the ranges.
 */
package model;

/**
 * A date and time of day as the time picker edits it; month runs 1..12.
 */
public class TimeSlot {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;

    @Override
    public String toString() {
        // Each field is zero-padded, so month 3 and minute 5 print as "03" and "05".
        return String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
    }
}
