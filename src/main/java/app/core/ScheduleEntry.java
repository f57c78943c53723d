/*
 * Titled time slot with start and end hour and minute; hours start at -1.
 */
package app.core;

public class ScheduleEntry {
    public int startHour = -1;
    public int endHour = -1;
    public int startMinute = 0;
    public int endMinute = 0;
    public String title = "";
    public String memo = "";
}
