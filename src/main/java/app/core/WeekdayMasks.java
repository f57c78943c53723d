/*
 * Maps a Calendar's day of week to a one-bit mask, from Sunday at bit 0 to Saturday at bit 6, so
 * several days can be combined with bitwise OR.
 */
package app.core;

import java.util.Calendar;

public class WeekdayMasks
{
    public static int toWeekdayMask(Calendar c)
    {
        int weekday = 0;

        // Example: a calendar set to Wednesday yields 0b00001000, which is 8.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
        {
            weekday = 0b00000001;
        }
        else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
        {
            weekday = 0b00000010;
        }
        else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY)
        {
            weekday = 0b00000100;
        }
        else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY)
        {
            weekday = 0b00001000;
        }
        else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
        {
            weekday = 0b00010000;
        }
        else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY)
        {
            weekday = 0b00100000;
        }
        else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
        {
            weekday = 0b01000000;
        }
        else
        {
            // 일단.. 기본값은 일요일로 처리
            weekday = 0b00000001;
        }

        return weekday;
    }

}
