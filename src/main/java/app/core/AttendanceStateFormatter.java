/*
 * Turns one staff member's attendance records into styled, multi-line status text, and also
 * supplies the day arithmetic behind it, counted from the user's group creation time.
 * buildAttendanceStatus picks the case. An entry that is not yet active gets one alert line,
 * today's entry goes to buildAttendanceDetail, and other days go to buildDailyActivitySummary.
 * Each builder collects plain message lines, plus maps that record a start offset, a length and a
 * list of styles. The start offset is counted by adding each earlier line's length plus one for
 * the newline. joinLinesWithSpans then joins the lines with "\n" and applies every style at those
 * offsets. isScheduledToday and isDateInRange check holiday and weekday schedules against yyyyMMdd
 * integer keys.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

public class AttendanceStateFormatter {

	/**
	 * 키에 해당하는 이름이 있으면 이름 뒤에 괄호로 덧붙인다.
	 */
	public static String formatNameWithNote(HashMap<String, Category> localizedNames, int companyId, int employeeNumber, String startTime) {
		// Records whether a name was written, so that startTime is wrapped in parentheses only
		// after a name. With name "Kim" and startTime "09:00" the result is "Kim (09:00 )". With
		// no name it is just "09:00", and with neither it is the empty string.
		boolean termWritten = false;
		StringBuilder sb = new StringBuilder();
		// The same key, built from companyId and employeeNumber, is looked up up to three times. A
		// name is used only when the map is non-null, holds an entry for the key and that entry's
		// localized name is non-empty.
		if (localizedNames != null && localizedNames.get(CMApplication.getInstance().buildKey(companyId, employeeNumber)) != null 
				&& !TextUtils.isEmpty(localizedNames.get(CMApplication.getInstance().buildKey(companyId, employeeNumber)).getLocalizedName())) {
			termWritten = true;
			sb.append(localizedNames.get(CMApplication.getInstance().buildKey(companyId, employeeNumber)).getLocalizedName());
		}

		if (!TextUtils.isEmpty(startTime)) {
			if (termWritten)
				sb.append(" (");
			sb.append(startTime);
			if (termWritten)
				sb.append(" )");
		}

		return sb.toString();
	}

	/**
	 * hqFlag 1 ignores span and detail and returns the HQ text. Otherwise span "A" with detail "B"
	 * gives "A(B)", and an empty span gives "(B)". A null detail is concatenated as "null".
	 */
	public static String formatTitleWithDetail(Context context, String span, String detail, int hqFlag) {
		String title;
		if (hqFlag == 1) {
			title = context.getString(R.string.text_hq);
		} else {
			if (TextUtils.isEmpty(span)) {
				title = "(" + detail + ")";	
			} else {
				title = span + "(" + detail + ")";
			}
		}
		return title;
	}

	/**
	 * Same choice as formatTitleWithDetail, but without the detail suffix: the HQ text for hqFlag
	 * 1, otherwise span, falling back to placeName when span is empty.
	 */
	public static String chooseTitle(Context context, String span, String placeName, int hqFlag) {
		String title;
		if (hqFlag == 1) {
			title = context.getString(R.string.text_hq);
		} else {
			if (TextUtils.isEmpty(span)) {
				title = placeName;	
			} else {
				title = span;
			}
		}
		return title;
	}

	/**
	 * Returns null for a null item. The restDay and entry arguments are only passed along or
	 * unused here, and the response is forwarded unchanged.
	 */
	public static SpannableStringBuilder buildAttendanceStatus(Context context, AttendPolicyResponse response, HolidayListResponse entry, LayoutBlock item, int today, boolean restDay, int holiday) {
		if (item == null)
			return null;
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();		

		try {
			// A missing spec, or a spec with version 0, yields a single line styled bold in the
			// alert color over its whole length, and the day records are not examined.
			if (item.spec == null || item.spec.version == 0) {
				String text = context.getString(R.string.attendState_inactivated);
				ssb = new SpannableStringBuilder(text);
				ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_join_alert)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return ssb;
			}
			// Only the value 1 selects today's detailed view; every other value builds the
			// whole-day summary.
			if (today == 1) {
				return buildAttendanceDetail(context, response, entry, item, today, holiday);

			} else {
				return buildDailyActivitySummary(context, response, entry, item, holiday);
			}

		} catch (Exception e) {
			// Any exception from the builders is printed and swallowed, so the caller receives
			// ssb. That is the empty builder, unless the inactive branch had already replaced it
			// before failing.
			e.printStackTrace();
		}

		return ssb;
	}

	/**
	 * Adds five hours to the start of the current day counted from group creation. With start S
	 * and 1 whole day elapsed, the result is S + 86400 + 18000.
	 */
	public static long getDayStartEpoch(Context context) {
		return getWeekStartEpoch(context) + 5 * 60 * 60;
	}

    /**
     * Works from groupCreatedAt parsed directly by DateUtils2, not from getStartEpoch. Day
     * daysOffset begins at creation + daysOffset × 86400 + 5 h. The day product is computed in int
     * arithmetic before it is added to the long start.
     */
    private static long getDayBoundaryEpoch(Context context, int daysOffset) {
    	long result;
        int code = daysOffset;
        long startEpoch =  DateUtils2.parseToSeconds(UserSession.getCurrentUser(context).groupCreatedAt);
        result = (code * 24 * 60 * 60) + startEpoch + 5 * 60 * 60;
        return result;
    }

    /**
     * 사용자가 가입한 날짜부터 현재까지의 날짜수를 계산하여 구한다
     */
    public static int getDaysSinceStart(Context context) {
        int daysSinceStart;
        // Shifts the start back nine hours before counting whole days. With start S and now S +
        // 100000, the result is floor((100000 + 32400) / 86400) = 1. A start later than now gives
        // a negative count.
        long startEpochWeekStart = getStartSeconds(context) - 9L * 60 * 60;
        long todayEpochSeconds = currentEpochSeconds();
        // The difference is divided as a float and floored, so partial days are dropped toward
        // minus infinity.
        daysSinceStart =
                (int) (Math.floor((todayEpochSeconds - startEpochWeekStart) / (24F * 60F * 60F)));

        return daysSinceStart;
    }
    
    /**
     * Returns 0 both when groupCreatedAt is empty and when parseDateGmt fails. Later day counts
     * are then measured from the Unix epoch.
     */
    private static long getStartEpoch(Context context) {
        long _start = 0;
        if (TextUtils.isEmpty(UserSession.getCurrentUser(context).groupCreatedAt)) {
            return _start;
        }
        else {
        	try{
				// Converts the parsed date's milliseconds to whole seconds.
				_start = Long
						.valueOf(DateUtils2
								.parseDateGmt(UserSession.getCurrentUser(context).groupCreatedAt)
								.getTime())
						.longValue() / 1000;
        	}catch(Exception e){
        		// 날짜를 읽지 못하면 0을 돌려준다
        	}
            return _start;
        }
    }
    private static long getStartSeconds(Context context) {
        return getStartEpoch(context);
    }
    /**
     * Returns the start of the current day as a whole number of 86400-second steps after group
     * creation, using the day count from getDaysSinceStart.
     */
    private static long getWeekStartEpoch(Context context) {
        long startEpochWeekStart = getStartSeconds(context);
        return startEpochWeekStart + 24L * 60L * 60L * getDaysSinceStart(context);
    }

    /**
     * Truncates milliseconds to whole seconds.
     */
    public static long currentEpochSeconds() {
        long currentEpochSeconds = System.currentTimeMillis() / 1000;
        return currentEpochSeconds;
    }

    /**
     * 기기의에 기억되여 있는 시간대의 UTC차이를 초로 얻는다.(LC오전 12:00일때 서울은 9*3600)
     */
    public static int getLocalUtcOffset() {
        // getRawOffset excludes any daylight-saving shift, so the value is the zone's standard
        // offset only.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

	/**
	 * 하루 출근/퇴근 정보를 가져온다
	 */
	private static SpannableStringBuilder buildAttendanceDetail(Context context, AttendPolicyResponse attendPolicy, HolidayListResponse holidayList, LayoutBlock item, int today, int holiday) {
		// The span-info map keys come from string resources. joinLinesWithSpans reads them with
		// the same resource ids, so they must stay identical.
		final String STATE_INDICATOR_SPAN_START_KEY = context.getResources().getString(R.string.span_start_key);
		final String STATE_INDICATOR_SPAN_LENGTH_KEY = context.getResources().getString(R.string.span_length_key);
		final String STATE_INDICATOR_SPANS_KEY = context.getResources().getString(R.string.span_spans_key);

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ArrayList<String> messages = new ArrayList<String>();
		ArrayList<Map> stateIndicators = new ArrayList<Map>();
		
		// Without a header row, the result is a single bold alert-colored line, and no other
		// record is read.
		if (item.headerRow == null) {
			String attendState = context.getString(R.string.attendState_notAttendedYet);
			ssb = new SpannableStringBuilder(attendState);
			ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_join_alert)), 0, attendState.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, attendState.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return ssb;
		}
		
		// Raw offset in seconds of the default Calendar time zone. It is added to parsed record
		// times below before they are compared with day boundaries.
		int dstUtcOffset = Calendar.getInstance().getTimeZone().getRawOffset() / 1000;
		
		int messageStartAt = 0;
		ShiftItem todaysLeave = null;
		
		//오늘의 출/퇴근 시각 파악
		if (item.middleRow != null || item.lastRow != null) {
			// With only one of middleRow and lastRow, that record is used. With both, the one
			// whose phone time is later is used.
			if (item.middleRow == null) {
				todaysLeave = item.lastRow;
			} else if (item.lastRow == null) {
				todaysLeave = item.middleRow;
			} else {
				String attendPhone = item.middleRow.phone;
				String leavePhone = item.lastRow.phone;
				
				long attendTime = DateUtils2.parseToSeconds(attendPhone);
				long leaveTime = DateUtils2.parseToSeconds(leavePhone);
				long diff = attendTime - leaveTime;

				// A tie, or a middleRow that is not earlier, keeps middleRow. For example, middle
				// 09:00 and last 18:00 give a negative diff, so lastRow is chosen.
				if (diff >= 0) {
					todaysLeave = item.middleRow;
				} else {
					todaysLeave = item.lastRow;
				}
			}
		}
		
		// currentDay and dayStartTime describe today as counted from group creation. The marker
		// values below are compared against them.
		int currentDay = getDaysSinceStart(context);
		long dayStartTime = getDayBoundaryEpoch(context, currentDay);
		//레계아 레코드가 있으면 레계아 레코드를 기준으로 하고 검사
		
		String markerPhone = "";
		int markerDay;
		long markerEpoch;
		// The marker is the last record's day and time. Without a last record it falls back to the
		// user's joinAt, and markerPhone stays empty.
		if (item.lastRow != null) {
			markerDay = item.lastRow.flag;
			markerPhone = item.lastRow.phone;
			markerEpoch = DateUtils2.parseToSeconds(markerPhone) + dstUtcOffset;			
		} else {
			String lastDate = UserSession.getCurrentUser(context).joinAt;
			markerDay = getDaysSinceDate(lastDate, context);
			markerEpoch = DateUtils2.parseToSeconds(lastDate) + dstUtcOffset;
		}
		// isWorking is false only when the marker is at most one day behind and today's boundary
		// is either still in the future or earlier than the marker time. A marker two or more days
		// behind always counts as working.
		boolean isWorking = !((currentDay - markerDay <= 1) && (dayStartTime > DateUtils2.currentTimeSeconds() + dstUtcOffset || dayStartTime < markerEpoch));
		
		// A spacing of 1 suppresses the "then" wording, the time highlight and the extra
		// not-attended line.
		boolean useSoloAttendanceMessage = item.spacing == 1;

		if (todaysLeave != null) {
			// primaryLabel is used as-is for non-HQ records. Its position in the formatted message
			// is searched later with indexOf.
			String locationSpan = todaysLeave.endHour == 1 ? context.getResources().getString(R.string.text_hq) : todaysLeave.primaryLabel;

			// The day of item.middleRow, or -1 (no day) when there is no attend record.
			int attendDay = item.middleRow != null ? item.middleRow.flag : -1;
			
			int todaysLeaveStartMinute = todaysLeave.startMinute;
			int attendStartMinute = item.headerRow.startMinute;
			
			// Type 2 on the chosen record produces a leave line; any other type produces an attend
			// line built from middleRow.
			if (todaysLeaveStartMinute == 2 ) {
				boolean isBlankAttendance = false;
				// The attendance is blank when the marker is one or more days behind, or when the
				// attend day differs from the marker day. An absent attend record has day -1.
				if ((currentDay - markerDay) > 1) {
					isBlankAttendance = true;
				} else if ((currentDay - markerDay) == 1 || attendDay != markerDay) {
					isBlankAttendance = true;
				}
				boolean showCurrentAttendanceTime = false;
				// The extra not-attended line is allowed only for a blank attendance whose marker
				// time is no later than four hours after today's boundary.
				if (isBlankAttendance && markerEpoch <= 4 * 60 * 60 + dayStartTime) {
					showCurrentAttendanceTime = true;
				}
				String formattedPhone = DateUtils2.formatRelativeDate(markerPhone, markerDay, currentDay, context);
				String thenMixIn = "";
				// The "then" word is mixed in only when working, the header type is below 3, the
				// attendance is blank and solo mode is off. Every other path passes an empty
				// string as the third format argument.
				if (isWorking) {
					if (attendStartMinute < 3) {
						if (isBlankAttendance && !useSoloAttendanceMessage) {
							thenMixIn = context.getResources().getString(R.string.date_state_then);
						}
						messages.add(String.format(context.getResources().getString(R.string.state_leave), locationSpan, formattedPhone, thenMixIn));
					} else {
						messages.add(String.format(context.getResources().getString(R.string.state_leave), locationSpan, formattedPhone, ""));
					}
				} else {
					messages.add(String.format(context.getResources().getString(R.string.state_leave), locationSpan, formattedPhone, ""));
				}
				if (item.spec.debugLevel == 5) {
					Log.d("asdfasdf", messages.get(messages.size() - 1) + "asdf");
				}				
				// The location is found in the finished line and shifted by messageStartAt, so the
				// span lands on the right line after joining.
				Integer spanStart = messages.get(messages.size() - 1).indexOf(locationSpan);
				Integer spanLength = locationSpan.length();
				Map<String, Object> spanInfo = new HashMap<String, Object>();
				spanInfo.put(STATE_INDICATOR_SPAN_START_KEY, spanStart + messageStartAt);
				spanInfo.put(STATE_INDICATOR_SPAN_LENGTH_KEY, spanLength);
				ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
				spans.add(new UnderlineSpan());
				spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
				spanInfo.put(STATE_INDICATOR_SPANS_KEY, spans);
				stateIndicators.add(spanInfo);
				
				// The added 1 accounts for the newline that joinLinesWithSpans inserts between
				// lines.
				messageStartAt += messages.get(messages.size() - 1).length() + 1;

			    if (!showCurrentAttendanceTime || useSoloAttendanceMessage) {
			    } else {
			    	String message = context.getResources().getString(R.string.state_notAttendedYet);
					// A string's indexOf of itself is 0, so the coral style covers the whole line.
					spanStart = message.indexOf(message);
					spanLength = message.length();
					spanInfo = new HashMap<String, Object>();
					spanInfo.put(STATE_INDICATOR_SPAN_START_KEY, spanStart + messageStartAt);
					spanInfo.put(STATE_INDICATOR_SPAN_LENGTH_KEY, spanLength);
					spans = new ArrayList<CharacterStyle>();
					spans.add(new ForegroundColorSpan(context.getResources().getColor(R.color.color_coral)));
					spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
					spanInfo.put(STATE_INDICATOR_SPANS_KEY, spans);
					stateIndicators.add(spanInfo);
					messages.add(message);
					messageStartAt += spanLength + 1;
			    }
			}
			else {
				// The attend time is formatted relative to today and trimmed, so that indexOf
				// below finds exactly the shown text.
				String originalAttendPhone = item.middleRow.phone;
				String attendPhone1 = DateUtils2.formatRelativeDate(originalAttendPhone, attendDay, currentDay, context);
				attendPhone1 = attendPhone1.trim();
				String message = String.format(context.getResources().getString(R.string.state_attend), locationSpan, attendPhone1);
				Integer spanStart = message.indexOf(locationSpan);
				Integer spanLength = locationSpan.length();
				Map<String, Object> spanInfo = new HashMap<String, Object>();
				spanInfo.put(STATE_INDICATOR_SPAN_START_KEY, spanStart + messageStartAt);
				spanInfo.put(STATE_INDICATOR_SPAN_LENGTH_KEY, spanLength);
				ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
				spans.add(new UnderlineSpan());
				spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
				spanInfo.put(STATE_INDICATOR_SPANS_KEY, spans);
				stateIndicators.add(spanInfo);
				messages.add(message);
				if (useSoloAttendanceMessage) {
				} else {
					spanStart = message.indexOf(attendPhone1);
					spanLength = attendPhone1.length();
					spanInfo = new HashMap<String, Object>();
					spanInfo.put(STATE_INDICATOR_SPAN_START_KEY, spanStart + messageStartAt);
					spanInfo.put(STATE_INDICATOR_SPAN_LENGTH_KEY, spanLength);
					// The boundary for the attend record's own day is creation + flag × 86400 + 5
					// h. An attend time after it is colored coral; one at or before it is colored
					// cyan. This time is not shifted by dstUtcOffset.
					long dayStartBoundary = getDayBoundaryEpoch(context, item.middleRow.flag);
					long attendTime = DateUtils2.parseToSeconds(originalAttendPhone);
					spans = new ArrayList<CharacterStyle>();
					spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
					if (dayStartBoundary < attendTime) {
						spans.add(new ForegroundColorSpan(context.getResources().getColor(R.color.color_coral)));
					} else {
						spans.add(new ForegroundColorSpan(context.getResources().getColor(R.color.color_cyan)));
					}
					spanInfo.put(STATE_INDICATOR_SPANS_KEY, spans);
					stateIndicators.add(spanInfo);
				}
				// Advanced whether or not the time span was added, because the line itself was
				// always appended.
				messageStartAt += message.length() + 1;
			}
		} else {
			// With neither a middle nor a last record, one coral bold not-attended line starts the
			// text.
			String message = context.getResources().getString(R.string.state_notAttendedYet);
			Integer spanStart = 0;
			Integer spanLength = message.length();
			Map<String, Object> spanInfo = new HashMap<String, Object>();
			spanInfo.put(STATE_INDICATOR_SPAN_START_KEY, spanStart + messageStartAt);
			spanInfo.put(STATE_INDICATOR_SPAN_LENGTH_KEY, spanLength);
			ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
			spans.add(new ForegroundColorSpan(context.getResources().getColor(R.color.color_coral)));
			spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
			spanInfo.put(STATE_INDICATOR_SPANS_KEY, spans);
			stateIndicators.add(spanInfo);
			messages.add(message);
			messageStartAt += spanLength + 1;
		}
		// Always true at this point, because a null header returned early. The header adds a
		// working line, a staying line or nothing.
		if (item.headerRow != null) {
			int taImsiBodyType = item.headerRow.startMinute;
			boolean shouldDisplaySnapshot = false;
			String locationSpan = item.headerRow.endHour == 1 ? context.getResources().getString(R.string.state_HQ_key) : item.headerRow.primaryLabel;
			// arriving 1 marks an arrival: the underline is dropped and the working wording is
			// used instead of the staying address.
			int arriving = item.headerRow.endMinute == 1 ? 1 : 0;
			// Header type 1 adds a working line only while working. Type 3 requests the location
			// snapshot whether or not the person is working.
			if (isWorking) {
				if (taImsiBodyType == 1) {
					String message = String.format(context.getResources().getString(R.string.state_working), locationSpan);
					Integer spanStart = message.indexOf(locationSpan);
					Integer spanLength = locationSpan.length();
					Map<String, Object> spanInfo = new HashMap<String, Object>();
					spanInfo.put(STATE_INDICATOR_SPAN_START_KEY, spanStart + messageStartAt);
					spanInfo.put(STATE_INDICATOR_SPAN_LENGTH_KEY, spanLength);
					ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
					if (arriving == 0) {
						spans.add(new UnderlineSpan());
					}
					spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
					spanInfo.put(STATE_INDICATOR_SPANS_KEY, spans);
					stateIndicators.add(spanInfo);
					messages.add(message);
					messageStartAt += message.length() + 1;
				} else if (taImsiBodyType == 3) {
					shouldDisplaySnapshot = true;
				}
			} else {
				if (taImsiBodyType == 3) {
					shouldDisplaySnapshot = true;
				}
			}
			if (shouldDisplaySnapshot) {
				if (arriving == 0) {
					String address;
					String message;
					// With no label, the no-location formats show only the header address.
					// Otherwise the label and address are combined, and the underline covers that
					// whole combined part.
					if (locationSpan == null) {
						address = String.format(context.getResources().getString(R.string.state_location_no_location), item.headerRow.address);
						message = String.format(context.getResources().getString(R.string.state_staying_no_location), address);
					} else {
						address = String.format(context.getResources().getString(R.string.state_location), locationSpan, item.headerRow.address);
						message = String.format(context.getResources().getString(R.string.state_staying), address);
					}
					Integer spanStart = message.indexOf(address);
					Integer spanLength = address.length();
					Map<String, Object> spanInfo = new HashMap<String, Object>();
					spanInfo.put(STATE_INDICATOR_SPAN_START_KEY, spanStart + messageStartAt);
					spanInfo.put(STATE_INDICATOR_SPAN_LENGTH_KEY, spanLength);
					ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
					spans.add(new UnderlineSpan());
					spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
					spanInfo.put(STATE_INDICATOR_SPANS_KEY, spans);
					stateIndicators.add(spanInfo);
					messages.add(message);
					messageStartAt += message.length() + 1;
				} else {
					// An arriving snapshot reuses the working wording, but gives it bold only,
					// with no underline.
					String message = String.format(context.getResources().getString(R.string.state_working), locationSpan);
					Integer spanStart = message.indexOf(locationSpan);
					Integer spanLength = locationSpan.length();
					Map<String, Object> spanInfo = new HashMap<String, Object>();
					spanInfo.put(STATE_INDICATOR_SPAN_START_KEY, spanStart + messageStartAt);
					spanInfo.put(STATE_INDICATOR_SPAN_LENGTH_KEY, spanLength);
					ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
					spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
					spanInfo.put(STATE_INDICATOR_SPANS_KEY, spans);
					stateIndicators.add(spanInfo);
					messages.add(message);
					messageStartAt += message.length() + 1;
				}
			}
		}
		// Hands over all lines and span maps. Offsets were computed assuming "\n" joins.
		return joinLinesWithSpans(context, messages, stateIndicators);
	}

	/**
	 * 하루 종일의 활동 보고글용
	 */
	private static SpannableStringBuilder buildDailyActivitySummary(Context context, AttendPolicyResponse response, HolidayListResponse entry, LayoutBlock item, int holiday) {
		// A width of 1 shows only the coral bold vacation line, and the records are not examined.
		if (item.width == 1) {
			String message = context.getResources().getString(R.string.state_vacation);
			SpannableStringBuilder ssb = new SpannableStringBuilder(message);
			ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_coral)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return ssb;
		}
		
		ArrayList<String> messages = new ArrayList<String>();
		ArrayList<Map> stateIndicators = new ArrayList<Map>();
		int messageStartAt = 0;
		
		// For a positive height, records without any attendance (type 1) are listed first,
		// followed by an absence or holiday line.
		if (item.height > 0) {
			boolean containsAttendance = false;
			ArrayList<ShiftItem> items = item.items;
			// The scan stops at the first record whose startMinute is 1.
			if (items.size() > 0) {
				for (ShiftItem rs : items) {
					if (rs.startMinute == 1) {
						containsAttendance = true;
						break;
					}
				}
			}
			if (!containsAttendance) {
				if (items.size() > 0) {
					// buildEntrySpans returns offsets already shifted by messageStartAt. Each line
					// still advances messageStartAt here, so the absence line gets the right
					// offset.
					ArrayList<Map> vos = buildEntrySpans(items, messageStartAt, item.spacing, context);
					for (Map vo : vos) {
						String message = (String) vo.get(context.getResources().getString(R.string.span_message_key));
						messages.add(message);
						stateIndicators.addAll((ArrayList) vo.get(context.getResources().getString(R.string.span_span_info_key)));
						messageStartAt += message.length() + 1;
					}
				}
				// holiday 0 shows absence, and any other value shows holiday.
				Map vo = buildAbsenceOrHolidaySpan(holiday == 0, messageStartAt, context);
				String message = (String) vo.get(context.getResources().getString(R.string.span_message_key));
				messages.add(message);
				// buildAbsenceOrHolidaySpan returns a single span map rather than a list, so it is
				// added with add instead of addAll.
				stateIndicators.add((Map) vo.get(context.getResources().getString(R.string.span_span_info_key)));
				messageStartAt += message.length() + 1;
			}
		}
		// Reached with no lines when height is not positive or an attendance exists. All records
		// are then listed. The offset is not advanced because no spanned line follows.
		if (messages.size() == 0) {
			ArrayList<Map> vos = buildEntrySpans(item.items, messageStartAt, item.spacing, context);
			for (Map vo : vos) {
				String message = (String) vo.get(context.getResources().getString(R.string.span_message_key));
				messages.add(message);
				stateIndicators.addAll((ArrayList) vo.get(context.getResources().getString(R.string.span_span_info_key)));
			}
		}
		if (item.spec.debugLevel == 5) {
			Log.d("효도르", messages.toString() + stateIndicators.toString());
		}
		// The continuous-working line is appended after the records and carries no span, so its
		// offset is never needed.
		if (item.headerRow != null && item.headerRow.startMinute == 1) {
			messages.add(context.getResources().getString(R.string.state_continuous_working));
		}
		// Lines are empty here only when no records were listed and no continuous-working line was
		// added, so messageStartAt is still 0 and the coral line starts at offset 0.
		if (messages.size() == 0) {
			String message = context.getResources().getString(R.string.state_no_activity);
			Integer spanStart = 0;
			Integer spanLength = message.length();
			Map<String, Object> spanInfo = new HashMap<String, Object>();
			spanInfo.put(context.getResources().getString(R.string.span_start_key), spanStart + messageStartAt);
			spanInfo.put(context.getResources().getString(R.string.span_length_key), spanLength);
			ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
			spans.add(new ForegroundColorSpan(context.getResources().getColor(R.color.color_coral)));
			spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
			spanInfo.put(context.getResources().getString(R.string.span_spans_key), spans);
			stateIndicators.add(spanInfo);
			messages.add(message);
			messageStartAt += spanLength + 1;
		}
		return joinLinesWithSpans(context, messages, stateIndicators);
	}

	/**
	 * Returns the message under the message key and one span map, covering the whole message in
	 * coral bold, under the span-info key. A true flag picks the absence wording and false picks
	 * the holiday wording.
	 */
	private static Map buildAbsenceOrHolidaySpan(boolean shouldDisplayAbsence, int messageStartAt, Context context) {
		Map<String, Object> result = new HashMap<String, Object>();
		String message;
		if (shouldDisplayAbsence) {
			message = context.getResources().getString(R.string.state_absence);
		} else {
			message = context.getResources().getString(R.string.state_holiday);
		}
		// The span covers the whole line, so its start is just the caller's offset.
		Integer spanStart = 0;
		Integer spanLength = message.length();
		Map<String, Object> spanInfo = new HashMap<String, Object>();
		spanInfo.put(context.getResources().getString(R.string.span_start_key), spanStart + messageStartAt);
		spanInfo.put(context.getResources().getString(R.string.span_length_key), spanLength);
		ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
		spans.add(new ForegroundColorSpan(context.getResources().getColor(R.color.color_coral)));
		spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
		spanInfo.put(context.getResources().getString(R.string.span_spans_key), spans);
		result.put(context.getResources().getString(R.string.span_message_key), message);
		result.put(context.getResources().getString(R.string.span_span_info_key), spanInfo);
		return result;
	}

	/**
	 * 액티버티 목록을 취급한다.
	 */
	private static ArrayList<Map> buildEntrySpans(ArrayList<ShiftItem> activities, int prevMessageLength, int useSpare, Context context) {
		// Each record's spans are offset by the total of earlier lines. With a start of 0 and a
		// first message of length 10, the second record's spans begin at 11.
		ArrayList<Map> result = new ArrayList<Map>();
		for (ShiftItem activity : activities) {
			Map vo = buildEntrySpan(activity, prevMessageLength, useSpare, context);
			int messageLength = ((String) vo.get(context.getResources().getString(R.string.span_message_key))).length();
			prevMessageLength += messageLength + 1;
			result.add(vo);
		}
		return result;
	}

	/**
	 * 활동 하나의 메시지와 스팬 정보를 만든다.
	 */
	private static Map buildEntrySpan(ShiftItem activity, int taPrevMsgLen, int useSpare, Context context) {
		Map result = new HashMap<String, Object>();
		// The record time is formatted by DateUtils2 as a time of day. indexOf locates this exact
		// text for the time span.
		String timeText = DateUtils2.formatTimeOfDay(activity.phone, context);
		boolean isHQ = activity.endHour == 1;
		boolean isArrival = activity.endMinute == 1;
		// The HQ key text replaces the label for HQ records. A null label stays null unless a
		// visit falls back to the address below.
		String span = isHQ ? context.getResources().getString(R.string.state_HQ_key) : activity.primaryLabel;
		String message = "";
		int messageType = activity.startMinute;
		// Types 1, 2 and 3 give attended, left, and worked or visited lines. Any other type leaves
		// the message empty.
		switch (messageType) {
		case 1:
			message = String.format(context.getResources().getString(R.string.state_attended), span, timeText);
			break;
		case 2:
			message = String.format(context.getResources().getString(R.string.state_left), span, timeText);
			break;
		case 3:
			if (isArrival) {
				message = String.format(context.getResources().getString(R.string.state_worked), span, timeText);
			} else {
				// A visit without a label shows the record's address instead, and that address
				// becomes the underlined part.
				if (span == null) {
					span = activity.address;
					message = String.format(context.getResources().getString(R.string.state_visited), span, timeText);
				} else {
					message = String.format(context.getResources().getString(R.string.state_visited), span, timeText);
				}
			}
			break;
		}
		// Collects zero to two span maps: the underlined bold place, and for type 1 the time.
		ArrayList<Map> taHelperBody = new ArrayList<Map>();
		if (span != null) {
			Integer spanStart = message.indexOf(span);
			Integer spanLength = span.length();
			Map spanInfo = new HashMap<String, Object>();
			spanInfo.put(context.getResources().getString(R.string.span_start_key), spanStart + taPrevMsgLen);
			spanInfo.put(context.getResources().getString(R.string.span_length_key), spanLength);

			ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
			spans.add(new UnderlineSpan());
			spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
			spanInfo.put(context.getResources().getString(R.string.span_spans_key), spans);
			taHelperBody.add(spanInfo);
		}
		// The time is highlighted only for attended records with useSpare other than 1. It is
		// always bold, with cyan for startHour 1, coral for 2 and no color otherwise.
		if (messageType == 1 && useSpare != 1) {
			Integer spanStart = message.indexOf(timeText);
			Integer spanLength = timeText.length();
			Map spanInfo = new HashMap<String, Object>();
			spanInfo.put(context.getResources().getString(R.string.span_start_key), spanStart + taPrevMsgLen);
			spanInfo.put(context.getResources().getString(R.string.span_length_key), spanLength);
			// 출퇴근시간색갈 계산
			ArrayList<CharacterStyle> spans = new ArrayList<CharacterStyle>();
			spans.add(new StyleSpan(android.graphics.Typeface.BOLD));
			ForegroundColorSpan timeColor = null;
			switch (activity.startHour) {
			case 1:
				timeColor = new ForegroundColorSpan(context.getResources().getColor(R.color.color_cyan));
				break;
			case 2:
				timeColor = new ForegroundColorSpan(context.getResources().getColor(R.color.color_coral));
				break;
			default:
				break;
			}
			if (timeColor != null)
				spans.add(timeColor);
			spanInfo.put(context.getResources().getString(R.string.span_spans_key), spans);
			taHelperBody.add(spanInfo);
		}
		// The span-info value is a list, which callers merge with addAll.
		result.put(context.getResources().getString(R.string.span_message_key), message);
		result.put(context.getResources().getString(R.string.span_span_info_key), taHelperBody);
		return result;
	}

	/**
	 * 문자렬을 줄바꿈으로 련결하고 스팬을 함께 적용한다.
	 */
	@SuppressWarnings("rawtypes")
	private static SpannableStringBuilder joinLinesWithSpans(Context context, ArrayList messages, ArrayList<Map> spans) {
		// Lines are joined with "\n", so a line's start is the sum of all earlier lengths plus one
		// per earlier line. This is the rule every builder follows.
		String stringText = TextUtils.join("\n", messages);
		SpannableStringBuilder span = new SpannableStringBuilder(stringText);
		// Each map supplies fresh style objects, because setting an already attached span instance
		// again would move it rather than add a copy. A start of -1 from a failed indexOf would
		// make setSpan throw.
		for (Map map : spans) {
			Integer spanStart = (Integer) map.get(context.getResources().getString(R.string.span_start_key));
			Integer spanLength = (Integer) map.get(context.getResources().getString(R.string.span_length_key));
			ArrayList<CharacterStyle> spans2 = (ArrayList<CharacterStyle>) map.get(context.getResources().getString(R.string.span_spans_key));
			for (CharacterStyle spanStyle : spans2) {
				span.setSpan(spanStyle, spanStart, spanStart + spanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);			
			}
		}
		return span;

	}

	public static SpannableStringBuilder buildEntryStatus(Context context, AttendPolicyResponse response, HolidayListResponse entry, ShiftItem activity, int passType, int useSpare, boolean isTodaysEntry, boolean isAbsenceEntry) {
		// Builds one record line starting at offset 0. Only the activity, useSpare and context
		// affect the result.
		Map helper = buildEntrySpan(activity, 0, useSpare, context);
		ArrayList<String> messages = new ArrayList<String>();
		messages.add((String) helper.get(context.getResources().getString(R.string.span_message_key)));
		SpannableStringBuilder span = joinLinesWithSpans(context, messages, (ArrayList) helper.get(context.getResources().getString(R.string.span_span_info_key)));
		return span;
	}

	/**
	 * Compares dates as yyyyMMdd integer keys from DateFormatter2, and both ends are inclusive. An
	 * empty end string means the range has no end, so any target on or after the start matches.
	 */
	public static boolean isDateInRange(int targetDate, String startDateString, String endDateString) {
		int startDate;
		int endDate;

		startDate = DateFormatter2.toDateKey(startDateString);

		if (startDate <= targetDate && TextUtils.isEmpty(endDateString))
			return true;

		// Reached only when the end string is non-empty or the target precedes the start.
		endDate = DateFormatter2.toDateKey(endDateString);
		if (startDate <= targetDate && targetDate <= endDate)
			return true;

		return false;
	}

	public static boolean isScheduledToday(HolidayListResponse holidays, ArrayList<ScheduleEntry> schedule, Calendar calendar) {
		int todaysDateInt;
		// Calendar.MONTH is zero-based, hence the +1. Zero padding keeps the year, month and day
		// digits in fixed yyyyMMdd positions so the values compare as numbers.
		todaysDateInt = Integer.valueOf(
				String.format("%04d", calendar.get(Calendar.YEAR)) +
				String.format("%02d", calendar.get(Calendar.MONTH) + 1) +
				String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));

		if (holidays != null && holidays.holidays != null) {
			if (holidays.holidays.size() > 0) {
				for (HolidayRecord holiday : holidays.holidays) {
					int year;
					// A positive kind is used as the holiday's year; otherwise the holiday repeats
					// in the calendar's current year.
					if (holiday.kind > 0) {
						year = holiday.kind;
					} else {
						year = calendar.get(Calendar.YEAR);
					}
					// startDay supplies the month digits and endDay the day digits of the holiday
					// key.
					int holidayDateInt = Integer.valueOf(
							String.format("%04d", year) +
							String.format("%02d", holiday.startDay) +
							String.format("%02d", holiday.endDay));
					// Today is excluded only when the holiday's range covers today and its built
					// key equals today's key.
					if (isDateInRange(todaysDateInt, holiday.dateText, holiday.memo) && holidayDateInt == todaysDateInt) {
						return false;
					}
				}
			}
		}
		
		// The last entry whose range covers today wins, because later matches overwrite earlier
		// ones.
		ScheduleEntry mostRecentSchedule = null;
		for (int i = 0; i < schedule.size(); i++) {
			if (isDateInRange(todaysDateInt, schedule.get(i).title, schedule.get(i).memo)) {
				mostRecentSchedule = schedule.get(i);
			}	
		}

		// startMinute is a weekday mask: 0x1 is Sunday through 0x40 for Saturday. A mask of 0x22
		// schedules Monday and Friday only.
		if (mostRecentSchedule == null) {
			return false;
		}
		else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && (mostRecentSchedule.startMinute & 0x1) == 0x1) {
			return true;
		}
		else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && (mostRecentSchedule.startMinute & 0x2) == 0x2) {
			return true;
		}
		else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY && (mostRecentSchedule.startMinute & 0x4) == 0x4) {
			return true;
		}
		else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY && (mostRecentSchedule.startMinute & 0x8) == 0x8) {
			return true;
		}
		else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY && (mostRecentSchedule.startMinute & 0x10) == 0x10) {
			return true;
		}
		else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && (mostRecentSchedule.startMinute & 0x20) == 0x20) {
			return true;
		}
		else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && (mostRecentSchedule.startMinute & 0x40) == 0x40) {
			return true;
		}
		return false;
	}

	public static int getDaysSinceDate(String date, Context context) {
		// Parses the date with DateUtils2 and counts days the same way as getDaysSinceEpoch.
		long epochSeconds = DateUtils2.parseToSeconds(date);
		int daysSinceStart = getDaysSinceEpoch(epochSeconds, context);

		return daysSinceStart;
	}

	public static int getDaysSinceEpoch(long epochSeconds, Context context) {
		int daysCount;
		// The count starts five hours before group creation. This offset differs from the nine
		// hours used by getDaysSinceStart.
		long startEpochWeekStart = DateUtils2.parseToSeconds(UserSession.getCurrentUser(context).groupCreatedAt) - 5L * 60 * 60;
		// Long integer division truncates toward zero before floor is applied. A time one second
		// before the shifted start therefore gives 0, not -1.
		daysCount = (int) (Math.floor((epochSeconds - startEpochWeekStart) / (24L * 60L * 60L)));

		return daysCount;
	}

}
