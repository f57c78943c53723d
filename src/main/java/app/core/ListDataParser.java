/*
 * Turns server JSON replies into the app's list models: team members with attendance text, a month
 * of check-ins with display lines, the rest setting, two action times, and teams with their
 * members. Each of the five response-building methods copies the base result from
 * SimpleResultParser.parseBase, reads the payload only when status is 1, and on any exception sets
 * status to -1 while keeping what was already filled. parseActionItem converts one action object
 * and is shared by parseMembers, for its last-action rows and actions list, and by parseCheckIns,
 * for each state. parseMembers ends by sorting members by team name and moving special-group
 * members to the end.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

import vh.frl.checman.R;

public class ListDataParser
{

	/**
	 * Builds one LayoutBlock per "members" element: the integer flags go into alignment, width,
	 * height and spacing, the four last-* objects into the header, footer, middle and last rows,
	 * "info" into spec and "actions" into items. The status text comes from
	 * AttendanceStateFormatter.buildAttendanceStatus. A missing members array returns the base
	 * result with no entries.
	 */
	public static EntryListResponse parseMembers(Context context, AttendPolicyResponse holidays, HolidayListResponse dayoffs, JSONObject json, int today, final int holiday)
	{
		EntryListResponse result = new EntryListResponse();

		try
		{
			result.copyFrom(SimpleResultParser.parseBase(context, json));
			if(result.status == 1)
			{
				JSONArray members = JsonUtils.getArraySafe(json, "members");

				if(members == null)
					return result;

				for(int i = 0; i < members.length(); i++)
				{
					JSONObject memberData = members.getJSONObject(i);
					LayoutBlock memberInfo = new LayoutBlock();

					int nCurrentDay = JsonUtils.getIntSafe(memberData, "currentWorkingDay");

					memberInfo.alignment = nCurrentDay;

					int nDayOff = JsonUtils.getIntOrDefault(memberData, "dayOff", 0);
					memberInfo.width = nDayOff;

					memberInfo.height = JsonUtils.getIntSafe(memberData, "isAbsence");

					memberInfo.spacing = JsonUtils.getIntSafe(memberData, "isHoliday");

					// parseActionItem returns null for an absent object, so any of these four rows
					// can be null.
					ShiftItem lastAction = parseActionItem(JsonUtils.getObjectSafe(memberData, "lastAction"));
					ShiftItem lastAction1 = parseActionItem(JsonUtils.getObjectSafe(memberData, "lastCheckIn"));

					ShiftItem lastAction2 = parseActionItem(JsonUtils.getObjectSafe(memberData, "lastAttend"));
					ShiftItem lastAction3 = parseActionItem(JsonUtils.getObjectSafe(memberData, "lastLeave"));

					memberInfo.headerRow = lastAction;
					memberInfo.footerRow = lastAction1;
					memberInfo.middleRow = lastAction2;
					memberInfo.lastRow = lastAction3;

					// spec is created even when "info" is absent, so later steps such as
					// sortByTeam never meet a null spec.
					memberInfo.spec = new WorkRecord();
					JSONObject info = JsonUtils.getObjectSafe(memberData, "info");
					if(info != null)
					{
						memberInfo.spec.recordNo = JsonUtils.getIntOrDefault(info, "idx", -1);
						memberInfo.spec.type = JsonUtils.getIntOrDefault(info, "emoticonIdx", -1);
						memberInfo.spec.remark = SpanColorizer.replaceTeamPlaceholders(context, JsonUtils.getStringSafe(info, "teamName"));
						memberInfo.spec.createdAt = JsonUtils.getStringSafe(info, "position");
						memberInfo.spec.subtitle = JsonUtils.getStringSafe(info, "firstName");
						memberInfo.spec.memo = JsonUtils.getStringSafe(info, "lastName");

						// The storage URL prefix is added only for a non-empty pImage, so status
						// stays unassigned for members without a picture.
						if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(info, "pImage")))
							memberInfo.spec.status = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(info, "pImage");

						// When "active" is missing, the caller-supplied today value is used
						// instead of a fixed default.
						memberInfo.spec.version = JsonUtils.getIntOrDefault(info, "active", today);
						AppLog.e("", "positio:" + memberInfo.spec.createdAt);
					}

					JSONArray actions = JsonUtils.getArraySafe(memberData, "actions");
					if(actions != null)
						for(int j = 0; j < actions.length(); j++)
						{
							ShiftItem item = parseActionItem(actions.getJSONObject(j));
							memberInfo.items.add(item);
						}

					// The rest-day flag follows dayOff alone: 0, which is also the default passed
					// when dayOff is read, gives true; any other value, such as 1 or -1, gives
					// false.
					boolean restDayAction = false;
					if(memberInfo.width == 0)
						restDayAction = true;

					memberInfo.text = AttendanceStateFormatter.buildAttendanceStatus(context, holidays, dayoffs, memberInfo, today, restDayAction, holiday);

					result.entries.add(memberInfo);
				}

				sortByTeam(context, result);
			}
		}
		catch(Exception e)
		{
			result.status = -1;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Sorts entries by team name, then moves each entry whose team name
	 * GroupNameChecks.isSpecialGroup accepts to the end. Collections.sort is stable, so equal team
	 * names keep parse order, and the moved entries keep their sorted order.
	 */
	private static void sortByTeam(Context context, EntryListResponse result)
	{
		MemberTeamComparator comparable = new MemberTeamComparator();
		Collections.sort(result.entries, comparable);

		// 특수 그룹에 속한 구성원은 목록 끝으로 이동
		int i = 0;
		// size counts down from the original length so each original entry is tested once and
		// moved entries are not revisited. Example [A special, B, C]: A moves, giving [B, C, A]
		// with size 2; B and C advance i to 2 and size reaches 0, so A is not tested again.
		int size = result.entries.size();
		while(result.entries.size() > 1 && i < result.entries.size() && size-- > 0)
		{
			String teamName = result.entries.get(i).spec.remark;
			if(GroupNameChecks.isSpecialGroup(context, teamName))
			{
				// Adding first lets get(i) still name the entry; remove(i) then drops its old slot
				// and the next entry slides into index i, so i is not advanced.
				result.entries.add(result.entries.get(i));
				result.entries.remove(i);
			}
			else
				i++;
		}
	}

	/**
	 * Orders LayoutBlock entries by spec.remark with String.compareTo, which compares UTF-16 code
	 * units rather than following a locale. Both remarks must be non-null, or NullPointerException
	 * leaves Collections.sort and parseMembers returns status -1.
	 */
	static class MemberTeamComparator implements Comparator
	{
		@Override
		public int compare(Object left, Object right)
		{
			return compareByTeamName((LayoutBlock)left, (LayoutBlock)right);
		}

		private MemberTeamComparator()
		{
		}

		public int compareByTeamName(LayoutBlock left, LayoutBlock right)
		{
			return left.spec.remark.compareTo(right.spec.remark);
		}

	}

	/**
	 * Copies one action object into a ShiftItem, reusing generic fields for other keys: ids fill
	 * the year, month and day slots, state, isHQ, type and isWorkplace fill the hour and minute
	 * slots, and createdAt goes into phone. A null object returns null; an exception part way is
	 * only printed, so a partly filled item comes back. parseCheckIns relies on startMinute
	 * holding type.
	 */
	public static ShiftItem parseActionItem(JSONObject jsonobJsonObject)
	{
		if(jsonobJsonObject == null)
			return null;

		ShiftItem item = new ShiftItem();

		try
		{
			item.startYear = JsonUtils.getIntOrDefault(jsonobJsonObject, "installationIdx", -1);
			item.endYear = JsonUtils.getIntOrDefault(jsonobJsonObject, "locationIdx", -1);

			item.startMonth = JsonUtils.getIntOrDefault(jsonobJsonObject, "idx", -1);
			item.endMonth = JsonUtils.getIntSafe(jsonobJsonObject, "category1Idx");

			item.startDay = JsonUtils.getIntSafe(jsonobJsonObject, "category2Idx");
			item.endDay = JsonUtils.getIntOrDefault(jsonobJsonObject, "userIdx", -1);

			item.startHour = JsonUtils.getIntOrDefault(jsonobJsonObject, "state", 0);
			item.endHour = JsonUtils.getIntOrDefault(jsonobJsonObject, "isHQ", 0);

			item.startMinute = JsonUtils.getIntOrDefault(jsonobJsonObject, "type", 0);
			item.endMinute = JsonUtils.getIntOrDefault(jsonobJsonObject, "isWorkplace", 0);

			item.primaryLabel = JsonUtils.getStringSafe(jsonobJsonObject, "title");
			item.ratio = JsonUtils.getDoubleSafe(jsonobJsonObject, "area");

			item.name = JsonUtils.getStringSafe(jsonobJsonObject, "deviceName");
			// code is -1 for every item, whatever the JSON holds.
			item.code = -1;
			item.address = JsonUtils.getStringSafe(jsonobJsonObject, "address");

			item.phone = JsonUtils.getStringSafe(jsonobJsonObject, "createdAt");
			item.latitude = JsonUtils.getDoubleOrDefault(jsonobJsonObject, "latitude", 0);
			item.longitude = JsonUtils.getDoubleOrDefault(jsonobJsonObject, "longitude", 0);

			// workingDay is read twice, into flag with default 0 and into flag3 through
			// getIntSafe.
			item.flag = JsonUtils.getIntOrDefault(jsonobJsonObject, "workingDay", 0);
			item.flag2 = JsonUtils.getIntSafe(jsonobJsonObject, "edited"); // 사용자에 의해 수정된 기록
			item.note = JsonUtils.getStringSafe(jsonobJsonObject, "updatedAt");

			item.flag3 = JsonUtils.getIntSafe(jsonobJsonObject, "workingDay");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return item;
	}

	/**
	 * Builds one DetailedRecord per "checkIns" element, choosing its spannedLines from active, the
	 * "states" array, isAbsence (endIndex) and isContinous (width), then reads the month totals
	 * into profile.
	 */
	public static ProfileData parseCheckIns(Context context, JSONObject receiver, AttendPolicyResponse param, HolidayListResponse holidays)
	{
		ProfileData result = new ProfileData();

		try
		{
			result.copyFrom(SimpleResultParser.parseBase(context, receiver));
			if(result.status == 1)
			{
				JSONArray aryItems = JsonUtils.getArraySafe(receiver, "checkIns");
				if(aryItems != null)
				for(int i = 0; i < aryItems.length(); i++)
				{
					JSONObject checkin = aryItems.getJSONObject(i);
					DetailedRecord record = new DetailedRecord();

					record.id = JsonUtils.getIntOrDefault(checkin, "idx", -1);
					record.type = JsonUtils.getIntSafe(checkin, "type");
					record.charCount = JsonUtils.getIntSafe(checkin, "day");
					record.state = JsonUtils.getIntSafe(checkin, "state");
					record.createdAt = JsonUtils.getStringSafe(checkin, "createdAt");
					record.label = JsonUtils.getStringSafe(checkin, "title");
					record.lineCount = JsonUtils.getIntSafe(checkin, "active");

					record.marginTop = JsonUtils.getIntSafe(checkin, "requested");
					record.marginBottom = JsonUtils.getIntSafe(checkin, "granted");

					record.endIndex = JsonUtils.getIntSafe(checkin, "isAbsence");
					// 연속근무
					record.width = JsonUtils.getIntSafe(checkin, "isContinous");

					record.padding = JsonUtils.getIntSafe(checkin, "edited");
					record.gravity = JsonUtils.getIntSafe(checkin, "attended");

					JSONArray status = JsonUtils.getArraySafe(checkin, "states");

					// An inactive check-in gets one bold alert line and skips every later line
					// rule, including the state and absence lines.
					if(JsonUtils.getIntSafe(checkin, "active") == 0)
					{
						record.spannedLines = new ArrayList<SpannableStringBuilder>();

						String inactivateContent = context.getString(R.string.attendState_inactivated);

						SpannableStringBuilder builder = new SpannableStringBuilder(inactivateContent);
						builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_join_alert)), 0, inactivateContent.length(),
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.setSpan(new StyleSpan(Typeface.BOLD), 0, inactivateContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						record.spannedLines.add(builder);
					}
					else
					{
						// 결석 포함여부
						boolean absenceState = false;
						// All states are joined into one builder with line breaks, so this adds a
						// single line however many states exist; absenceState turns true when any
						// state has type 1.
						if(status != null && status.length() > 0)
						{
							record.rows = new ArrayList<ShiftItem>();
							record.spannedLines = new ArrayList<SpannableStringBuilder>();

							SpannableStringBuilder builder = new SpannableStringBuilder();

							for(int j = 0; j < status.length(); j++)
							{
								ShiftItem stateItem = parseActionItem(status.getJSONObject(j));
								record.rows.add(stateItem);

								LayoutBlock member = new LayoutBlock();

								member.spec = new WorkRecord();
								member.spec.version = 1;

								if(stateItem.startMinute == 1)
									absenceState = true;
								if(builder.length() > 0)
									builder.append(Html.fromHtml("<br>"));
								builder.append(AttendanceStateFormatter.buildEntryStatus(context, param, holidays, stateItem,
										0, 0, true, false));
							}

							record.spannedLines.add(builder);
						}

						// The absence alert goes to index 0 so it sits above the state line.
						// Example: a type-1 state with isAbsence 1 and isContinous 1 gives
						// [absence, states], and the isAbsence branch below appends another
						// absence line.
						if(absenceState && record.endIndex == 1 && record.width == 1)
						{
							if(record.spannedLines == null)
								record.spannedLines = new ArrayList<SpannableStringBuilder>();

							String absenceContent = context.getString(R.string.attendState_absence);
							SpannableStringBuilder builder = new SpannableStringBuilder(absenceContent);
							builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_join_alert)), 0, absenceContent.length(),
											Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							record.spannedLines.add(0, builder);
						}

						// 4.연속근무
						if(record.endIndex == 0)
						{
							// 연속근무
							if(record.width == 1)
							{
								if(record.spannedLines == null)
									record.spannedLines = new ArrayList<SpannableStringBuilder>();

								String onGoing = context.getString(R.string.continuous_working);
								SpannableStringBuilder spannable = new SpannableStringBuilder(onGoing);
								spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, onGoing.length(),
												Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

								record.spannedLines.add(spannable);
							}
						}
						else if(record.endIndex > 0)
						{
							if(record.spannedLines == null)
								record.spannedLines = new ArrayList<SpannableStringBuilder>();

							// isAbsence 1, 2 and 3 pick absence, holiday and vacation text; any
							// other positive value keeps the empty string, and that empty span is
							// still appended.
							String preperReportState = "";
							if(record.endIndex == 1)
							{
								preperReportState = context.getString(R.string.attendState_absence);
							}
							else if(record.endIndex == 2)
							{
								preperReportState = context.getString(R.string.attendState_holiday);
							}
							else if(record.endIndex == 3)
							{
								preperReportState = context.getString(R.string.attendState_onVacation);
							}

							SpannableStringBuilder spannable = new SpannableStringBuilder(preperReportState);
							spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.font_color_join_alert)), 0,
											preperReportState.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							record.spannedLines.add(spannable);
						}

						// 5. 기록없음
						if(record.spannedLines == null)
						{
							// Reached only with no states and either isAbsence 0 with isContinous
							// other than 1, or a negative isAbsence.
							record.spannedLines = new ArrayList<SpannableStringBuilder>();
							String noRecord = context.getString(R.string.attendState_noActivity);
							SpannableStringBuilder spannable = new SpannableStringBuilder(noRecord);
							spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, noRecord.length(),
											Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

							record.spannedLines.add(spannable);
						}
					}

					result.records.add(record);
				}

				JSONObject monthInfo = JsonUtils.getObjectSafe(receiver, "monthInfo");
				// profile is built after the check-in loop, so an exception in any record also
				// skips the month totals.
				result.profile = new MarginRecord();
				result.profile.leftMargin = JsonUtils.getIntSafe(monthInfo, "totalTime");
				result.profile.rightMargin = JsonUtils.getIntSafe(monthInfo, "totalWorkDay");
				result.profile.topMargin = JsonUtils.getIntSafe(monthInfo, "workDay");
				result.profile.bottomMargin = JsonUtils.getIntSafe(monthInfo, "latenessCount");
				result.profile.left = JsonUtils.getIntSafe(monthInfo, "earlyLeavingCount");
				result.profile.right = JsonUtils.getIntSafe(monthInfo, "overtimeCount");
				result.profile.top = JsonUtils.getIntSafe(monthInfo, "holidayWorkCount");
				result.profile.bottom = JsonUtils.getIntSafe(monthInfo, "absenceCount");
				result.profile.gap = JsonUtils.getIntSafe(monthInfo, "vacationCount");
			}
		}
		catch(Exception e)
		{
			result.status = -1;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Only restEnabled is read, into code, with -1 as the default passed for a missing value.
	 */
	public static CodeData parseRestEnabled(Context context, JSONObject receiver)
	{
		CodeData result = new CodeData();

		try
		{
			result.copyFrom(SimpleResultParser.parseBase(context, receiver));
			if(result.status == 1)
			{
				result.code = JsonUtils.getIntOrDefault(receiver, "restEnabled", -1);
			}
		}
		catch(Exception e)
		{
			result.status = -1;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * key is the createdAt string of leftAction and value that of rightAction.
	 */
	public static KeyValuePair parseActionTimes(Context context, JSONObject receiver)
	{
		KeyValuePair result = new KeyValuePair();

		try
		{
			result.copyFrom(SimpleResultParser.parseBase(context, receiver));
			if(result.status == 1)
			{
				int restEnabled = JsonUtils.getIntOrDefault(receiver, "restEnabled", -1);

				JSONObject leftAction = JsonUtils.getObjectSafe(receiver, "leftAction");
				JSONObject rightAction = JsonUtils.getObjectSafe(receiver, "rightAction");

				result.key = JsonUtils.getStringSafe(leftAction, "createdAt");
				result.value = JsonUtils.getStringSafe(rightAction, "createdAt");
			}
		}
		catch(Exception e)
		{
			result.status = -1;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Builds one RecordGroup per "teams" element with MemberRecords in server order; unlike
	 * parseMembers, nothing is sorted.
	 */
	public static ResultListResponse parseTeams(Context context, JSONObject receiver)
	{
		ResultListResponse result = new ResultListResponse();

		try
		{
			result.copyFrom(SimpleResultParser.parseBase(context, receiver));
			if(result.status == 1)
			{
				JSONArray teams = JsonUtils.getArraySafe(receiver, "teams");
				if(teams == null)
					return result;

				for(int i = 0; i < teams.length(); i++)
				{
					JSONObject team = teams.getJSONObject(i);
					RecordGroup group = new RecordGroup();

					group.title = JsonUtils.getStringSafe(team, "teamName");

					JSONArray members = JsonUtils.getArraySafe(team, "members");
					for(int j = 0; j < members.length(); j++)
					{
						JSONObject memberItem = members.getJSONObject(j);
						MemberRecord member = new MemberRecord();
						member.id = JsonUtils.getIntOrDefault(memberItem, "idx", -1);
						member.name = JsonUtils.getStringSafe(memberItem, "firstName");
						member.address = JsonUtils.getStringSafe(memberItem, "lastName");

						// name holds firstName, address lastName, phone position; email first gets
						// the raw pImage and is replaced by the storage URL plus that name only
						// when it is non-empty.
						member.phone = JsonUtils.getStringSafe(memberItem, "position");
						member.email = JsonUtils.getStringSafe(memberItem, "pImage");
						if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(memberItem, "pImage")))
							member.email = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(memberItem, "pImage");

						member.score = JsonUtils.getIntOrDefault(memberItem, "recentCount", 0);

						member.count = JsonUtils.getIntOrDefault(memberItem, "totalCount", -1);
						member.level = JsonUtils.getIntOrDefault(memberItem, "groupUserIdx", -1);
						group.members.add(member);
					}

					result.results.add(group);
				}
			}
		}
		catch(Exception e)
		{
			result.status = -1;
			e.printStackTrace();
		}

		return result;
	}
}
