/*
 * Builds the value lists for a year, month, day, hour and minute wheel picker bounded by a min and
 * a max Calendar, and keeps the current pick in dateState and timeState. setDateTime loads a
 * moment into the pick, updateRange rebuilds the five lists from coarse to fine, and the select
 * methods move the pick to a list entry. Each finer list depends on the value the coarser select
 * call has just fixed, so the order inside updateRange matters. toCalendar turns the pick back
 * into a Calendar.
 */
package app.core;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

public class DateTimeWheelModel implements Serializable {
    /**
     * Current pick; month and day here are 1-based, unlike Calendar.MONTH.
     */
    public DateWheelState dateState = new DateWheelState();
    public TimeWheelState timeState = new TimeWheelState();

    /**
     * Wheel value lists, null until updateRange first runs and rebuilt whole on each call.
     */
    private Integer[] years;
    private Integer[] months;
    private Integer[] days;

    private Integer[] hours;
    private Integer[] minutes;

    public Integer[] getYears() {
        return years;
    }

    public Integer[] getMonths() {
        return months;
    }

    public Integer[] getHours() {
        return hours;
    }

    public Integer[] getMinutes() {
        return minutes;
    }

    public Integer[] getDays() {
        return days;
    }

    /**
     * Copies the parsed calendar's fields into the pick and shifts the 0-based Calendar month to
     * 1-based. A string that parses to null leaves the pick unchanged. The index fields are not
     * touched, so updateRange has to run afterwards for them to match the new values.
     */
    public void setDateTime(String _utc_time) {
        Calendar _utc_calendar = DateUtils2.parseCalendarGmt(_utc_time);

        if (_utc_calendar == null)
            return;

        dateState.year = _utc_calendar.get(Calendar.YEAR);
        dateState.month = _utc_calendar.get(Calendar.MONTH) + 1;
        dateState.day = _utc_calendar.get(Calendar.DAY_OF_MONTH);
        timeState.hour = _utc_calendar.get(Calendar.HOUR_OF_DAY);
        timeState.minute = _utc_calendar.get(Calendar.MINUTE);
    }

    /**
     * Expects min no later than max. A field's list is cut to min's or max's value only when all
     * coarser fields equal min's or max's. Otherwise it opens to the field's natural bound: month
     * 1..12, day 1..month length, hour 0..23, minute 0..59. A pick value missing from its new list
     * falls back to the list's first entry. Example: min 2024-03-15 10:30, max 2024-05-10 18:00
     * and pick 2024-03-20 09:45 give years [2024], months 3..5, days 15..31, hours 0..23 with 9 at
     * index 9, and minutes 0..59.
     */
    public void updateRange(Calendar min, Calendar max) {
        // Holds the pick so getActualMaximum can report month and day limits for it.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, dateState.year);
        now.set(Calendar.MONTH, dateState.month - 1);
        now.set(Calendar.DAY_OF_MONTH, dateState.day);
        now.set(Calendar.HOUR_OF_DAY, timeState.hour);
        now.set(Calendar.MINUTE, timeState.minute);

        // The l_ values stay fixed as the bounds.
        int l_min_year = min.get(Calendar.YEAR);
        int l_min_month = min.get(Calendar.MONTH) + 1;
        int l_min_day = min.get(Calendar.DAY_OF_MONTH);
        int l_min_hour = min.get(Calendar.HOUR_OF_DAY);
        int l_min_minute = min.get(Calendar.MINUTE);

        int l_max_year = max.get(Calendar.YEAR);
        int l_max_month = max.get(Calendar.MONTH) + 1;
        int l_max_day = max.get(Calendar.DAY_OF_MONTH);
        int l_max_hour = max.get(Calendar.HOUR_OF_DAY);
        int l_max_minute = max.get(Calendar.MINUTE);

        // The r_ values start equal to the bounds and are widened field by field below.
        int r_start_year = min.get(Calendar.YEAR);
        int r_start_month = min.get(Calendar.MONTH) + 1;
        int r_start_day = min.get(Calendar.DAY_OF_MONTH);
        int r_start_hour = min.get(Calendar.HOUR_OF_DAY);
        int r_start_minute = min.get(Calendar.MINUTE);
        int r_end_year = max.get(Calendar.YEAR);
        int r_end_month = max.get(Calendar.MONTH) + 1;
        int r_end_day = max.get(Calendar.DAY_OF_MONTH);
        int r_end_hour = max.get(Calendar.HOUR_OF_DAY);
        int r_end_minute = max.get(Calendar.MINUTE);

        ////////////////////////////////////////////////////////
        // Year
        ////////////////////////////////////////////////////////
        int index = 0;
        // Reset to 0 so that a year outside the list lands on the first entry.
        dateState.yearIndex = 0;

        years = new Integer[r_end_year - r_start_year + 1];
        for (int i = r_start_year; i <= r_end_year; i++) {
            years[index] = i;
            if (dateState.year == i)
                dateState.yearIndex = index;

            index++;
        }
        // Pulls the pick's year into the list before the month range is derived from it.
        selectYear(dateState.yearIndex);

        ////////////////////////////////////////////////////////
        // Month
        ////////////////////////////////////////////////////////
        if (l_min_year == dateState.year) {
            // In min's year, months start at min's month; any later year opens from January.
            r_start_month = l_min_month;
        } else if (l_min_year < dateState.year) {
            r_start_month = 1;
        }

        if (dateState.year == l_max_year) {
            r_end_month = l_max_month;
        } else if (dateState.year < l_max_year) {
            // getActualMaximum(MONTH) is 11 for the Gregorian calendar, so before max's year the
            // list ends at 12.
            r_end_month = now.getActualMaximum(Calendar.MONTH) + 1;
        }

        index = 0;
        dateState.monthIndex = 0;

        months = new Integer[r_end_month - r_start_month + 1];
        for (int i = r_start_month; i <= r_end_month; i++) {
            months[index] = i;
            if (dateState.month == i)
                dateState.monthIndex = index;

            index++;
        }
        selectMonth(dateState.monthIndex);

        ////////////////////////////////////////////////////////
        // Day
        ////////////////////////////////////////////////////////
        if (l_min_year == dateState.year && l_min_month == dateState.month) {
            // In min's year and month, days start at min's day.
            r_start_day = l_min_day;
        } else {
            // Year and month are joined into a YYYYMM number so one comparison orders them; 2024
            // and 3 become 202403. The month is already clamped, so the pick is after min here and
            // days open from 1.
            long nMin = Integer.valueOf(String.format("%04d", l_min_year) + String.format("%02d", l_min_month));
            long nMax = Integer.valueOf(String.format("%04d", dateState.year) + String.format("%02d", dateState.month));

            if (nMin < nMax) {
                r_start_day = 1;
            }
        }

        if (dateState.year == l_max_year && dateState.month == l_max_month) {
            r_end_day = l_max_day;
        } else {
            long nMin = Integer.valueOf(String.format("%04d", dateState.year) + String.format("%02d", dateState.month));
            long nMax = Integer.valueOf(String.format("%04d", l_max_year) + String.format("%02d", l_max_month));

            if (nMin < nMax) {
                // The day is reset to the 1st before asking for the month length, so a pick day
                // such as 31 cannot roll now into the next month.
                now.set(dateState.year, dateState.month - 1, 1);
                r_end_day = now.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        }

        index = 0;
        dateState.dayIndex = 0;

        days = new Integer[r_end_day - r_start_day + 1];
        for (int i = r_start_day; i <= r_end_day; i++) {
            days[index] = i;
            if (dateState.day == i)
                dateState.dayIndex = index;

            index++;
        }
        selectDay(dateState.dayIndex);

        ////////////////////////////////////////////////////////
        // Hour
        ////////////////////////////////////////////////////////
        if (l_min_year == dateState.year && l_min_month == dateState.month && l_min_day == dateState.day) {
            AppLog.e("", "== 1 ==");
            // On min's exact date, hours start at min's hour; on later dates, compared as YYYYMMDD
            // numbers, they start at 0.
            r_start_hour = l_min_hour;
        } else {
            long nMin = Integer.valueOf(String.format("%04d", l_min_year) + String.format("%02d", l_min_month) + String.format("%02d", l_min_day));
            long nMax = Integer.valueOf(String.format("%04d", dateState.year) + String.format("%02d", dateState.month) + String.format("%02d", dateState.day));

            if (nMin < nMax) {
                AppLog.e("", "== 2 ==");
                r_start_hour = 0;
            }
        }

        if (dateState.year == l_max_year && dateState.month == l_max_month && dateState.day == l_max_day) {
            AppLog.e("", "== 3 ==");
            r_end_hour = l_max_hour;
        } else {
            long nMin = Integer.valueOf(String.format("%04d", dateState.year) + String.format("%02d", dateState.month) + String.format("%02d", dateState.day));
            long nMax = Integer.valueOf(String.format("%04d", l_max_year) + String.format("%02d", l_max_month) + String.format("%02d", l_max_day));

            if (nMin < nMax) {
                AppLog.e("", "== 4 ==");
                // getActualMaximum(HOUR_OF_DAY) is 23, so dates before max's date run through the
                // whole day.
                r_end_hour = now.getActualMaximum(Calendar.HOUR_OF_DAY);
            }
        }

        AppLog.e("", "r_end_hour:" + r_end_hour + "\tr_start_hour:" + r_start_hour);

        index = 0;
        timeState.hourIndex = 0;

        hours = new Integer[r_end_hour - r_start_hour + 1];
        for (int i = r_start_hour; i <= r_end_hour; i++) {
            hours[index] = i;
            if (timeState.hour == i)
                timeState.hourIndex = index;

            index++;
        }
        selectHour(timeState.hourIndex);

        ////////////////////////////////////////////////////////
        // Minute
        ////////////////////////////////////////////////////////

        if (l_min_year == dateState.year && l_min_month == dateState.month && l_min_day == dateState.day && l_min_hour == timeState.hour) {
            // Minutes follow the same pattern with YYYYMMDDHH keys such as 2024032009; outside the
            // bounding hours the list runs 0..59.
            r_start_minute = l_min_minute;
        } else {
            long nMin = Integer.valueOf(String.format("%04d", l_min_year) + String.format("%02d", l_min_month) + String.format("%02d", l_min_day) + String.format("%02d", l_min_hour));
            long nMax = Integer.valueOf(String.format("%04d", dateState.year) + String.format("%02d", dateState.month) + String.format("%02d", dateState.day) + String.format("%02d", timeState.hour));

            if (nMin < nMax) {
                r_start_minute = 0;
            }
        }

        if (dateState.year == l_max_year && dateState.month == l_max_month && dateState.day == l_max_day && timeState.hour == l_max_hour) {
            r_end_minute = l_max_minute;
        } else {
            long nMin = Integer.valueOf(String.format("%04d", dateState.year) + String.format("%02d", dateState.month) + String.format("%02d", dateState.day) + String.format("%02d", timeState.hour));
            long nMax = Integer.valueOf(String.format("%04d", l_max_year) + String.format("%02d", l_max_month) + String.format("%02d", l_max_day) + String.format("%02d", l_max_hour));

            if (nMin < nMax) {
                r_end_minute = now.getActualMaximum(Calendar.MINUTE);
            }
        }

        index = 0;
        timeState.minuteIndex = 0;

        minutes = new Integer[r_end_minute - r_start_minute + 1];
        for (int i = r_start_minute; i <= r_end_minute; i++) {
            minutes[index] = i;
            if (timeState.minute == i)
                timeState.minuteIndex = index;

            index++;
        }
        selectMinute(timeState.minuteIndex);
    }

    /**
     * The index must lie inside the list built by the last updateRange. Selecting here does not
     * rebuild the finer lists; only updateRange does that.
     */
    public void selectYear(int index) {
        dateState.yearIndex = index;
        dateState.year = years[index];
    }

    public void selectMonth(int index) {
        dateState.monthIndex = index;
        dateState.month = months[index];
    }

    public void selectDay(int index) {
        dateState.dayIndex = index;
        dateState.day = days[index];
    }

    /**
     * Same contract as selectYear, writing into timeState.
     */
    public void selectHour(int index) {
        AppLog.e("", "mHours.length:" + hours.length);
        timeState.hourIndex = index;
        timeState.hour = hours[index];
    }

    public void selectMinute(int index) {
        AppLog.e("", "mMinutes.length:" + minutes.length);
        timeState.minuteIndex = index;
        timeState.minute = minutes[index];
    }

    public int getYear() {
        return dateState.year;
    }

    public int getMonth() {
        return dateState.month;
    }

    public int getDay() {
        return dateState.day;
    }

    public int getHour() {
        return timeState.hour;
    }

    public int getMinute() {
        return timeState.minute;
    }

    /**
     * Builds a Calendar in the default time zone from the pick, shifting the month back to
     * 0-based. Seconds and milliseconds keep the values of the moment getInstance ran.
     */
    public Calendar toCalendar() {
        TimeZone tz = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(tz);

        calendar.set(Calendar.YEAR, getYear());
        calendar.set(Calendar.MONTH, getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, getDay());
        calendar.set(Calendar.HOUR_OF_DAY, getHour());
        calendar.set(Calendar.MINUTE, getMinute());

        return calendar;
    }
}
