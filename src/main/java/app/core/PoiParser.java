/*
 * Parses nearby points of interest into ShiftRecord markers ordered by distance from a given
 * position, and separately reads a check-in status reply. Both methods use the same envelope check
 * as the other parsers: status 1 to continue, and -1 after any exception.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiParser {

	// Orders markers by their zero-padded distance text
	static class PoiSortComparator implements Comparator {
		@Override
		public int compare(Object first, Object second) {
			return this.compareSortKey(((ShiftRecord)first), ((ShiftRecord)second));
		}

		/**
		 * String comparison matches numeric order only because tags are zero-padded to the same
		 * width, so "000000950" sorts before "000001200". A distance of 10^9 or more would have
		 * ten digits and no longer sort correctly against shorter tags.
		 */
		public int compareSortKey(ShiftRecord first, ShiftRecord second) {
			return first.tag.compareTo(second.tag);
		}
	}

	public static CheckInListResponse getNearbyPois(Context context, JSONObject object, double latitude, double longitude, int unit) {
		CheckInListResponse result = new CheckInListResponse();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			result.copyFrom(baseResult);
			if(result.status != 1) {
				return result;
			}

			JSONArray pois = object.getJSONArray("pois");
			int i;
			for(i = 0; i < pois.length(); ++i) {
				JSONObject poiJson = pois.getJSONObject(i);
				ShiftRecord marker = new ShiftRecord();
				marker.code = JsonUtils.getIntOrDefault(poiJson, "idx", -1);
				marker.extra.latitude = JsonUtils.getDoubleSafe(poiJson, "latitude");
				marker.extra.longitude = JsonUtils.getDoubleSafe(poiJson, "longitude");
				marker.extra.title = JsonUtils.getStringSafe(poiJson, "title");
				marker.extra.address = JsonUtils.getStringSafe(poiJson, "address");
				marker.label = JsonUtils.getStringSafe(poiJson, "phoneNumber");
				marker.startHour = JsonUtils.getIntSafe(poiJson, "category1Idx");
				marker.endHour = JsonUtils.getIntSafe(poiJson, "category2Idx");
				// The rounded distance from (latitude, longitude) in the requested unit is padded
				// to nine digits to serve as the sort key. For example, 1234 becomes "000001234".
				marker.tag = String.format("%09d", new Object[]{Integer.valueOf(DistanceUtil.getRoundedDistance(latitude, longitude, marker.extra.latitude, marker.extra.longitude, unit))});
				result.checkIns.add(marker);
				// The sort runs after each addition, so the list is in distance order after every
				// pass and when the loop ends.
				PoiSortComparator comparator = new PoiSortComparator();
				Collections.sort(result.checkIns, ((Comparator)comparator));
			}

			return result;
		}
		catch(Exception e) {
			result.status = -1;
			e.printStackTrace();
			return result;
		}
	}

	public static DateResponse getCheckInStatus(Context context, JSONObject object) {
		DateResponse result = new DateResponse();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			result.copyFrom(baseResult);
			if(result.status != 1) {
				return result;
			}

			// The three check-in values are stored in the date fields: checkInCount in year,
			// isWorkplace in month and requested in day.
			result.year = JsonUtils.getIntSafe(object, "checkInCount");
			result.month = JsonUtils.getIntSafe(object, "isWorkplace");
			result.day = JsonUtils.getIntSafe(object, "requested");
		}
		catch(Exception e) {
			result.status = -1;
			e.printStackTrace();
		}

		return result;
	}
}
