/*
 * Converts client API JSON responses into the app's response objects. Every public method first
 * copies status and message from SimpleResultParser.parseBase, then reads the payload only for the
 * statuses it handles (mostly 1). On any exception it sets status to -1 and returns whatever was
 * filled so far. Non-empty image paths are made absolute by prefixing the storage URL from
 * ApiEndpoints. Many targets reuse generic fields, so the mapping from JSON key to field must be
 * read in each method, and getTeams and getAttendPolicy also reorder their lists after parsing.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
    * Class for parsing Client API responses 
    * in JSONObject format to different Client Custom objects.
*/
public class ResponseParser {

	/**
	 * Returns the "exist" value in total; getInt throws when the key is missing or not numeric,
	 * which turns the result into status -1.
	 */
	public static CountResponse parseExist(Context ctx, JSONObject json) {
		CountResponse reg = new CountResponse();

		try {
			reg.copyFrom(SimpleResultParser.parseBase(ctx, json));
			if (reg.status == 1)
				reg.total = json.getInt("exist");

		} catch (Exception ex) {
			reg.status = -1;
			ex.printStackTrace();
		}
		return reg;
	}
	
	/**
	 * Branches on the server status: 1 and 5 fill summary from "userInfo", 2 lists "groups" into
	 * schedules, 3 and 6 list "admins" into notices, and any other status leaves only status and
	 * message.
	 */
	public static PlaceDetailData parseUserInfo(Context ctx, JSONObject json) {
		
		PlaceDetailData usinf = new PlaceDetailData();

		try {
			usinf.copyFrom(SimpleResultParser.parseBase(ctx, json));

			// Status 5 (an existing account met during sign-up) carries the account's names too.
			if (usinf.status == 1 || usinf.status == 5) {
				JSONObject jstem = JsonUtils.getObjectSafe(json, "userInfo");
				usinf.summary.idx = JsonUtils.getIntOrDefault(jstem, "idx", -1);
				usinf.summary.email = JsonUtils.getStringSafe(jstem, "email");
				// summary.text receives the access token, and summary.detail below receives
				// updatedAt.
				usinf.summary.text = JsonUtils.getStringSafe(jstem, "accessToken");
				usinf.summary.firstName = JsonUtils.getStringSafe(jstem, "firstName");
				usinf.summary.lastName = JsonUtils.getStringSafe(jstem, "lastName");
				usinf.summary.detail = JsonUtils.getStringSafe(jstem, "updatedAt");

				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(jstem, "pImage"))) {
					usinf.summary.pImage = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(jstem, "pImage");
				}
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(jstem, "ciImage"))) {
					usinf.summary.ciImage = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(jstem, "ciImage");
				}
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(jstem, "bgImage"))) {
					usinf.summary.bgImage = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(jstem, "bgImage");
				}

				usinf.summary.emoticonIdx = JsonUtils.getIntOrDefault(jstem, "emoticonIdx", -1);
				usinf.summary.todayWord = JsonUtils.getStringSafe(jstem, "todayWord");
				usinf.summary.teamName = JsonUtils.getStringSafe(jstem, "teamName");
				// position is stored in userPosition and phoneNumber in note, because
				// summary.position is used for groupIdx below.
				usinf.summary.userPosition = JsonUtils.getStringSafe(jstem, "position");
				usinf.summary.note = JsonUtils.getStringSafe(jstem, "phoneNumber");
				usinf.summary.countryCode = JsonUtils.getStringSafe(jstem, "countryCode");
				// groupIdx is copied only for status 1; for status 5 both position and groupIdxAlt
				// keep their initial values. The same value fills both fields.
				if (usinf.status == 1) {
					usinf.summary.position = JsonUtils.getIntOrDefault(jstem, "groupIdx", -1);
					usinf.summary.groupIdxAlt =  JsonUtils.getIntOrDefault(jstem, "groupIdx", -1);
				}
				usinf.summary.title3 = JsonUtils.getStringSafe(jstem, "title");
				// Work times use generic fields: goDays goes to kind, goHour to start and goMinute
				// to end, each defaulting to 0.
				usinf.summary.kind =  JsonUtils.getIntOrDefault(jstem, "goDays", 0);
				usinf.summary.start =  JsonUtils.getIntOrDefault(jstem, "goHour", 0);
				usinf.summary.end =  JsonUtils.getIntOrDefault(jstem, "goMinute", 0);
				usinf.summary.leaveHour =  JsonUtils.getIntOrDefault(jstem, "leaveHour", 0);
				usinf.summary.leaveMinute =  JsonUtils.getIntOrDefault(jstem, "leaveMinute", 0);
				// leaveMinute is read twice, with defaults 0 and -1; leaveMinute always gives a
				// usable number, while leaveMinuteRaw lets a caller tell the -1 default apart from
				// a real 0.
				usinf.summary.leaveMinuteRaw =  JsonUtils.getIntOrDefault(jstem, "leaveMinute", -1);
				usinf.summary.categoryDepth = JsonUtils.getIntOrDefault(jstem, "categoryDepth", 0);
				usinf.summary.categoryIdx = JsonUtils.getIntOrDefault(jstem, "categoryIdx", -1);
				usinf.summary.inviteMessage = JsonUtils.getStringSafe(jstem, "inviteMessage");
				// userLevel is stored in flags and type in level.
				usinf.summary.flags = JsonUtils.getIntOrDefault(jstem, "userLevel", 0);
				usinf.summary.level = JsonUtils.getIntOrDefault(jstem, "type", 0);
				usinf.summary.active = JsonUtils.getIntOrDefault(jstem, "active", 0);
				usinf.summary.joinAt = JsonUtils.getStringSafe(jstem, "joinAt");
				usinf.summary.groupCreatedAt = JsonUtils.getStringSafe(jstem, "groupCreatedAt");
			} else if (usinf.status == 2) {
				// Status 2 requires a "groups" array; unlike ListParser.parseGroups, createdAt is
				// not read into description here.
				JSONArray arrGroups = json.getJSONArray("groups");
				for (int i = 0; i < arrGroups.length(); i++) {
					CodeInfo category = new CodeInfo();

					JSONObject objGroups = arrGroups.getJSONObject(i);
					category.order = JsonUtils.getIntSafe(objGroups, "idx");
					category.code = JsonUtils.getStringSafe(objGroups, "title");
					if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objGroups, "ciImage"))) {
						category.shortName = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objGroups, "ciImage");
					}
					category.nameKo = JsonUtils.getStringSafe(objGroups, "firstName");
					category.nameEn = JsonUtils.getStringSafe(objGroups, "lastName");

					usinf.schedules.add(category);
				}
			} else if (usinf.status == 3 || usinf.status==6) {
				// Statuses 3 and 6 require an "admins" array; a missing one throws and yields
				// status -1.
				JSONArray arrAdmins = json.getJSONArray("admins");
				for (int i = 0; i < arrAdmins.length(); i++) {
					OptionRecord member = new OptionRecord();

					JSONObject objAdmins = arrAdmins.getJSONObject(i);
					// OptionRecord is reused: firstName goes to code, lastName to label, and
					// position to value.
					member.code = JsonUtils.getStringSafe(objAdmins, "firstName");
					member.label = JsonUtils.getStringSafe(objAdmins, "lastName");
					member.value = JsonUtils.getStringSafe(objAdmins, "position");

					usinf.notices.add(member);
				}

			}
		} catch (Exception ex) {
			// Fields set before the exception stay in place; only status changes to -1.
			usinf.status = -1;
			ex.printStackTrace();
		}

		return usinf;
	}

	/**
	 * The user index lands in status5; getInt throws on a missing or non-numeric "userIdx", giving
	 * status -1.
	 */
	public static StatusData parseUserIdx(Context ctx, JSONObject json) {
		StatusData userIdx = new StatusData();

		try {
			userIdx.copyFrom(SimpleResultParser.parseBase(ctx, json));

			if (userIdx.status == 1)
				userIdx.status5 = json.getInt("userIdx");
		} catch (Exception ex) {
			userIdx.status = -1;
			ex.printStackTrace();
		}

		return userIdx;
	}
	
	public static RecordResponse parseGroupInfo(Context ctx, JSONObject json) {

		RecordResponse mng = new RecordResponse();
		try {
			mng.copyFrom(SimpleResultParser.parseBase(ctx, json));
			
			if (mng.status == 1) {
				JSONObject objInfo = JsonUtils.getObjectSafe(json, "groupInfo");
				mng.id = JsonUtils.getIntOrDefault(objInfo, "idx", -1);
				// groupInfo fields reuse RecordResponse: title goes to name, firstName to code,
				// lastName to note and createdAt to label.
				mng.name = JsonUtils.getStringSafe(objInfo, "title");
				mng.code = JsonUtils.getStringSafe(objInfo, "firstName");
				mng.note = JsonUtils.getStringSafe(objInfo, "lastName");
				mng.label = JsonUtils.getStringSafe(objInfo, "createdAt");
				// registeringIdx is read from the top-level response, not from "groupInfo".
				mng.order = JsonUtils.getIntOrDefault(json, "registeringIdx", -1);
			}
		} catch (Exception ex) {
			mng.status = -1;
			ex.printStackTrace();
		}

		return mng;
	}

	public static ItemListResponse parseGroupList(Context ctx, JSONObject json) {
		ItemListResponse srch = new ItemListResponse();

		try {
			srch.copyFrom(SimpleResultParser.parseBase(ctx, json));
			
			if (srch.status  == 1) {
				JSONArray arrGroups = json.getJSONArray("groups");
				for (int i = 0; i < arrGroups.length(); i++) {
					CodeInfo category = new CodeInfo();

					JSONObject objGroups = arrGroups.getJSONObject(i);
					category.order = JsonUtils.getIntSafe(objGroups, "idx");
					category.code = JsonUtils.getStringSafe(objGroups, "title");
					if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objGroups, "ciImage"))) {
						category.shortName = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objGroups, "ciImage");
					}
					// Unlike parseGroups, the names here come from masterFirstName and
					// masterLastName.
					category.nameKo = JsonUtils.getStringSafe(objGroups, "masterFirstName");
					category.nameEn = JsonUtils.getStringSafe(objGroups, "masterLastName");

					srch.items.add(category);
				}
			}
		} catch (Exception ex) {
			// The catch copies parseBase's status and message again, then overrides status with
			// -1, so the message stays the one parseBase produced.
			srch.copyFrom(SimpleResultParser.parseBase(ctx, json));
			srch.status = -1;
			ex.printStackTrace();
		}

		return srch;
	}
 
	public static UserInfo parseUpdatedUser(Context ctx, JSONObject json) {
		UserInfo prof = new UserInfo();
		try {
			prof.copyFrom(SimpleResultParser.parseBase(ctx, json));
			if (prof.status == 1) {
				// getJSONObject throws when "updated" is absent, giving status -1.
				JSONObject objUpdated = json.getJSONObject("updated");
				
				// UserInfo fields are reused for the update payload: the pImage, bgImage and
				// ciImage URLs go to userIdx, userName and phone, each only when its path is
				// non-empty.
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "pImage")) && !SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "pImage")))
				prof.userIdx = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objUpdated, "pImage");
				
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "bgImage")) && !SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "bgImage")))
					prof.userName = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objUpdated, "bgImage");
				
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "ciImage")) && !SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "ciImage")))
					prof.phone = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objUpdated, "ciImage");
				
				// Further remapping: countryCode goes to email, phoneNumber to birthDate,
				// todayWord to gender, position to photoUrl, and emoticonIdx to level with -1 as
				// the default.
				prof.email = JsonUtils.getStringSafe(objUpdated, "countryCode");
				prof.birthDate = JsonUtils.getStringSafe(objUpdated, "phoneNumber");
				prof.gender = JsonUtils.getStringSafe(objUpdated, "todayWord");
				
				prof.photoUrl = JsonUtils.getStringSafe(objUpdated, "position");
				prof.level =  JsonUtils.getIntOrDefault(objUpdated, "emoticonIdx", -1);
				
				String team = JsonUtils.getStringSafe(objUpdated, "teamName");
				// The "<team_etc>" placeholder becomes an empty department; any other team name is
				// kept as sent.
				if (team.equals("<team_etc>"))
					prof.department = "";
				else
					prof.department = team;

				// These branches only log which case department falls into (null, the text "null"
				// in any letter case, or anything else); no field changes.
				if (prof.department == null)
					AppLog.e("",  " ===== 1 ====");
				else if (("null").equalsIgnoreCase(prof.department))
					AppLog.e("",  " ===== 2 ===="); 
				else
					AppLog.e("",  " ===== 3 ====");
			}
		} catch (Exception ex) {
			prof.status = -1;
			ex.printStackTrace();
		}

		return prof;
	}
	
	public static PlaceRef parseUpdatedGroup(Context ctx, JSONObject json) {
		PlaceRef grp = new PlaceRef();
		try {
			grp.copyFrom(SimpleResultParser.parseBase(ctx, json));
			if (grp.status == 1) {
				// Reads the "updated" group object; getJSONObject throws when it is absent, giving
				// status -1.
				JSONObject objUpdated = json.getJSONObject("updated");
				
				// The ciImage URL goes to placeName, title to placeId, categoryDepth to type and
				// categoryIdx to flag, with the last two defaulting to -1.
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "ciImage")) && !SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "ciImage")))
					grp.placeName = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objUpdated, "ciImage");
				
				grp.placeId = JsonUtils.getStringSafe(objUpdated, "title");
				grp.type = JsonUtils.getIntOrDefault(objUpdated, "categoryDepth", -1);
				grp.flag = JsonUtils.getIntOrDefault(objUpdated, "categoryIdx", -1);
			}
		} catch (Exception ex) {
			grp.status = -1;
			ex.printStackTrace();
		}

		return grp;
	}

    /**
     * Builds one RecordList per "team" entry, sorts the teams, moves special groups to the end,
     * then reads and orders the registering members; "team" and "registeringMembers" are both
     * required arrays.
     */
    public static TeamListResponse getTeams(Context context, JSONObject res) {
        TeamListResponse response = new TeamListResponse();
        try {
            BaseResponse base = SimpleResultParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                // A missing "team" array throws before any team is added.
                JSONArray jsonTeams = res.getJSONArray("team");
                for (int t = 0; t < jsonTeams.length(); t++) {
                    JSONObject jteam = jsonTeams.getJSONObject(t);

                    RecordList team = new RecordList();
                    JSONObject jteam1 = jsonTeams.getJSONObject(t);
                    JSONArray jmembers = JsonUtils.getArraySafe(jteam1, "members");

                    for (int i = 0; i < jmembers.length(); i++) {
                        JSONObject jmember = jmembers.getJSONObject(i);

                        OptionRecord member = new OptionRecord();
                        // Every member carries its team's name after
                        // SpanColorizer.replaceTeamPlaceholders. The other fields map idx to
                        // index, userLevel to parent, active to depth, position to value,
                        // firstName to code and lastName to label.
                        member.name = SpanColorizer.replaceTeamPlaceholders(context, JsonUtils.getStringSafe(jteam1, "teamName"));
                        member.index = JsonUtils.getIntSafe(jmember, "idx");
                        member.parent = JsonUtils.getIntSafe(jmember, "userLevel");
                        member.depth = JsonUtils.getIntSafe(jmember, "active");
                        member.value = JsonUtils.getStringSafe(jmember, "position");
                        member.code = JsonUtils.getStringSafe(jmember, "firstName");
                        member.label = JsonUtils.getStringSafe(jmember, "lastName");

                        String pImage = JsonUtils.getStringSafe(jmember, "pImage");
                        if (!SpanColorizer.isNullOrEmptyString(pImage)) {
                            // A non-empty profile image path becomes an absolute URL in hint.
                            member.hint = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(jmember, "pImage");
                        }

                        team.items.add(member);
                        // The team title is taken from its members, so a team with an empty
                        // "members" array keeps whatever title a new RecordList starts with.
                        team.title = member.name;
                    }

                    response.teams.add(team);
                }

                TeamNameComparator comparator = new TeamNameComparator();
                // Sorting must come before the move below, which keeps the sorted order among
                // regular teams and among special teams.
                Collections.sort(response.teams, comparator);

                // Teams flagged to be placed last are moved behind the others
                int index = 0;
                // Walks the list once: a special team at index is appended and then removed, so
                // the next team slides into index, and only regular teams advance index. checked
                // caps the passes at the list size, so appended teams are not revisited. Example:
                // [S1, S2, N] becomes [S2, N, S1], then [N, S1, S2], then N is skipped, ending as
                // [N, S1, S2]. A list of one team is left as is.
                for (int checked = 0; response.teams.size() > 1 && index < response.teams.size() && checked < response.teams.size(); checked++) {
                    if (GroupNameChecks.isSpecialGroup(context, response.teams.get(index).title)) {
                        response.teams.add(response.teams.get(index));
                        response.teams.remove(index);
                    } else {
                        index++;
                    }
                }

                RegisteringMemberComparator memberComparator = new RegisteringMemberComparator();
                // A missing "registeringMembers" array throws after the teams are built and still
                // sets status -1.
                JSONArray jsonRegistering = res.getJSONArray("registeringMembers");
                for (int r = 0; r < jsonRegistering.length(); r++) {
                    KeyValue registering = new KeyValue();
                    JSONObject jregistering = jsonRegistering.getJSONObject(r);
                    // fullName is the key and createdAt the value of each pair.
                    registering.key = JsonUtils.getStringSafe(jregistering, "fullName");
                    registering.value = JsonUtils.getStringSafe(jregistering, "createdAt");
                    response.registeringMembers.add(registering);
                }

                Collections.sort(response.registeringMembers, memberComparator);
                // Reversing after the sort yields the comparator's order backwards.
                Collections.reverse(response.registeringMembers);

                return response;
            }
        } catch (Exception ex) {
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Maps each "helps" item to a HelpItem (idx, title, help text, createdAt) and keeps the
     * server order.
     */
    public static HelpListResponse getHelps(Context context, JSONObject res) {
        HelpListResponse response = new HelpListResponse();
        try {
            BaseResponse base = SimpleResultParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                // A missing "helps" array throws before any item is added and sets status -1.
                JSONArray jsonHelps = res.getJSONArray("helps");
                for (int h = 0; h < jsonHelps.length(); h++) {
                    JSONObject jhelp = jsonHelps.getJSONObject(h);

                    HelpItem help = new HelpItem();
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
     * Parses two arrays with the same record shape, "locations" and "checkIns". Both are required,
     * so a missing "checkIns" gives status -1 even after the locations were filled.
     */
    public static LocationListResponse getLocations(Context context, JSONObject res) {
        LocationListResponse response = new LocationListResponse();
        try {
            BaseResponse base = SimpleResultParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                JSONArray jsonLocations = res.getJSONArray("locations");
                for (int l = 0; l < jsonLocations.length(); l++) {
                    JSONObject jlocation = jsonLocations.getJSONObject(l);

                    ShiftRecord location = new ShiftRecord();
                    // Mapping: idx goes to code (default -1), area to sortOrder and isMain to
                    // priority; coordinates, title and address go into extra.
                    location.code = JsonUtils.getIntOrDefault(jlocation, "idx", -1);
                    location.sortOrder = JsonUtils.getIntSafe(jlocation, "area");
                    location.priority = JsonUtils.getIntSafe(jlocation, "isMain");

                    location.extra.latitude = JsonUtils.getDoubleSafe(jlocation, "latitude");
                    location.extra.longitude = JsonUtils.getDoubleSafe(jlocation, "longitude");
                    location.extra.title = JsonUtils.getStringSafe(jlocation, "title");
                    location.extra.address = JsonUtils.getStringSafe(jlocation, "address");

                    // phoneNumber goes to label, category1Idx and category2Idx to startHour and
                    // endHour, and createdAt to note.
                    location.label = JsonUtils.getStringSafe(jlocation, "phoneNumber");
                    location.startHour = JsonUtils.getIntSafe(jlocation, "category1Idx");
                    location.endHour = JsonUtils.getIntSafe(jlocation, "category2Idx");
                    location.note = JsonUtils.getStringSafe(jlocation, "createdAt");

                    response.locations.add(location);
                }

                JSONArray jsonCheckIns = res.getJSONArray("checkIns");
                for (int h = 0; h < jsonCheckIns.length(); h++) {
                    JSONObject jcheckIn = jsonCheckIns.getJSONObject(h);

                    ShiftRecord checkIn = new ShiftRecord();
                    // Check-ins use the same mapping as locations except that isMain is not read,
                    // so priority keeps its initial value.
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
     * Reads "attendPolicy": first the optional "goDays" history list, then the policy's times,
     * radii and feature switches.
     */
    public static AttendPolicyResponse getAttendPolicy(Context context, JSONObject res) {
        AttendPolicyResponse response = new AttendPolicyResponse();
        try {
            BaseResponse base = SimpleResultParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                JSONObject jpolicy = JsonUtils.getObjectSafe(res, "attendPolicy");
                JSONArray jgoDays = JsonUtils.getArraySafe(jpolicy, "goDays");
                // Without a goDays array the list stays empty and activeGoDays is not set, while
                // the scalar fields below are still read.
                if (jgoDays != null) {
                    for (int d = 0; d < jgoDays.length(); d++) {
                        JSONObject jgoDay = jgoDays.getJSONObject(d);
                        ScheduleEntry goDay = new ScheduleEntry();

                        // ScheduleEntry fields are reused: idx goes to startHour, groupIdx to
                        // endHour, goDays to startMinute, enabled to endMinute, createdAt to title
                        // and deletedAt to memo.
                        goDay.startHour = JsonUtils.getIntSafe(jgoDay, "idx");
                        goDay.endHour = JsonUtils.getIntSafe(jgoDay, "groupIdx");
                        goDay.endMinute = JsonUtils.getIntSafe(jgoDay, "enabled");
                        goDay.startMinute = JsonUtils.getIntSafe(jgoDay, "goDays");
                        goDay.title = JsonUtils.getStringSafe(jgoDay, "createdAt");
                        goDay.memo = JsonUtils.getStringSafe(jgoDay, "deletedAt");

                        response.goDays.add(goDay);

                        // This runs in server order before sorting, so the last enabled entry
                        // wins; e.g. enabled entries with goDays 31 and then 62 leave activeGoDays
                        // at 62.
                        if (JsonUtils.getIntSafe(jgoDay, "enabled") == 1)
                            response.activeGoDays = JsonUtils.getIntSafe(jgoDay, "goDays");
                    }

                    CreatedAtComparator comparator = new CreatedAtComparator();
                    // Sorts by title, which holds createdAt, using plain string comparison.
                    Collections.sort(response.goDays, comparator);
                }

                response.updatedAt = JsonUtils.getStringSafe(jpolicy, "updatedAt");
                response.createdAt = JsonUtils.getStringSafe(jpolicy, "createdAt");
                // The four clock values default to -1 when absent, unlike the radius and switch
                // fields read with getIntSafe.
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

    public static HolidayListResponse getHolidays(Context context, JSONObject res) {
        HolidayListResponse response = new HolidayListResponse();
        try {
            BaseResponse base = SimpleResultParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                JSONArray jholidays = res.getJSONArray("holidays");
                for (int d = 0; d < jholidays.length(); d++) {
                    JSONObject jholiday = jholidays.getJSONObject(d);

                    // Each holiday maps idx to holidayId, groupIdx to groupId, year to kind, month
                    // to startDay, day to endDay, createdAt to dateText, deletedAt to memo and
                    // enabled to flags.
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

    public static MemberListResponse getMembers(Context context, JSONObject res) {
        MemberListResponse response = new MemberListResponse();
        try {
            BaseResponse base = SimpleResultParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                // The counters and flags are read before the members, so they are kept even when
                // the member list is absent or empty.
                response.count = JsonUtils.getIntSafe(res, "count");
                response.firstCreatedAt = JsonUtils.getStringSafe(res, "firstCreatedAt");

                response.isAttendance = JsonUtils.getIntSafe(res, "isAttendance");
                response.isMain = JsonUtils.getIntSafe(res, "isMain");

                JSONArray jmembers = JsonUtils.getArraySafe(res, "members");
                // A null or empty members list skips the loop; the method then returns the same
                // response through the final return.
                if (jmembers != null && jmembers.length() > 0) {
                    for (int m = 0; m < jmembers.length(); m++) {
                        JSONObject jmember = jmembers.getJSONObject(m);

                        MemberEntry member = new MemberEntry();
                        // Member fields: idx goes to id (default -1), firstName to name and
                        // lastName to address, and a non-empty pImage becomes a full URL in memo.
                        member.id = JsonUtils.getIntOrDefault(jmember, "idx", -1);
                        member.name = JsonUtils.getStringSafe(jmember, "firstName");
                        member.address = JsonUtils.getStringSafe(jmember, "lastName");

                        String pImage = JsonUtils.getStringSafe(jmember, "pImage");
                        if (!SpanColorizer.isNullOrEmptyString(pImage)) {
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

    public static LocationIdxResponse getLocationIdx(Context context, JSONObject res) {
        LocationIdxResponse response = new LocationIdxResponse();
        try {
            BaseResponse base = SimpleResultParser.parseBase(context, res);
            response.copyFrom(base);

            // locationIdx is read with getInt, which throws on a missing or non-numeric value and
            // yields status -1.
            if (response.status == 1)
                response.locationIdx = res.getInt("locationIdx");
        } catch (Exception ex) {
            response.status = -1;
            ex.printStackTrace();
        }

        return response;
    }

    public static CountBundle getSettings(Context context, JSONObject res) {
        CountBundle result = new CountBundle();
        try {
            BaseResponse base = SimpleResultParser.parseBase(context, res);
            result.copyFrom(base);

            if (result.status == 1) {
                // The three settings values go into CountBundle's counters: memberSettings to
                // totalCount, locationSettings to todayCount and policySettings to pendingCount.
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

    public static PlaceSummary getSmsInviteInfo(Context context, JSONObject res) {
        PlaceSummary response = new PlaceSummary();
        try {
            BaseResponse base = SimpleResultParser.parseBase(context, res);
            response.copyFrom(base);

            if (response.status == 1) {
                // Both "smsInviteInfo" and its "smsMembers" array are required. The link fields
                // are read only after every member has been parsed, so a bad member leaves them
                // unset.
                JSONObject jinviteInfo = res.getJSONObject("smsInviteInfo");

                JSONArray jmembers = jinviteInfo.getJSONArray("smsMembers");
                for (int m = 0; m < jmembers.length(); m++) {
                    JSONObject jmember = jmembers.getJSONObject(m);

                    MembersInfo member = new MembersInfo();
                    // MembersInfo fields are reused: code goes to memberName, phoneNumber to
                    // memberEmail, email to memberAddress and type to memberLevel.
                    member.memberName = JsonUtils.getStringSafe(jmember, "code");
                    member.memberEmail = JsonUtils.getStringSafe(jmember, "phoneNumber");
                    member.memberAddress = JsonUtils.getStringSafe(jmember, "email");
                    member.memberLevel = JsonUtils.getIntSafe(jmember, "type");

                    response.places.add(member);
                }

                // androidLink goes to placeName, iOSLink to placeCode and masterFirstName to
                // placeAddress.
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
     * Raw Comparator used by getAttendPolicy; each argument is cast to ScheduleEntry, so sorting
     * any other element type throws ClassCastException.
     */
    static class CreatedAtComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByCreatedAt((ScheduleEntry) o1, (ScheduleEntry) o2);
        }

        public int compareByCreatedAt(ScheduleEntry scheduleEntry1, ScheduleEntry scheduleEntry2) {
            // String.compareTo orders the titles lexicographically by character value.
            return scheduleEntry1.title.compareTo(scheduleEntry2.title);
        }
    }
}
