/*
 * Callback for a place search over one visible area of the sign-up map. The constructor keeps the
 * four corners that were asked for. On status 1, every tile key inside those corners is recorded
 * in a map shared with the activity, and then addMarkers draws the places. Drawn places live in a
 * second shared map keyed by marker id.
 */
package app.core;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import vh.frl.checman.R;
import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class ViewportSearchCallback implements ResultCallback<CheckInListResponse> {
	final ActivityJoin_05_Map activity;
	private final LatLng topLeft, topRight, bottomLeft, bottomRight;

	public ViewportSearchCallback(ActivityJoin_05_Map activity, LatLng topLeft, LatLng topRight, LatLng bottomLeft, LatLng bottomRight) {
		this.activity = activity;
		this.topLeft = topLeft;
		this.topRight = topRight;
		this.bottomLeft = bottomLeft;
		this.bottomRight = bottomRight;
	}

	/**
	 * Marks the area's tiles as loaded, so the next camera move asks only for new ones, and puts
	 * the area's places on the map.
	 */
	@Override
	public void onSuccess(CheckInListResponse result) {
		// A non-1 status returns before any tile is recorded, so those tiles stay unmarked.
		if (result.status != 1) {
			return;
		}
		HashMap<Integer, Integer> loaded = ActivityJoin_05_Map.getTypeCodes(activity);
		if (loaded == null) {
			loaded = new HashMap<Integer, Integer>();
			ActivityJoin_05_Map.setTypeCodes(activity, loaded);
		}
		for (int key : CoordUtil.tileKeysInBounds(topLeft, topRight, bottomLeft, bottomRight)) {
			// Each key maps to itself because only the key's presence matters.
			loaded.put(key, key);
		}
		addMarkers(activity, result.checkIns);
	}

	@Override
	public void onFailure() {
	}

	/**
	 * Adds a marker for each place not on the map yet and files the place under the marker's id.
	 */
	static void addMarkers(ActivityJoin_05_Map activity, ArrayList<ShiftRecord> places) {
		HashMap<String, ShiftRecord> items = ActivityJoin_05_Map.getMarkerItems(activity);
		if (items == null) {
			items = new HashMap<String, ShiftRecord>();
			ActivityJoin_05_Map.setMarkerItems(activity, items);
		}
		for (ShiftRecord place : places) {
			if (isShown(items, place)) {
				continue;
			}
			// Priority 1 places get the blue icon; every other place gets an icon chosen from its
			// start and end hours.
			int icon = place.priority == 1 ? R.drawable.icon_m_place_blue : PoiIconMapper.getPoiIcon(place.startHour, place.endHour);
			Marker marker = ActivityJoin_05_Map.getMap(activity).addMarker(new MarkerOptions()
					.position(new LatLng(place.extra.latitude, place.extra.longitude))
					.title("" + place.extra.title).snippet("" + place.extra.address)
					.icon(BitmapDescriptorFactory.fromResource(icon))
					.infoWindowAnchor(0.5f, 0).draggable(false));
			// Filing the place under the new marker's id lets code that holds a Marker look up its
			// place.
			items.put(marker.getId(), place);
		}
	}

	private static boolean isShown(HashMap<String, ShiftRecord> items, ShiftRecord place) {
		for (ShiftRecord shown : items.values()) {
			// This is a linear scan, so each batch costs about places times drawn markers
			// comparisons. A place counts as already shown only when both its code and its type
			// match.
			if (shown.code == place.code && shown.type == place.type) {
				return true;
			}
		}
		return false;
	}
}
