/*
 * Converts "yyyy-MM-dd HH:mm:ss" strings to Date, Calendar and epoch seconds, and formats times
 * for display through app string resources. Each parser uses a fixed zone: GMT, UTC or the device
 * default. parseUtcDate feeds parseToSeconds, formatTimeOfDay and formatRelativeDate through one
 * lazily created formatter that every caller shares. formatRelativeDate joins the 12-hour text
 * from formatTimeOfDay with a day label based on daysBetween, which counts local midnights using
 * the zone's raw offset.
 */
package app.core;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import vh.frl.checman.R;

/**
 * 시간 날짜와 관련된 유틸성 기능이 종합된 클래스입니다.
 */
public class DateUtils2 {
	
	// 현재시간의 Calendar 형식을 반환합니다.
	public static Calendar getCalendar(){
		
		Calendar calendar = Calendar.getInstance();
		// The zone is set explicitly to the device default, so fields read from this calendar are
		// local time.
		calendar.setTimeZone(TimeZone.getDefault());
		
		return calendar;
	}

	// 특정시간/날짜 값을 milliseconds로 해석합니다.	
	public static long parseToMillis(String sDate) {
		// A null, empty or unparseable string yields 0, which is the epoch, not an error marker.
		Date date = DateUtils2.parseDateGmt(sDate);	
		if(date==null)
			return 0;
		return date.getTime();
	}
	
	public static Calendar parseCalendarGmt(String sDate) {
		
		try {
			Calendar calendar = Calendar.getInstance();
			// When parseDateGmt returns null, the getTime call throws NullPointerException, which
			// is caught so the method returns null.
			calendar.setTimeInMillis(DateUtils2.parseDateGmt(sDate).getTime());

			return calendar;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		
		return null;
	}

	public static Calendar parseCalendarLocal(String sDate) {
		
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(DateUtils2.parseDateLocal(sDate).getTime());

			return calendar;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
		
	public static Date parseDateLocal(String sDate){
		
		if(sDate!=null && sDate.length()>0){
			
			// Parsed in the device's default zone, unlike parseDateGmt, so the same string maps to
			// different instants in the two methods.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());	
			Date date = null;
			try {
				date = format.parse(sDate);
			}
			catch (Exception e){
				e.printStackTrace();
			}
			
			return date;
			
		}
		
		return null;		
	}
	
	public static Date parseDateGmt(String sDate){
		
		if(sDate!=null && sDate.length()>0){
			
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			Date date = null;
			
			try {
				// Forces GMT so the string is read as UTC wall-clock time whatever the device zone
				// is.
				format.setTimeZone(TimeZone.getTimeZone("GMT"));
				date = format.parse(sDate);
			}
			catch (Exception e){
				e.printStackTrace();
			}
			
			return date;
			
		}
		
		return null;
		
	}

	// 현재시간값을 초(seconds) 단위의 숫자로 구해주는 함수입니다.
	public static long currentTimeSeconds() {
		Calendar date = Calendar.getInstance();
		return date.getTimeInMillis()/1000;
	}
	
	// UTC 형식의 시간/날짜 문자열을 해석하는 포맷입니다.
	private static SimpleDateFormat formatter;
	
	private static SimpleDateFormat getUtcFormat() {
		
		// The formatter is created on first use and then reused by every later parseUtcDate call.
		if(formatter==null){
			formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		
		return formatter;
	}	
	
	// UTC 형식의 날짜문자를 숫자 형태의 초(seconds)단위 시간값으로 변환합니다.
	public static long parseToSeconds(String value){
		Date date = parseUtcDate(value);
		return toSeconds(date);
	}

	// UTC 형식의 문자를 날짜값으로 변환합니다.
	public static Date parseUtcDate(String value){
		// Starts as the current time, so an unparseable string silently yields "now" instead of
		// failing.
		Date date = new Date();
		try{
			date = getUtcFormat().parse(value);
		}
		catch(ParseException e){
			e.printStackTrace();
		}
		
		return date;
	}
	
	// 날짜값을 초(seconds) 단위의 숫자로 반환합니다.
	public static long toSeconds(Date date){
		return (date.getTime()/1000);	
	}
	
	// 시간과 함께 '어제', 'n일 전' 형태의 문자로 나타낸 날짜를 표시합니다.
	public static String formatRelativeDate(String dateString, int todayDay, int day, Context context){
		
		Date today = new Date();
		Date d = parseUtcDate(dateString);
		
		String value;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);

		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		
		String dateString2 = "";
		
		// A day label is added only when day is greater than todayDay. A gap of 1 day gives
		// "yesterday", 2 gives the day before yesterday, and more than 2 uses the "n days ago"
		// format; 0 leaves the label empty.
		if(day>todayDay){
			int days = daysBetween(d, today);
			if(days>2){
				dateString2 = String.format(context.getResources().getString(R.string.date_state_ago), days+"");
			}
			else if(days==1){
				dateString2 = context.getResources().getString(R.string.date_state_yesterday);
			}
			else if(days==2){
				dateString2 = context.getResources().getString(R.string.date_state_the_day_before_yesterday);
			}
		}
		
		String timeString = formatTimeOfDay(dateString, context);
		
		value = String.format(context.getResources().getString(R.string.date_state_date), timeString, dateString2);
		
		return value;
	}
	
	// 날짜의 시간을 12시간 형태로 포멧해주는 함수입니다.
	public static String formatTimeOfDay(String dateString, Context context){
		
		Date d = parseUtcDate(dateString);
		
		String value;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);

		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		
		// Converts 24-hour values to 12-hour ones: 13 becomes 1 pm, 0 becomes 12 am, and 12
		// becomes 0 and then 12 pm through the check below.
		boolean afterNoon = hourOfDay>11;
		String ampm;
		
		if(afterNoon){
			ampm = context.getResources().getString(R.string.date_state_pm);
			hourOfDay=hourOfDay-12;
		}
		else{
			ampm = context.getResources().getString(R.string.date_state_am);
		}
		
		if(hourOfDay==0)
			hourOfDay=12;
		
		// On the hour, the format without minutes is used; both formats receive hour, minute and
		// am/pm in the same order.
		if(minute==0){
			// 포멧: 정각
			value = String.format(context.getResources().getString(R.string.date_state_no_minute_time), hourOfDay, minute, ampm);
		}
		else{
			// 포멧: 시간과 분
			value = String.format(context.getResources().getString(R.string.date_state_time), hourOfDay, minute, ampm);
		}
		
		return value;
	}

	// 두 날짜 사이의 일(day)수를 계산해 주는 함수입니다.
	public static int daysBetween(Date day1, Date day2){
		
		// The raw offset ignores daylight saving, so near a DST change the day boundary can be off
		// by the DST amount.
		int timezoneOffsetSeconds = Calendar.getInstance().getTimeZone().getRawOffset()/1000;
		
		long a = DateUtils2.toSeconds(day1)+timezoneOffsetSeconds;
		long b = DateUtils2.toSeconds(day2)+timezoneOffsetSeconds;
	    // Each instant is floored to the start of its local day. With an offset of 32400 s, 50000
	    // s becomes 0 and 60000 s becomes 86400, so the result is 1.
	    long aa = a-(a%ONE_DAY_IN_S);
	    long bb = b-(b%ONE_DAY_IN_S);
	    // The result is negative when day2 falls on an earlier local day than day1.
	    int n = (int)((bb-aa)/ONE_DAY_IN_S);	    
	    return n;
	}	
	
	private static final long ONE_DAY_IN_S = 86400;
	
}
