/*
 * Converts server JSON replies about a user profile, locations, the home attendance state and
 * visitors into response models. Each public method copies the base result from
 * SimpleResultParser.parseBase, reads the payload only when status is 1, and on any exception sets
 * status to -1, keeping whatever was filled before the failure. parseLocations tags each location
 * with its zero-padded distance from a given point so LocationDistanceComparator can order the
 * list nearest first.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserDataParser
{

	/**
	 * Fills a WorkRecord from userInfo: email goes into title, firstName into subtitle, lastName
	 * into memo, position into createdAt, active into version and todayWord into code.
	 */
	public static SettingResponse parseUserInfo(Context context, JSONObject json)
	{
		SettingResponse result = new SettingResponse();

		try
		{
			result.copyFrom(SimpleResultParser.parseBase(context, json));
			if(result.status == 1)
			{
				JSONObject userInfo = JsonUtils.getObjectSafe(json, "userInfo");
				result.setting = new WorkRecord();
				result.setting.recordNo = JsonUtils.getIntOrDefault(userInfo, "idx", -1);
				result.setting.title = JsonUtils.getStringSafe(userInfo, "email");
				result.setting.subtitle = JsonUtils.getStringSafe(userInfo, "firstName");
				result.setting.memo = JsonUtils.getStringSafe(userInfo, "lastName");
				result.setting.createdAt = JsonUtils.getStringSafe(userInfo, "position");
				result.setting.version = JsonUtils.getIntSafe(userInfo, "active");
				result.setting.type = JsonUtils.getIntOrDefault(userInfo, "emoticonIdx", -1);
				// Picture and background URLs are built only for non-empty names, so status and
				// owner stay unassigned otherwise.
				if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(userInfo, "pImage")))
					result.setting.status = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(userInfo, "pImage");
				if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(userInfo, "bgImage")))
					result.setting.owner = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(userInfo, "bgImage");
				result.setting.code = JsonUtils.getStringSafe(userInfo, "todayWord");
			}
		}
		catch(Exception e)
		{
			result.status = -1;
			e.printStackTrace();
		}

		return result;
	}

	public static LocationListResponse parseLocations(Context context, JSONObject json, double lat, double lng, int precision)
	{
		LocationListResponse result = new LocationListResponse();

		try
		{
			result.copyFrom(SimpleResultParser.parseBase(context, json));
			if(result.status == 1)
			{
				// getJSONArray throws JSONException when "locations" is missing, which the catch
				// turns into status -1.
				JSONArray locations = json.getJSONArray("locations");
				for(int i = 0; i < locations.length(); i++)
				{
					JSONObject locationJSON = locations.getJSONObject(i);
					ShiftRecord location = new ShiftRecord();

					location.code = JsonUtils.getIntOrDefault(locationJSON, "idx", -1);
					location.extra.latitude = JsonUtils.getDoubleSafe(locationJSON, "latitude");
					location.extra.longitude = JsonUtils.getDoubleSafe(locationJSON, "longitude");
					location.extra.title = JsonUtils.getStringSafe(locationJSON, "title");
					location.extra.address = JsonUtils.getStringSafe(locationJSON, "address");
					location.label = JsonUtils.getStringSafe(locationJSON, "phoneNumber");

					location.startHour = JsonUtils.getIntSafe(locationJSON, "category1Idx");
					location.endHour = JsonUtils.getIntSafe(locationJSON, "category2Idx");

					location.priority = JsonUtils.getIntSafe(locationJSON, "isMain");
					// Zero-padding to nine digits makes string order match numeric order for
					// non-negative distances of up to nine digits. Example: 42 becomes "000000042"
					// and 1000 becomes "000001000", so 42 sorts first, whereas unpadded "1000"
					// would sort before "42".
					location.tag = String.format("%09d", DistanceUtil.getRoundedDistance(lat, lng, location.extra.latitude, location.extra.longitude, precision));

					result.locations.add(location);

					// The list is re-sorted after each append, so it stays in distance order after
					// every iteration, and an exception part way leaves the entries already added
					// in order.
					LocationDistanceComparator comparable = new LocationDistanceComparator();

					// 객체 정렬
					Collections.sort(result.locations, comparable);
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

	/**
	 * Orders markers by their padded distance tag, nearest first. Both tags must be non-null, and
	 * any element that is not a ShiftRecord throws ClassCastException.
	 */
	static class LocationDistanceComparator implements Comparator
	{
		@Override
		public int compare(Object left, Object right)
		{
			return compareByDistance((ShiftRecord)left, (ShiftRecord)right);
		}

		public int compareByDistance(ShiftRecord left, ShiftRecord right)
		{
			return left.tag.compareTo(right.tag);
		}

	}

	/**
	 * Reads currentWorkingDay into extra plus three optional objects: lastAttend into
	 * previousState, lastAttendORLeave into nextState and lastCheckIn into current. Each target is
	 * assigned only when its object is present.
	 */
	public static HomeStateResponse parseAttendStatus(Context context, JSONObject json)
	{
		HomeStateResponse result = new HomeStateResponse();

		try
		{
			result.copyFrom(SimpleResultParser.parseBase(context, json));
			if(result.status == 1)
			{
				result.extra = JsonUtils.getIntSafe(json, "currentWorkingDay");

				// 이전상태
				JSONObject lastAttend = JsonUtils.getObjectSafe(json, "lastAttend");
				if(lastAttend != null)
				{
					result.previousState = new BaseModel();
					result.previousState.id = JsonUtils.getIntSafe(lastAttend, "idx");
					result.previousState.status = JsonUtils.getIntSafe(lastAttend, "type");
					result.previousState.type = JsonUtils.getIntSafe(lastAttend, "state");
					// Only previousState receives workingDay; nextState gets no flags value.
					result.previousState.flags = JsonUtils.getIntSafe(lastAttend, "workingDay");
					result.previousState.note = JsonUtils.getStringSafe(lastAttend, "createdAt");
				}

				JSONObject lastLeave = JsonUtils.getObjectSafe(json, "lastAttendORLeave");
				if(lastLeave != null)
				{
					result.nextState = new BaseModel();
					result.nextState.id = JsonUtils.getIntSafe(lastLeave, "idx");
					result.nextState.status = JsonUtils.getIntSafe(lastLeave, "type");
					result.nextState.type = JsonUtils.getIntSafe(lastLeave, "state");
					result.nextState.note = JsonUtils.getStringSafe(lastLeave, "createdAt");
				}

				JSONObject lastCheckIn = JsonUtils.getObjectSafe(json, "lastCheckIn");
				if(lastCheckIn != null)
				{
					// 현재상태
					result.current = new DetailedRecord();
					result.current.id = JsonUtils.getIntSafe(lastCheckIn, "idx");
					result.current.type = JsonUtils.getIntSafe(lastCheckIn, "type");
					result.current.state = JsonUtils.getIntSafe(lastCheckIn, "state");
					result.current.createdAt = JsonUtils.getStringSafe(lastCheckIn, "createdAt");
					result.current.label = JsonUtils.getStringSafe(lastCheckIn, "title");
					result.current.hint = JsonUtils.getStringSafe(lastCheckIn, "address");
					result.current.height = JsonUtils.getIntSafe(lastCheckIn, "isWorkplace");
					result.current.startIndex = JsonUtils.getIntSafe(lastCheckIn, "workingDay");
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

	/**
	 * Builds one NamedCount per visitor with idx in count and the full picture URL in label. label
	 * stays unassigned when pImage is empty, and a missing visitors array throws JSONException,
	 * which sets status to -1.
	 */
	public static AttendanceList parseVisitors(Context context, JSONObject json)
	{
		AttendanceList result = new AttendanceList();

		try
		{
			result.copyFrom(SimpleResultParser.parseBase(context, json));
			if(result.status == 1)
			{
				Log.d("aaa", "visitors:" + json.toString());

				JSONArray aVisitors = json.getJSONArray("visitors");
				for(int i = 0; i < aVisitors.length(); i++)
				{
					JSONObject jVisitor = aVisitors.getJSONObject(i);
					NamedCount item = new NamedCount();

					item.count = JsonUtils.getIntOrDefault(jVisitor, "idx", -1);
					if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(jVisitor, "pImage")))
						item.label = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(jVisitor, "pImage");

					result.list.add(item);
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
