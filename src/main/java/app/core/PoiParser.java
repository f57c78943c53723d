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
			return this.compareSortKey(((MarkerItem)first), ((MarkerItem)second));
		}

		/**
		 * String order matches numeric order only because every key is zero-padded to the same
		 * width. "000000042" sorts before "000000100", while unpadded "42" would sort after "100".
		 * This holds for non-negative distances of up to nine digits.
		 */
		public int compareSortKey(MarkerItem first, MarkerItem second) {
			return first.distanceText.compareTo(second.distanceText);
		}
	}

	public static NearbyResult getNearbyPois(Context context, JSONObject object, double latitude, double longitude, int unit) {
		NearbyResult result = new NearbyResult();
		try {
			SimpleResult baseResult = SimpleResultParser.parseBase(context, object);
			result.copyFrom(baseResult);
			if(result.status != 1) {
				return result;
			}

			JSONArray pois = object.getJSONArray("pois");
			int i;
			for(i = 0; i < pois.length(); ++i) {
				JSONObject poiJson = pois.getJSONObject(i);
				MarkerItem marker = new MarkerItem();
				marker.id = JsonUtils.getIntOrDefault(poiJson, "idx", -1);
				marker.location.latitude = JsonUtils.getDoubleSafe(poiJson, "latitude");
				marker.location.longitude = JsonUtils.getDoubleSafe(poiJson, "longitude");
				marker.location.title = JsonUtils.getStringSafe(poiJson, "title");
				marker.location.address = JsonUtils.getStringSafe(poiJson, "address");
				marker.phone = JsonUtils.getStringSafe(poiJson, "phoneNumber");
				marker.category1 = JsonUtils.getIntSafe(poiJson, "category1Idx");
				marker.category2 = JsonUtils.getIntSafe(poiJson, "category2Idx");
				marker.distanceText = String.format("%09d", new Object[]{Integer.valueOf(DistanceUtil.getRoundedDistance(latitude, longitude, marker.location.latitude, marker.location.longitude, unit))});
				result.pois.add(marker);
				PoiSortComparator comparator = new PoiSortComparator();
				// The list is re-sorted after each addition, so it is in distance order at every
				// step, even when a later entry throws. The final order is the same as one sort
				// after the loop.
				Collections.sort(result.pois, ((Comparator)comparator));
			}

			return result;
		}
		catch(Exception e) {
			result.status = -1;
			e.printStackTrace();
			return result;
		}
	}

	public static EmployeeCountResult getCheckInStatus(Context context, JSONObject object) {
		EmployeeCountResult result = new EmployeeCountResult();
		try {
			SimpleResult baseResult = SimpleResultParser.parseBase(context, object);
			result.copyFrom(baseResult);
			if(result.status != 1) {
				return result;
			}

			result.checkInCount = JsonUtils.getIntSafe(object, "checkInCount");
			result.isWorkplace = JsonUtils.getIntSafe(object, "isWorkplace");
			result.requested = JsonUtils.getIntSafe(object, "requested");
		}
		catch(Exception e) {
			result.status = -1;
			e.printStackTrace();
		}

		return result;
	}
}
