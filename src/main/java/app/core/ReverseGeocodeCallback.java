/*
 * Callback for a check-in list request around a map position. It adds markers for the check-ins
 * returned, then starts a NearbySearchTask for the same position on every outcome.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class ReverseGeocodeCallback implements ResultCallback<CheckInListResponse> {
	final ActivityJoin_05_Map activity;
	private final LatLng position;

	public ReverseGeocodeCallback(ActivityJoin_05_Map activity, LatLng position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * Marks the places around the starting position, then looks up that position's address either
	 * way.
	 */
	@Override
	public void onSuccess(CheckInListResponse result) {
		try {
			if (result.status == 1) {
				ViewportSearchCallback.addMarkers(activity, result.checkIns);
			}
		} finally {
			new NearbySearchTask(activity, position).start();
		}
	}

	@Override
	public void onFailure() {
		// A failed request still leads to the position's address lookup.
		new NearbySearchTask(activity, position).start();
	}
}
