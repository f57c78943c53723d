package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static parsers that turn a server JSON reply into response objects. Each copies status and
 * message through BaseResponseParser first and fills data only when status is 1. Any exception
 * sets status to -1, and whatever was parsed before it stays in the response.
 */
public class ResponseParser {
    /**
     * Builds one RecordList per team, titled with the team name. Teams are sorted by name, and
     * flagged teams are moved last. Registering members are sorted by createdAt, descending.
     */
    public static TeamListResponse getTeams(Context context, JSONObject res) {
        TeamListResponse response = new TeamListResponse();
        try {
            BaseResponse base = BaseResponseParser.parseBase(context, res);
            response.copyFrom(base);

            // Any status other than 1 returns with only status and message copied.
            if (response.status == 1) {
                // getJSONArray throws when "team" is absent, which ends in the catch with status
                // -1.
                JSONArray jsonTeams = res.getJSONArray("team");
                for (int t = 0; t < jsonTeams.length(); t++) {
                    JSONObject jteam = jsonTeams.getJSONObject(t);

                    RecordList team = new RecordList();
                    JSONObject jteam1 = jsonTeams.getJSONObject(t);
                    // A team whose members array is empty is still added, but its title is not
                    // assigned here, because the title is set inside the member loop.
                    JSONArray jmembers = JsonUtils.getArraySafe(jteam1, "members");

                    for (int i = 0; i < jmembers.length(); i++) {
                        JSONObject jmember = jmembers.getJSONObject(i);

                        OptionRecord member = new OptionRecord();
                        // The name comes from the team object, not the member, so every member of
                        // a team carries the same team name.
                        member.name = AppUtils.replaceTeamPlaceholders(context, JsonUtils.getStringSafe(jteam1, "teamName"));
                        member.index = JsonUtils.getIntSafe(jmember, "idx");
                        member.parent = JsonUtils.getIntSafe(jmember, "userLevel");
                        member.depth = JsonUtils.getIntSafe(jmember, "active");
                        member.value = JsonUtils.getStringSafe(jmember, "position");
                        member.code = JsonUtils.getStringSafe(jmember, "firstName");
                        member.label = JsonUtils.getStringSafe(jmember, "lastName");

                        String pImage = JsonUtils.getStringSafe(jmember, "pImage");
                        if (!AppUtils.isNullOrEmptyString(pImage)) {
                            // hint is the storage base URL followed by the relative image path,
                            // and is set only when pImage is non-empty.
                            member.hint = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(jmember, "pImage");
                        }

                        team.items.add(member);
                        // This is reassigned for each member with the same team name, so the
                        // result does not depend on member order.
                        team.title = member.name;
                    }

                    response.teams.add(team);
                }

                TeamNameComparator comparator = new TeamNameComparator();
                // The default-locale Collator orders titles by language rules rather than by raw
                // character codes.
                Collections.sort(response.teams, comparator);

                // Teams flagged to be placed last are moved behind the others
                int index = 0;
                // Moving a team to the end shifts the next team into the current index, so index
                // advances only on kept teams. checked caps the pass at one look per team, which
                // stops moved teams from being examined again. For example, [A, B*, C]: A is kept,
                // B* moves to give [A, C, B*], C is kept, and the loop stops after 3 checks.
                // Flagged teams keep their sorted order among themselves. A single team is never
                // moved.
                for (int checked = 0; response.teams.size() > 1 && index < response.teams.size() && checked < response.teams.size(); checked++) {
                    if (TeamOrder.shouldPlaceLast(context, response.teams.get(index).title)) {
                        // The add goes first: appending leaves every position up to the end
                        // unchanged, so remove(index) still drops the original entry.
                        response.teams.add(response.teams.get(index));
                        response.teams.remove(index);
                    } else {
                        index++;
                    }
                }

                RegisteringMemberComparator memberComparator = new RegisteringMemberComparator();
                // A missing "registeringMembers" key throws after the teams are already filled, so
                // the reply ends with teams present and status -1.
                JSONArray jsonRegistering = res.getJSONArray("registeringMembers");
                for (int r = 0; r < jsonRegistering.length(); r++) {
                    KeyValue registering = new KeyValue();
                    JSONObject jregistering = jsonRegistering.getJSONObject(r);
                    registering.key = JsonUtils.getStringSafe(jregistering, "fullName");
                    registering.value = JsonUtils.getStringSafe(jregistering, "createdAt");
                    response.registeringMembers.add(registering);
                }

                // The ascending Collator sort on the createdAt text followed by a reverse gives
                // descending order. The reverse also flips the order of entries with equal
                // createdAt.
                Collections.sort(response.registeringMembers, memberComparator);
                Collections.reverse(response.registeringMembers);

                return response;
            }
        } catch (Exception ex) {
            // -1 marks a local parse failure, separate from any status the server sent.
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Maps each "helps" item to a SelectableItem (idx, title, help text, createdAt) and keeps the
     * server order.
     */
    public static HelpListResponse getHelps(Context context, JSONObject res) {
        HelpListResponse response = new HelpListResponse();
        try {
            BaseResponse base = BaseResponseParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                JSONArray jsonHelps = res.getJSONArray("helps");
                for (int h = 0; h < jsonHelps.length(); h++) {
                    JSONObject jhelp = jsonHelps.getJSONObject(h);

                    SelectableItem help = new SelectableItem();
                    help.code = JsonUtils.getIntSafe(jhelp, "idx");
                    help.label = JsonUtils.getStringSafe(jhelp, "title");
                    help.value = JsonUtils.getStringSafe(jhelp, "help");
                    help.hint = JsonUtils.getStringSafe(jhelp, "createdAt");

                    response.helps.add(help);
                }

                return response;
            }
        } catch (Exception ex) {
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Locations and check-ins use the same ShiftRecord mapping. Check-ins do not read "isMain", so
     * their priority keeps its default.
     */
    public static LocationListResponse getLocations(Context context, JSONObject res) {
        LocationListResponse response = new LocationListResponse();
        try {
            BaseResponse base = BaseResponseParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                JSONArray jsonLocations = res.getJSONArray("locations");
                for (int l = 0; l < jsonLocations.length(); l++) {
                    JSONObject jlocation = jsonLocations.getJSONObject(l);

                    ShiftRecord location = new ShiftRecord();
                    // -1 is passed as the fallback for idx.
                    location.code = JsonUtils.getIntOrDefault(jlocation, "idx", -1);
                    location.sortOrder = JsonUtils.getIntSafe(jlocation, "area");
                    location.priority = JsonUtils.getIntSafe(jlocation, "isMain");

                    location.extra.latitude = JsonUtils.getDoubleSafe(jlocation, "latitude");
                    location.extra.longitude = JsonUtils.getDoubleSafe(jlocation, "longitude");
                    location.extra.title = JsonUtils.getStringSafe(jlocation, "title");
                    location.extra.address = JsonUtils.getStringSafe(jlocation, "address");

                    location.label = JsonUtils.getStringSafe(jlocation, "phoneNumber");
                    location.startHour = JsonUtils.getIntSafe(jlocation, "category1Idx");
                    location.endHour = JsonUtils.getIntSafe(jlocation, "category2Idx");
                    location.note = JsonUtils.getStringSafe(jlocation, "createdAt");

                    response.locations.add(location);
                }

                // "checkIns" is required: if it is absent, the call throws after locations are
                // filled and status becomes -1.
                JSONArray jsonCheckIns = res.getJSONArray("checkIns");
                for (int h = 0; h < jsonCheckIns.length(); h++) {
                    JSONObject jcheckIn = jsonCheckIns.getJSONObject(h);

                    ShiftRecord checkIn = new ShiftRecord();
                    checkIn.code = JsonUtils.getIntOrDefault(jcheckIn, "idx", -1);
                    checkIn.sortOrder = JsonUtils.getIntSafe(jcheckIn, "area");

                    checkIn.extra.latitude = JsonUtils.getDoubleSafe(jcheckIn, "latitude");
                    checkIn.extra.longitude = JsonUtils.getDoubleSafe(jcheckIn, "longitude");
                    checkIn.extra.title = JsonUtils.getStringSafe(jcheckIn, "title");
                    checkIn.extra.address = JsonUtils.getStringSafe(jcheckIn, "address");

                    checkIn.label = JsonUtils.getStringSafe(jcheckIn, "phoneNumber");
                    checkIn.startHour = JsonUtils.getIntSafe(jcheckIn, "category1Idx");
                    checkIn.endHour = JsonUtils.getIntSafe(jcheckIn, "category2Idx");
                    checkIn.note = JsonUtils.getStringSafe(jcheckIn, "createdAt");

                    response.checkIns.add(checkIn);
                }

                return response;
            }
        } catch (Exception ex) {
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * There is no early return here. The success path also reaches the final return.
     */
    public static AttendPolicyResponse getAttendPolicy(Context context, JSONObject res) {
        AttendPolicyResponse response = new AttendPolicyResponse();
        try {
            BaseResponse base = BaseResponseParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                JSONObject jpolicy = JsonUtils.getObjectSafe(res, "attendPolicy");
                JSONArray jgoDays = JsonUtils.getArraySafe(jpolicy, "goDays");
                if (jgoDays != null) {
                    for (int d = 0; d < jgoDays.length(); d++) {
                        JSONObject jgoDay = jgoDays.getJSONObject(d);
                        ScheduleEntry goDay = new ScheduleEntry();

                        goDay.startHour = JsonUtils.getIntSafe(jgoDay, "idx");
                        goDay.endHour = JsonUtils.getIntSafe(jgoDay, "groupIdx");
                        goDay.endMinute = JsonUtils.getIntSafe(jgoDay, "enabled");
                        // goDays is read into startMinute. activeGoDays below reads the same key.
                        goDay.startMinute = JsonUtils.getIntSafe(jgoDay, "goDays");
                        goDay.title = JsonUtils.getStringSafe(jgoDay, "createdAt");
                        goDay.memo = JsonUtils.getStringSafe(jgoDay, "deletedAt");

                        response.goDays.add(goDay);

                        // Entries are scanned in server order before sorting, so the last entry
                        // with enabled == 1 sets activeGoDays. If none is enabled, it stays 0.
                        if (JsonUtils.getIntSafe(jgoDay, "enabled") == 1)
                            response.activeGoDays = JsonUtils.getIntSafe(jgoDay, "goDays");
                    }

                    // title holds the createdAt text, so the sort orders the days by that text.
                    CreatedAtComparator comparator = new CreatedAtComparator();
                    Collections.sort(response.goDays, comparator);
                }

                response.updatedAt = JsonUtils.getStringSafe(jpolicy, "updatedAt");
                response.createdAt = JsonUtils.getStringSafe(jpolicy, "createdAt");
                // -1 is the fallback for hours and minutes, which keeps an unset time apart from 0
                // (midnight). It matches the field defaults.
                response.goHour = JsonUtils.getIntOrDefault(jpolicy, "goHour", -1);
                response.goMinute = JsonUtils.getIntOrDefault(jpolicy, "goMinute", -1);
                response.leaveHour = JsonUtils.getIntOrDefault(jpolicy, "leaveHour", -1);
                response.leaveMinute = JsonUtils.getIntOrDefault(jpolicy, "leaveMinute", -1);
                response.goRadius = JsonUtils.getIntSafe(jpolicy, "goRadius");
                response.leaveRadius = JsonUtils.getIntSafe(jpolicy, "leaveRadius");
                response.anywhere = JsonUtils.getIntSafe(jpolicy, "anywhere");
                response.editRequestAvailable = JsonUtils.getIntSafe(jpolicy, "editRequestAvailable");
                response.locationRequestAvailable = JsonUtils.getIntSafe(jpolicy, "locationRequestAvailable");
                response.shareAvailable = JsonUtils.getIntSafe(jpolicy, "shareAvailable");
                response.rankingAvailable = JsonUtils.getIntSafe(jpolicy, "rankingAvailable");
                response.checkInDistance = JsonUtils.getIntSafe(jpolicy, "checkInDistance");
            }
        } catch (Exception ex) {
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Maps each holiday in server order: year to kind, month to startDay, day to endDay, enabled
     * to flags.
     */
    public static HolidayListResponse getHolidays(Context context, JSONObject res) {
        HolidayListResponse response = new HolidayListResponse();
        try {
            BaseResponse base = BaseResponseParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                JSONArray jholidays = res.getJSONArray("holidays");
                for (int d = 0; d < jholidays.length(); d++) {
                    JSONObject jholiday = jholidays.getJSONObject(d);

                    HolidayRecord holiday = new HolidayRecord();
                    holiday.holidayId = JsonUtils.getIntSafe(jholiday, "idx");
                    holiday.groupId = JsonUtils.getIntSafe(jholiday, "groupIdx");
                    holiday.title = JsonUtils.getStringSafe(jholiday, "title");
                    holiday.kind = JsonUtils.getIntSafe(jholiday, "year");
                    holiday.startDay = JsonUtils.getIntSafe(jholiday, "month");
                    holiday.endDay = JsonUtils.getIntSafe(jholiday, "day");
                    holiday.dateText = JsonUtils.getStringSafe(jholiday, "createdAt");
                    holiday.memo = JsonUtils.getStringSafe(jholiday, "deletedAt");
                    holiday.flags = JsonUtils.getIntSafe(jholiday, "enabled");

                    response.holidays.add(holiday);
                }

                return response;
            }
        } catch (Exception ex) {
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * count, firstCreatedAt, isAttendance and isMain are set even when the members array is empty.
     */
    public static MemberListResponse getMembers(Context context, JSONObject res) {
        MemberListResponse response = new MemberListResponse();
        try {
            BaseResponse base = BaseResponseParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                response.count = JsonUtils.getIntSafe(res, "count");
                response.firstCreatedAt = JsonUtils.getStringSafe(res, "firstCreatedAt");

                response.isAttendance = JsonUtils.getIntSafe(res, "isAttendance");
                response.isMain = JsonUtils.getIntSafe(res, "isMain");

                JSONArray jmembers = JsonUtils.getArraySafe(res, "members");
                // With no members, the code falls through to the final return, which gives the
                // same outcome as the early return.
                if (jmembers != null && jmembers.length() > 0) {
                    for (int m = 0; m < jmembers.length(); m++) {
                        JSONObject jmember = jmembers.getJSONObject(m);

                        MemberEntry member = new MemberEntry();
                        member.id = JsonUtils.getIntOrDefault(jmember, "idx", -1);
                        member.name = JsonUtils.getStringSafe(jmember, "firstName");
                        member.address = JsonUtils.getStringSafe(jmember, "lastName");

                        String pImage = JsonUtils.getStringSafe(jmember, "pImage");
                        if (!AppUtils.isNullOrEmptyString(pImage)) {
                            // memo is the storage base URL plus the image path, set only when
                            // pImage is non-empty.
                            member.memo = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(jmember, "pImage");
                        }

                        response.members.add(member);
                    }

                    return response;
                }
            }
        } catch (Exception ex) {
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * getInt throws when "locationIdx" is absent, so status becomes -1 and locationIdx stays -1.
     */
    public static LocationIdxResponse getLocationIdx(Context context, JSONObject res) {
        LocationIdxResponse response = new LocationIdxResponse();
        try {
            BaseResponse base = BaseResponseParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1)
                response.locationIdx = res.getInt("locationIdx");
        } catch (Exception ex) {
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Reads the three settings counts into CountBundle: members into totalCount, locations into
     * todayCount, policy into pendingCount.
     */
    public static CountBundle getSettings(Context context, JSONObject res) {
        CountBundle result = new CountBundle();
        try {
            BaseResponse base = BaseResponseParser.parseBase(context, res);
            result.copyFrom(base);

            if (result.status == 1) {
                result.totalCount = JsonUtils.getIntSafe(res, "memberSettings");
                result.todayCount = JsonUtils.getIntSafe(res, "locationSettings");
                result.pendingCount = JsonUtils.getIntSafe(res, "policySettings");

                return result;
            }
        } catch (Exception ex) {
            result.status = -1;
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Both "smsInviteInfo" and its "smsMembers" array are required; if either is absent, the call
     * throws and status becomes -1.
     */
    public static PlaceSummary getSmsInviteInfo(Context context, JSONObject res) {
        PlaceSummary response = new PlaceSummary();
        try {
            BaseResponse base = BaseResponseParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                JSONObject jinviteInfo = res.getJSONObject("smsInviteInfo");

                JSONArray jmembers = jinviteInfo.getJSONArray("smsMembers");
                for (int m = 0; m < jmembers.length(); m++) {
                    JSONObject jmember = jmembers.getJSONObject(m);

                    MembersInfo member = new MembersInfo();
                    member.memberName = JsonUtils.getStringSafe(jmember, "code");
                    member.memberEmail = JsonUtils.getStringSafe(jmember, "phoneNumber");
                    member.memberAddress = JsonUtils.getStringSafe(jmember, "email");
                    member.memberLevel = JsonUtils.getIntSafe(jmember, "type");

                    response.places.add(member);
                }

                response.placeName = JsonUtils.getStringSafe(jinviteInfo, "androidLink");
                response.placeCode = JsonUtils.getStringSafe(jinviteInfo, "iOSLink");
                response.placeAddress = JsonUtils.getStringSafe(jinviteInfo, "masterFirstName");
                return response;
            }
        } catch (Exception ex) {
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Compares ScheduleEntry titles, which getAttendPolicy fills from createdAt. String.compareTo
     * orders by character codes. A null title would throw inside the sort, and getAttendPolicy
     * turns that into status -1.
     */
    static class CreatedAtComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByCreatedAt((ScheduleEntry) o1, (ScheduleEntry) o2);
        }

        public int compareByCreatedAt(ScheduleEntry scheduleEntry1, ScheduleEntry scheduleEntry2) {
            return scheduleEntry1.title.compareTo(scheduleEntry2.title);
        }
    }
}
