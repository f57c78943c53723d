/*
 * Turns dates into integer keys and display strings in two styles. A Korean pattern is used when
 * the default display language matches Korean; otherwise an abbreviated-month pattern is used,
 * where the time formats append an am or pm string resource instead of the pattern's own marker.
 * Parsing is delegated to DateUtils2, and each formatter that takes a Date or Calendar returns
 * null when given null.
 */
package app.core;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import vh.frl.checman.R;

public class DateFormatter2 {
	public static long parseToMillis(String dateTime) {
		return DateUtils2.parseToMillis(dateTime);
	}

	/**
	 * Prints the calendar's instant in GMT with a 24-hour clock, so the same instant gives the
	 * same text whatever the device time zone.
	 */
	public static String formatGmtDateTime(Calendar c) {
		if (c == null)
			return null;

		Date date = new Date();
		date.setTime(c.getTimeInMillis());

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeZone tz = TimeZone.getTimeZone("GMT");
		df.setTimeZone(tz);

		if (date == null)
			return null;

		return df.format(date);
	}

	public static Date parseDate(String date) {
		return DateUtils2.parseDateGmt(date);
	}

	/**
	 * Returns the parsed date as an eight-digit yyyyMMdd integer, formatted in the default time
	 * zone, so larger keys are later days. A string that fails to parse gives the fixed 10001010
	 * instead.
	 */
	public static int toDateKey(String dateTime) {
		if (parseDate(dateTime) == null)
			return 10001010;
		return Integer.valueOf(new SimpleDateFormat("yyyyMMdd")
				.format(parseDate(dateTime).getTime()));
	}

	/**
	 * Uses the same approach as toDateKey, but keeps only year and month as a six-digit yyyyMM
	 * value, with the same fallback.
	 */
	public static int toYearMonthKey(String dateTime) {
		if (parseDate(dateTime) == null)
			return 10001010;
		return Integer.valueOf(new SimpleDateFormat("yyyyMM")
				.format(parseDate(dateTime).getTime()));
	}

	public static String formatFullDateTime(final Context context, Date date) {
		if (date == null)
			return null;

		String Lang = Locale.getDefault().getDisplayLanguage();

		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			SimpleDateFormat dateformat2 = new SimpleDateFormat(
					"yyyy년 M월 d일 a h시m분");
			return dateformat2.format(date.getTime());

		} else {
			int date_id;
			Calendar now = Calendar.getInstance();

			date_id = Integer.valueOf(String.format("%04d%02d%02d",
					now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
					now.get(Calendar.DATE)));
			int hour = now.get(Calendar.HOUR_OF_DAY);
			int minute = now.get(Calendar.MINUTE);

			// The calendar is moved onto the given date so that AM_PM reflects that date and not
			// the current time.
			now.setTimeInMillis(date.getTime());

			int msgDateId = now.get(Calendar.AM_PM);
			String meconRegion;

			if (msgDateId == 0)
				meconRegion = context.getString(R.string.am);
			else
				meconRegion = context.getString(R.string.pm);

			// The h:m pattern has no zero padding, so 14:07 prints as 2:7 followed by a space and
			// the pm resource string.
			SimpleDateFormat dateformat2 = new SimpleDateFormat(
					"MMM., d, yyyy, h:m ");
			return dateformat2.format(date.getTime()) + meconRegion;

		}
	}

	/**
	 * Follows the same two branches as formatFullDateTime, with the year left out.
	 */
	public static String formatShortDateTime(final Context context, Date date) {
		if (date == null)
			return null;

		String Lang = Locale.getDefault().getDisplayLanguage();

		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			SimpleDateFormat dateformat2 = new SimpleDateFormat("M월 d일 a h시m분");
			return dateformat2.format(date.getTime());

		} else {
			int date_id;
			Calendar now = Calendar.getInstance();

			date_id = Integer.valueOf(String.format("%04d%02d%02d",
					now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
					now.get(Calendar.DATE)));
			int hour = now.get(Calendar.HOUR_OF_DAY);
			int minute = now.get(Calendar.MINUTE);

			now.setTimeInMillis(date.getTime());

			int msgDateId = now.get(Calendar.AM_PM);
			String meconRegion;

			if (msgDateId == 0)
				meconRegion = context.getString(R.string.am);
			else
				meconRegion = context.getString(R.string.pm);

			SimpleDateFormat dateformat2 = new SimpleDateFormat(
					"MMM., d h:m ");
			return dateformat2.format(date.getTime()) + meconRegion;

		}
	}

	/**
	 * Month and weekday names come from the default locale; the non-Korean pattern only adds
	 * literal periods after those abbreviations.
	 */
	public static String formatDateWithWeekday(final Context context, Date date) {
		if (date == null)
			return null;

		String Lang = Locale.getDefault().getDisplayLanguage();
		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			SimpleDateFormat dateformat2 = new SimpleDateFormat("M월 d일 E");
			return dateformat2.format(date.getTime());

		} else {
			SimpleDateFormat dateformat2 = new SimpleDateFormat("MMM., d EEE.");
			return dateformat2.format(date.getTime());

		}
	}

	public static String formatMonth(final Context context, Date date) {
		if (date == null)
			return null;

		String Lang = Locale.getDefault().getDisplayLanguage();
		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			SimpleDateFormat dateformat2 = new SimpleDateFormat("M월");
			return dateformat2.format(date.getTime());

		} else {
			SimpleDateFormat dateformat2 = new SimpleDateFormat("MMM.");
			return dateformat2.format(date.getTime());

		}
	}

	/**
	 * Follows the same language check as the other formatters, showing month and day without year
	 * or weekday.
	 */
	public static String formatMonthDay(final Context context, Date date) {
		if (date == null)
			return null;

		String Lang = Locale.getDefault().getDisplayLanguage();
		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			SimpleDateFormat dateformat2 = new SimpleDateFormat("M월 d일");
			return dateformat2.format(date.getTime());

		} else {
			SimpleDateFormat dateformat2 = new SimpleDateFormat("MMM., d");
			return dateformat2.format(date.getTime());

		}
	}

	/**
	 * Only the non-Korean pattern pads the day to two digits with dd, so the fifth shows as 05
	 * there and as 5 in the Korean form.
	 */
	public static String formatFullDate(final Context context, Date date) {
		if (date == null)
			return null;

		String Lang = Locale.getDefault().getDisplayLanguage();
		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			SimpleDateFormat dateformat2 = new SimpleDateFormat(
					"yyyy년 M월 d일");
			return dateformat2.format(date.getTime());

		} else {
			SimpleDateFormat dateformat2 = new SimpleDateFormat(
					"MMM., dd, yyyy");
			return dateformat2.format(date.getTime());

		}
	}

	public static String formatDateWithWeekdayYear(final Context context,
			Date date) {
		if (date == null)
			return null;

		String Lang = Locale.getDefault().getDisplayLanguage();
		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			SimpleDateFormat dateformat2 = new SimpleDateFormat(
					"yyyy년 M월 d일 E요일");
			return dateformat2.format(date.getTime());

		} else {
			SimpleDateFormat dateformat2 = new SimpleDateFormat(
					"MMM., d, EEE. yyyy");
			return dateformat2.format(date.getTime());
		}
	}

	/**
	 * Both branches use the 24-hour H without padding, so 14:07 shows as 14:7, and neither branch
	 * appends an am or pm string.
	 */
	public static String formatTimeWithWeekday(final Context context, Date date) {
		if (date == null)
			return null;

		String Lang = Locale.getDefault().getDisplayLanguage();
		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			SimpleDateFormat format = new SimpleDateFormat("E H시m분");
			return format.format(date.getTime());
		} else {
			Calendar now = Calendar.getInstance();
			now.setTimeInMillis(date.getTime());
			SimpleDateFormat format = new SimpleDateFormat("H:m EEE.");
			return format.format(date.getTime());
		}
	}

	/**
	 * The ispadhh flag selects zero-padded hh and mm. In the Korean branch, a time exactly on the
	 * hour then drops the minutes entirely, so 9:00 shows only the marker and 09 with the hour
	 * unit, while 9:05 also shows 05 minutes.
	 */
	public static String formatTime(final Context context, Date date,
			boolean ispadhh) {
		if (date == null)
			return null;

		String Lang = Locale.getDefault().getDisplayLanguage();

		if (Lang.equals(Locale.KOREAN.getDisplayLanguage())) {
			SimpleDateFormat format = null;
			if (ispadhh) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				if (cal.get(Calendar.MINUTE) > 0) {
					format = new SimpleDateFormat("a hh시mm분");
				} else {
					format = new SimpleDateFormat("a hh시");
				}
			} else {
				format = new SimpleDateFormat("a h시m분");
			}

			return format.format(date.getTime());
		} else {
			int date_id;
			Calendar now = Calendar.getInstance();

			date_id = Integer.valueOf(String.format("%04d%02d%02d",
					now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
					now.get(Calendar.DATE)));
			int hour = now.get(Calendar.HOUR_OF_DAY);
			int minute = now.get(Calendar.MINUTE);

			now.setTimeInMillis(date.getTime());

			int msgDateId = now.get(Calendar.AM_PM);
			String meconRegion;

			if (msgDateId == 0)
				meconRegion = context.getString(R.string.am);
			else
				meconRegion = context.getString(R.string.pm);
			SimpleDateFormat format = null;
			if (ispadhh) {
				// The hh pattern runs from 01 to 12, so 14:07 gives 02:07, then a space and the pm
				// string; without padding the same time gives 2:7.
				format = new SimpleDateFormat("hh:mm");
			} else {
				format = new SimpleDateFormat("h:m");
			}

			return format.format(date.getTime()) + " " + meconRegion;

		}
	}
}
