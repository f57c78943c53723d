package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamParser {
	public TeamParser() {
		super();
	}

	/**
	 * A missing detail is not an error: the response keeps status 1 with no fields filled. Members
	 * are optional as well. A malformed member sets -1 but keeps the detail fields already read.
	 */
	public static AttendanceResponse getTeamDetail(Context context, JSONObject object) {
		AttendanceResponse response = new AttendanceResponse();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			JSONObject detail = JsonUtils.getObjectSafe(object, "detail");
			if(detail != null) {
				response.email = JsonUtils.getStringSafe(detail, "email");
				response.userLevel = JsonUtils.getIntSafe(detail, "userLevel");
				response.phone = JsonUtils.getStringSafe(detail, "phoneNumber");
				response.teamName = SpanColorizer.replaceTeamPlaceholders(context, JsonUtils.getStringSafe(detail, "teamName"));
				response.category1 = JsonUtils.getIntSafe(detail, "category1Idx");
				response.category2 = JsonUtils.getIntSafe(detail, "category2Idx");
				response.name = JsonUtils.getStringSafe(detail, "name");
				response.address = JsonUtils.getStringSafe(detail, "address");
				response.latitude = JsonUtils.getDoubleSafe(detail, "latitude");
				response.longitude = JsonUtils.getDoubleSafe(detail, "longitude");
				response.checkInCount = JsonUtils.getIntSafe(detail, "checkInCount");
				response.firstCreatedAt = JsonUtils.getStringSafe(detail, "firstCreatedAt");
				// The storage prefix is added here even when pImage is empty, while member images
				// below are prefixed only when non-empty.
				response.imageUrl = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(detail, "pImage");
				JSONArray members = JsonUtils.getArraySafe(detail, "members");
				if(members != null && members.length() > 0) {
					int i;
					for(i = 0; i < members.length(); ++i) {
						JSONObject memberJson = members.getJSONObject(i);
						MemberEntry member = new MemberEntry();
						member.id = JsonUtils.getIntOrDefault(memberJson, "idx", -1);
						member.firstName = JsonUtils.getStringSafe(memberJson, "firstName");
						member.lastName = JsonUtils.getStringSafe(memberJson, "lastName");
						if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(memberJson, "pImage"))) {
							member.imageUrl = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(memberJson, "pImage");
						}

						response.members.add(member);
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

	/**
	 * Join requests are optional. Without a requests array the response keeps status 1 and an
	 * empty item list. A malformed entry sets -1 but leaves the earlier entries in items.
	 */
	public static PlaceList getJoinRequests(Context context, JSONObject object) {
		PlaceList response = new PlaceList();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			JSONArray requests = JsonUtils.getArraySafe(object, "requests");
			if(requests != null) {
				for(int i = 0; i < requests.length(); ++i) {
					JSONObject requestJson = requests.getJSONObject(i);
					TimeRecord record = new TimeRecord();
					// Id fields default to -1 when absent. type, complete and the date and time
					// fields fall back to getIntSafe's default instead.
					record.id = JsonUtils.getIntOrDefault(requestJson, "idx", -1);
					record.userId = JsonUtils.getIntOrDefault(requestJson, "userIdx", -1);
					record.type = JsonUtils.getIntSafe(requestJson, "type");
					record.locationId = JsonUtils.getIntOrDefault(requestJson, "locationIdx", -1);
					record.checkInId = JsonUtils.getIntOrDefault(requestJson, "checkInIdx", -1);
					record.complete = JsonUtils.getIntSafe(requestJson, "complete");
					record.checkInHour = JsonUtils.getIntSafe(requestJson, "checkInHour");
					record.checkInMinute = JsonUtils.getIntSafe(requestJson, "checkInMinute");
					record.message = JsonUtils.getStringSafe(requestJson, "message");
					record.createdAt = JsonUtils.getStringSafe(requestJson, "createdAt");
					record.firstName = JsonUtils.getStringSafe(requestJson, "firstName");
					record.lastName = JsonUtils.getStringSafe(requestJson, "lastName");
					record.year = JsonUtils.getIntSafe(requestJson, "year");
					record.month = JsonUtils.getIntSafe(requestJson, "month");
					record.day = JsonUtils.getIntSafe(requestJson, "day");
					if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(requestJson, "pImage"))) {
						record.imageUrl = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(requestJson, "pImage");
					}

					record.position = JsonUtils.getStringSafe(requestJson, "position");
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
