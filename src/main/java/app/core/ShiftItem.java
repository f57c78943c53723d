/*
 * Shift record with start and end date and time split into separate fields, plus name, address,
 * phone, coordinates, a ratio and three flags.
 */
package app.core;

public class ShiftItem {

    /**
     * Date parts start at -1 while hour and minute parts start at 0, so an untouched time reads as
     * midnight.
     */
    public int startYear = -1;
    public int endYear = -1;
    public int startMonth = -1;
    public int endMonth = -1;
    public int startDay = -1;
    public int endDay = -1;
    public int startHour = 0;
    public int endHour = 0;
    public int startMinute = 0;
    public int endMinute = 0;
    public String primaryLabel = "";
    public double ratio = 0.0;
    public String name = "";
    public int code = -1;
    public String address = "";
    public String phone = "";
    public double latitude = 0.0;
    public double longitude = 0.0;
    public int flag = 0;
    public int flag2 = 0;
    public String note = "";
    public int flag3 = 0;
}
