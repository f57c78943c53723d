package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
    * Class for parsing Client API responses 
    * in JSONObject format to different Client Custom objects.
*/
public class ResponseParser {

	/**
	 * Reads "exist" only when the base status is 1. getInt throws if the key is missing or not a
	 * number, which turns the status into -1.
	 */
	public static EmailResult parseExist(Context ctx, JSONObject json) {
		EmailResult reg = new EmailResult();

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
	 * The status picks the payload: 1 reads the "userInfo" object, 2 the "groups" array into
	 * schedules, 3 or 6 the "admins" array into notices. Any other status yields only the base
	 * result.
	 */
	public static MemberResult parseUserInfo(Context ctx, JSONObject json) {
		
		MemberResult usinf = new MemberResult();

		try {
			usinf.copyFrom(SimpleResultParser.parseBase(ctx, json));

			if (usinf.status == 1) {
				JSONObject jstem = JsonUtils.getObjectSafe(json, "userInfo");
				usinf.summary.idx = JsonUtils.getIntOrDefault(jstem, "idx", -1);
				usinf.summary.email = JsonUtils.getStringSafe(jstem, "email");
				usinf.summary.accessToken = JsonUtils.getStringSafe(jstem, "accessToken");
				usinf.summary.firstName = JsonUtils.getStringSafe(jstem, "firstName");
				usinf.summary.lastName = JsonUtils.getStringSafe(jstem, "lastName");
				usinf.summary.updatedAt = JsonUtils.getStringSafe(jstem, "updatedAt");

				// Image keys hold paths relative to storage. The URL is storageUrl() followed by
				// the path, e.g. path "p/1.png" gives storageUrl() + "p/1.png". An empty or absent
				// path leaves the URL field untouched.
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(jstem, "pImage"))) {
					usinf.summary.profileImageUrl = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(jstem, "pImage");
				}
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(jstem, "ciImage"))) {
					usinf.summary.companyImageUrl = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(jstem, "ciImage");
				}
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(jstem, "bgImage"))) {
					usinf.summary.backgroundImageUrl = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(jstem, "bgImage");
				}

				usinf.summary.emoticonIdx = JsonUtils.getIntOrDefault(jstem, "emoticonIdx", -1);
				usinf.summary.todayWord = JsonUtils.getStringSafe(jstem, "todayWord");
				usinf.summary.teamName = JsonUtils.getStringSafe(jstem, "teamName");
				usinf.summary.position = JsonUtils.getStringSafe(jstem, "position");
				usinf.summary.phoneNumber = JsonUtils.getStringSafe(jstem, "phoneNumber");
				usinf.summary.countryCode = JsonUtils.getStringSafe(jstem, "countryCode");
				if (usinf.status == 1) {
					usinf.summary.groupIdx = JsonUtils.getIntOrDefault(jstem, "groupIdx", -1);
					// Both fields read the same "groupIdx" key with the same default, so they hold
					// the same value.
					usinf.summary.groupIdxAlt =  JsonUtils.getIntOrDefault(jstem, "groupIdx", -1);
				}
				usinf.summary.title = JsonUtils.getStringSafe(jstem, "title");
				usinf.summary.goDays =  JsonUtils.getIntOrDefault(jstem, "goDays", 0);
				usinf.summary.goHour =  JsonUtils.getIntOrDefault(jstem, "goHour", 0);
				usinf.summary.goMinute =  JsonUtils.getIntOrDefault(jstem, "goMinute", 0);
				usinf.summary.leaveHour =  JsonUtils.getIntOrDefault(jstem, "leaveHour", 0);
				usinf.summary.leaveMinute =  JsonUtils.getIntOrDefault(jstem, "leaveMinute", 0);
				// Same key as leaveMinute but with default -1. A missing "leaveMinute" gives
				// leaveMinute 0 and leaveMinuteRaw -1, so callers can tell "absent" from "zero".
				usinf.summary.leaveMinuteRaw =  JsonUtils.getIntOrDefault(jstem, "leaveMinute", -1);
				usinf.summary.categoryDepth = JsonUtils.getIntOrDefault(jstem, "categoryDepth", 0);
				usinf.summary.categoryIdx = JsonUtils.getIntOrDefault(jstem, "categoryIdx", -1);
				usinf.summary.inviteMessage = JsonUtils.getStringSafe(jstem, "inviteMessage");
				usinf.summary.userLevel = JsonUtils.getIntOrDefault(jstem, "userLevel", 0);
				usinf.summary.type = JsonUtils.getIntOrDefault(jstem, "type", 0);
				usinf.summary.active = JsonUtils.getIntOrDefault(jstem, "active", 0);
				usinf.summary.joinAt = JsonUtils.getStringSafe(jstem, "joinAt");
				usinf.summary.groupCreatedAt = JsonUtils.getStringSafe(jstem, "groupCreatedAt");
			} else if (usinf.status == 2) {
				// getJSONArray throws when "groups" is missing or not an array. Entries added
				// before a failing element stay in schedules.
				JSONArray arrGroups = json.getJSONArray("groups");
				for (int i = 0; i < arrGroups.length(); i++) {
					CodeInfo category = new CodeInfo();

					JSONObject objGroups = arrGroups.getJSONObject(i);
					// CodeInfo fields are reused here: idx goes to order, title to code, the logo
					// URL to shortName, and first and last name to nameKo and nameEn.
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
				JSONArray arrAdmins = json.getJSONArray("admins");
				for (int i = 0; i < arrAdmins.length(); i++) {
					MemberInfo member = new MemberInfo();

					JSONObject objAdmins = arrAdmins.getJSONObject(i);
					// MemberInfo is reused: firstName goes to code, lastName to label, and
					// position to value.
					member.code = JsonUtils.getStringSafe(objAdmins, "firstName");
					member.label = JsonUtils.getStringSafe(objAdmins, "lastName");
					member.value = JsonUtils.getStringSafe(objAdmins, "position");

					usinf.notices.add(member);
				}

			}
		} catch (Exception ex) {
			usinf.status = -1;
			ex.printStackTrace();
		}

		return usinf;
	}

	public static UserInfoResult parseUserIdx(Context ctx, JSONObject json) {
		UserInfoResult userIdx = new UserInfoResult();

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
	
	public static CheckManagerResult parseGroupInfo(Context ctx, JSONObject json) {

		CheckManagerResult mng = new CheckManagerResult();
		try {
			mng.copyFrom(SimpleResultParser.parseBase(ctx, json));
			
			if (mng.status == 1) {
				JSONObject objInfo = JsonUtils.getObjectSafe(json, "groupInfo");
				mng.id = JsonUtils.getIntOrDefault(objInfo, "idx", -1);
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

	public static SearchResult parseGroupList(Context ctx, JSONObject json) {
		SearchResult srch = new SearchResult();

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
					// Group names come from the "masterFirstName" and "masterLastName" keys,
					// unlike the groups list in parseUserInfo.
					category.nameKo = JsonUtils.getStringSafe(objGroups, "masterFirstName");
					category.nameEn = JsonUtils.getStringSafe(objGroups, "masterLastName");

					srch.items.add(category);
				}
			}
		} catch (Exception ex) {
			srch.status = -1;
			srch.copyFrom(SimpleResultParser.parseBase(ctx, json));
			ex.printStackTrace();
		}

		return srch;
	}
 
	public static ProfileResult parseUpdatedUser(Context ctx, JSONObject json) {
		ProfileResult prof = new ProfileResult();
		try {
			prof.copyFrom(SimpleResultParser.parseBase(ctx, json));
			if (prof.status == 1) {
				// "updated" is required on status 1. If it is absent, getJSONObject throws and the
				// status becomes -1.
				JSONObject objUpdated = json.getJSONObject("updated");
				
				// Fields are reused: the profile image URL goes to userIdx, the background to
				// userName, and the company image to phone.
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "pImage")) && !SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "pImage")))
				prof.userIdx = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objUpdated, "pImage");
				
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "bgImage")) && !SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "bgImage")))
					prof.userName = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objUpdated, "bgImage");
				
				if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "ciImage")) && !SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objUpdated, "ciImage")))
					prof.phone = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objUpdated, "ciImage");
				
				// Also reused: countryCode goes to email, phoneNumber to birthDate, todayWord to
				// gender, and position to photoUrl.
				prof.email = JsonUtils.getStringSafe(objUpdated, "countryCode");
				prof.birthDate = JsonUtils.getStringSafe(objUpdated, "phoneNumber");
				prof.gender = JsonUtils.getStringSafe(objUpdated, "todayWord");
				
				prof.photoUrl = JsonUtils.getStringSafe(objUpdated, "position");
				prof.level =  JsonUtils.getIntOrDefault(objUpdated, "emoticonIdx", -1);
				
				String team = JsonUtils.getStringSafe(objUpdated, "teamName");
				// The "<team_etc>" team is stored as an empty department. Any other team name is
				// kept as is.
				if (team.equals("<team_etc>"))
					prof.department = "";
				else
					prof.department = team;

				// These branches only log which form department has and change no field.
				if (prof.department == null)
					Logger.e("",  " ===== 1 ====");
				else if (("null").equalsIgnoreCase(prof.department))
					Logger.e("",  " ===== 2 ===="); 
				else
					Logger.e("",  " ===== 3 ====");
			}
		} catch (Exception ex) {
			prof.status = -1;
			ex.printStackTrace();
		}

		return prof;
	}
	
	public static CategoryResult parseUpdatedGroup(Context ctx, JSONObject json) {
		CategoryResult grp = new CategoryResult();
		try {
			grp.copyFrom(SimpleResultParser.parseBase(ctx, json));
			if (grp.status == 1) {
				JSONObject objUpdated = json.getJSONObject("updated");
				
				// The logo URL goes to placeName, title to placeId, categoryDepth to type and
				// categoryIdx to flag. A missing int gives -1.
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

}
