/*
 * Parses team detail and join-request replies into AttendanceResponse and PlaceList objects. Both
 * follow the shared pattern: an envelope check via SimpleResultParser.parseBase, status 1 to read
 * the payload, and status -1 after any exception. Both read their payload with safe getters, so
 * missing optional parts leave fields at their defaults rather than failing the parse.
 */
package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamParser {
	public TeamParser() {
		super();
	}

	public static AttendanceResponse getTeamDetail(Context context, JSONObject object) {
		AttendanceResponse response = new AttendanceResponse();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			// A missing detail object leaves every team field unset while status stays 1.
			JSONObject detail = JsonUtils.getObjectSafe(object, "detail");
			if(detail != null) {
				// Detail values go into fields whose names differ from the JSON keys: email into
				// placeName, phoneNumber into placeCode, name into placePhone, address into
				// placeMemo, category1Idx into radius, category2Idx into maxCount and checkInCount
				// into status4.
				response.placeName = JsonUtils.getStringSafe(detail, "email");
				response.placeCode = JsonUtils.getStringSafe(detail, "phoneNumber");
				// teamName passes through SpanColorizer.replaceTeamPlaceholders before it is
				// stored.
				response.placeAddress = SpanColorizer.replaceTeamPlaceholders(context, JsonUtils.getStringSafe(detail, "teamName"));
				response.radius = JsonUtils.getIntSafe(detail, "category1Idx");
				response.maxCount = JsonUtils.getIntSafe(detail, "category2Idx");
				response.placePhone = JsonUtils.getStringSafe(detail, "name");
				response.placeMemo = JsonUtils.getStringSafe(detail, "address");
				response.latitude = JsonUtils.getDoubleSafe(detail, "latitude");
				response.longitude = JsonUtils.getDoubleSafe(detail, "longitude");
				response.status4 = JsonUtils.getIntSafe(detail, "checkInCount");
				response.startTime = JsonUtils.getStringSafe(detail, "firstCreatedAt");
				JSONArray members = JsonUtils.getArraySafe(detail, "members");
				// An absent or empty members array leaves users untouched. Within each member,
				// firstName goes to name and lastName to address.
				if(members != null && members.length() > 0) {
					int i;
					for(i = 0; i < members.length(); ++i) {
						JSONObject memberJson = members.getJSONObject(i);
						MemberEntry member = new MemberEntry();
						member.id = JsonUtils.getIntOrDefault(memberJson, "idx", -1);
						member.name = JsonUtils.getStringSafe(memberJson, "firstName");
						member.address = JsonUtils.getStringSafe(memberJson, "lastName");
						if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(memberJson, "pImage"))) {
							member.memo = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(memberJson, "pImage");
						}

						response.users.add(member);
					}

					return response;
				}
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}

	public static PlaceList getJoinRequests(Context context, JSONObject object) {
		PlaceList response = new PlaceList();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			// Without a requests array, no items are added and status is not changed.
			JSONArray requests = JsonUtils.getArraySafe(object, "requests");
			if(requests != null) {
				for(int i = 0; i < requests.length(); ++i) {
					JSONObject requestJson = requests.getJSONObject(i);
					TimeRecord record = new TimeRecord();
					// TimeRecord fields are reused as plain slots: idx in year, userIdx in month,
					// type in day, locationIdx in minute, checkInIdx in second and complete in
					// hour. checkInHour and checkInMinute go into startHour and endHour, and the
					// request's year, month and day go into weight, rank and flags. Missing ids
					// fall back to -1.
					record.year = JsonUtils.getIntOrDefault(requestJson, "idx", -1);
					record.month = JsonUtils.getIntOrDefault(requestJson, "userIdx", -1);
					record.day = JsonUtils.getIntSafe(requestJson, "type");
					record.minute = JsonUtils.getIntOrDefault(requestJson, "locationIdx", -1);
					record.second = JsonUtils.getIntOrDefault(requestJson, "checkInIdx", -1);
					record.hour = JsonUtils.getIntSafe(requestJson, "complete");
					record.startHour = JsonUtils.getIntSafe(requestJson, "checkInHour");
					record.endHour = JsonUtils.getIntSafe(requestJson, "checkInMinute");
					record.title = JsonUtils.getStringSafe(requestJson, "message");
					record.subtitle = JsonUtils.getStringSafe(requestJson, "createdAt");
					record.place = JsonUtils.getStringSafe(requestJson, "firstName");
					record.memo = JsonUtils.getStringSafe(requestJson, "lastName");
					record.weight = JsonUtils.getIntSafe(requestJson, "year");
					record.rank = JsonUtils.getIntSafe(requestJson, "month");
					record.flags = JsonUtils.getIntSafe(requestJson, "day");
					if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(requestJson, "pImage"))) {
						// The profile image URL is stored in color, and only when pImage is
						// non-empty.
						record.color = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(requestJson, "pImage");
					}

					record.tag = JsonUtils.getStringSafe(requestJson, "position");
					response.items.add(record);
				}
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}
}
