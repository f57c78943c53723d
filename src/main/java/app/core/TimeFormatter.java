/*
 * Turns server timestamps in UTC "yyyy-MM-dd HH:mm:ss" form into display strings, mainly relative
 * wordings such as right now, hours and minutes ago, yesterday, or a month and time. parseUtc
 * turns the string into a Date. formatRelativeTime measures its distance from now in seconds and
 * builds the wording from string resources. Lazy getters supply shared SimpleDateFormat instances.
 * The locale comes from CMApplication.language, and each format keeps the locale and pattern it
 * was first built with.
 */
package app.core;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

public class TimeFormatter {

    /**
     * Cached formatters, each created on first use and then reused for the rest of the process;
     * nothing resets them.
     */
    private static SimpleDateFormat utcFormat;
    private static SimpleDateFormat localDateTimeFormat;
    private static SimpleDateFormat monthToMinuteFormat;
    private static SimpleDateFormat hourMinuteFormat;

    /**
     * Whole seconds since the epoch, truncated; it is compared against toUnixTime values, which
     * use the same truncation.
     */
    public static long currentUnixTime() {
        return Calendar.getInstance().getTimeInMillis() / 1000;
    }

    /**
     * Builds the locale from the language code alone, such as "ko", with no country part.
     */
    public static Locale getLocale() {
        return new Locale(CMApplication.language);
    }

    /**
     * Parses in UTC regardless of the device zone, so the resulting Date is the instant the server
     * string denotes.
     */
    private static SimpleDateFormat getUtcFormat() {
        if (utcFormat == null) {
            utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        return utcFormat;
    }

    /**
     * Same pattern as the UTC format but in the device's default zone, so formatting a parsed Date
     * shows local wall-clock time; it is used for timestamps two or more years away.
     */
    private static SimpleDateFormat getLocalDateTimeFormat() {
        if (localDateTimeFormat == null) {
            localDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale());
        }

        return localDateTimeFormat;
    }

    /**
     * The pattern comes from string resources, so each language can supply its own layout; it is
     * read only once, and a later language or resource change is not picked up.
     */
    private static SimpleDateFormat getMonthToMinuteFormat(Context context) {
        if (monthToMinuteFormat == null) {
            monthToMinuteFormat = new SimpleDateFormat(context.getResources().getString(R.string.date_format_month_to_minute), getLocale());
        }

        return monthToMinuteFormat;
    }

    private static SimpleDateFormat getHourMinuteFormat(Context context) {
        if (hourMinuteFormat == null) {
            hourMinuteFormat = new SimpleDateFormat(context.getResources().getString(R.string.date_format_hour_minute), getLocale());
        }

        return hourMinuteFormat;
    }

    /**
     * On a ParseException the stack trace is printed and the current time is returned, so a
     * malformed string displays as "right now" instead of failing.
     */
    public static Date parseUtc(String s) {
        Date result = new Date();

        try {
            result = getUtcFormat().parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static long toUnixTime(Date date) {
        return date.getTime() / 1000;
    }

    public static String formatRelativeTime(String utc, Context context) {
        Date utcTime = parseUtc(utc);
        long utcInSecond = toUnixTime(utcTime);
        Date nowTime = new Date();
        long nowInSecond = currentUnixTime();

        // Positive for past times. A future timestamp on the same day gives a negative gap, which
        // is below 60 and so reads as right now.
        long timeGap = nowInSecond - utcInSecond;

        // Both calendars use the default time zone, so day, month and year are compared as local
        // dates despite the utc names.
        Calendar utcCalendar = Calendar.getInstance();
        utcCalendar.setTime(utcTime);
        int utcDay = utcCalendar.get(Calendar.DAY_OF_MONTH);

        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(nowTime);
        int localDay = localCalendar.get(Calendar.DAY_OF_MONTH);

        String result = "";

        // same day of month and less than 24 hours ago
        if (utcDay == localDay && timeGap < 86400L) {
            // if less than 1 minute
            if (timeGap < 60L) {
                result = context.getResources().getString(R.string.date_right_now);
            }

            else {
                // Example: a gap of 3725 s gives 62 minutes, which is 1 hour and 2 remaining
                // minutes, shown as the hours text, a space, the minutes text, then the ago text.
                // A gap of exactly 3600 s shows only the hours text before ago.
                long minutes = timeGap / 60L;
                long hours = minutes / 60L;
                if (hours > 0) {
                    result = String.format(context.getResources().getString(R.string.date_hours), hours);
                }

                long remindingMinutes = minutes % 60L;
                if (remindingMinutes > 0) {
                    if (hours > 0) {
                        result = result + " ";
                    }

                    result = result + String.format(context.getResources().getString(R.string.date_minutes), remindingMinutes);
                }

                result = result + " " + context.getResources().getString(R.string.date_ago);
            }

        }
        else {
            // not today: compare year, then month and day
            int utcYear = utcCalendar.get(Calendar.YEAR);
            int localYear = localCalendar.get(Calendar.YEAR);

            if (utcYear == localYear) {
                int utcMonth = utcCalendar.get(Calendar.MONTH);
                int localMonth = localCalendar.get(Calendar.MONTH);

                boolean handled = false;

                if (utcMonth == localMonth) {
                    // Only same-month neighbours are matched here; any other date in the same year
                    // falls through to the month-to-minute format because handled stays false.
                    if (utcDay == localDay - 1) {
                        String timeStr = getHourMinuteFormat(context).format(utcTime);
                        result = context.getResources().getString(R.string.date_yesterday) + " " + timeStr;
                        handled = true;
                    }
                    else if (utcDay == localDay - 2) {
                        String timeStr = getHourMinuteFormat(context).format(utcTime);
                        result = context.getResources().getString(R.string.date_the_day_before_yesterday) + " " + timeStr;
                        handled = true;
                    }
                }

                if (!handled) {
                    result = getMonthToMinuteFormat(context).format(utcTime);

                    // For languages other than Korean, AM and PM are rewritten and the month name
                    // from date_months is put in front, indexed by Calendar.MONTH, which counts
                    // January as 0.
                    if (!CMApplication.language.equals("ko")) {
                        result = result.replace("AM", "a.m.").replace("PM", "p.m.");

                        String[] months = context.getResources().getStringArray(R.array.date_months);
                        result = months[utcMonth] + ", " + result;
                    }
                }
            }
            else if (utcYear == localYear - 1) {
                result = getMonthToMinuteFormat(context).format(utcTime);

                if (!CMApplication.language.equals("ko")) {
                    result = result.replace("AM", "a.m.").replace("PM", "p.m.");

                    String[] months = context.getResources().getStringArray(R.array.date_months);

                    int monthIndex = utcCalendar.get(Calendar.MONTH);

                    result = months[monthIndex] + ", " + result;
                }


                // The last-year label is put in front of the fully built date string, including
                // any month-name prefix.
                result = context.getResources().getString(R.string.date_last_year) + " " + result;
            }
            else {
                // Two or more years back, or any later year: full local date and time.
                result = getLocalDateTimeFormat().format(utcTime);
            }
        }

        return result;
    }
}
