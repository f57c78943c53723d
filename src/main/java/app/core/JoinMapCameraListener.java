package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

public class JoinMapCameraListener implements GoogleMap.OnCameraChangeListener {
	final ActivityJoin_05_Map activity;

	public JoinMapCameraListener(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	/**
	 * Loads the places of the map area that came into view.
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		ActivityJoin_05_Map.useCurrentLocationFor(activity);
	}
}
