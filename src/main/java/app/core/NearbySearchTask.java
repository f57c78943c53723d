package app.core;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

/**
 * Picks a point on the map as the place: its address comes from the geocoder, and the place is
 * kept with an empty address when the geocoder knows none.
 */
public class NearbySearchTask extends SearchTask {
	private final LatLng position;

	public NearbySearchTask(ActivityJoin_05_Map activity, LatLng position) {
		super(activity);
		this.position = position;
	}

	@Override
	public void run() {
		ArrayList<GeoPoint> found = new NearbyFinder(activity).findAddresses(position);
		final GeoPoint place = new GeoPoint();
		if (found.size() > 0) {
			place.address = found.get(0).address;
			place.phone = found.get(0).phone;
			place.memo = found.get(0).memo;
		}
		place.latitude = position.latitude;
		place.longitude = position.longitude;
		post(new Runnable() {
			@Override
			public void run() {
				ActivityJoin_05_Map.showLocationFor(activity, place, true, -1, -1);
			}
		});
	}
}
