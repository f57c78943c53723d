package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ActivityJoin_05_Map activity;
	private final View mapView;

	public GlobalLayoutListener(ActivityJoin_05_Map activity, View mapView) {
		this.activity = activity;
		this.mapView = mapView;
	}

	/**
	 * Once the map is laid out, the company's existing working places are marked on it as type 1,
	 * which the marker taps ignore.
	 */
	@Override
	public void onGlobalLayout() {
		mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		ArrayList<ShiftRecord> places = ActivityJoin_05_Map.getWorkingPlaces(activity);
		if (places == null) {
			return;
		}
		for (ShiftRecord place : places) {
			place.type = 1;
		}
		ViewportSearchCallback.addMarkers(activity, places);
	}
}
