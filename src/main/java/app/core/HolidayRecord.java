/*
 * Serializable holiday entry; both ids start at -1, other numbers at 0 and strings empty.
 */
package app.core;

import java.io.Serializable;

// 假日
public class HolidayRecord implements Serializable {

    /**
     * Static and not final: one value shared by all instances that any code may reassign.
     */
    public static String
        holidayTag = "CMHoliday";

    public int holidayId;

    public int groupId;

    public String title;

    public int kind;

    public int startDay;

    public int endDay;

    public String dateText;

    public String memo;

    public int flags;

    {
        holidayId = -1;
        groupId = -1;
        title = "";
        kind = 0;
        startDay = 0;
        endDay = 0;
        dateText = "";
        memo = "";
        flags = 0;
    }

}
