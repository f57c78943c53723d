/*
 * Each row gets its own listener holding the adapter and that row's position. A click reads the
 * row's place, the app-wide latitude and longitude, and the radius chosen by the adapter's status,
 * then either shows the out-of-range error or calls the adapter's listener.
 */
package app.core;

import android.view.View;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

/**
 * Checks the tapped place against the current position: the start radius for starting work, the
 * leave radius for finishing it.
 */
class WorkingPlaceRowClickListener implements View.OnClickListener {
	final WorkingPlaceAdapter adapter;
	private final int position;

	WorkingPlaceRowClickListener(WorkingPlaceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ShiftRecord place = adapter.items.get(position);
		double latitude = CMApplication.getInstance().getLatitude();
		double longitude = CMApplication.getInstance().getLongitude();
		// Status 1 picks goRadius; any other status, such as 2, picks leaveRadius and leads to a
		// check-out request.
		int radius = adapter.status == 1 ? adapter.policy.goRadius : adapter.policy.leaveRadius;
		if (!DistanceUtil.isWithinDistance(latitude, longitude, place.extra.latitude, place.extra.longitude, radius)) {
			AlertToast.showErrorLong(adapter.context, String.format(adapter.context.getString(R.string.outOfRangeLocation), place.extra.title,
					DistanceUtil.formatDistance(latitude, longitude, place.extra.latitude, place.extra.longitude), DistanceUtil.formatMeters(radius)));
		} else if (adapter.status == 1) {
			adapter.listener.onCheckInRequested(position);
		} else {
			adapter.listener.onCheckOutRequested(position);
		}
	}
}
