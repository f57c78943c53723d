/*
 * Refreshes the add screen's location every time the map camera changes, so each pan or zoom
 * re-runs updateLocation; each change is also logged at error level.
 */
package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
    final ActivityLocation_2_add activity;

    public CameraChangeListener(ActivityLocation_2_add activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        AppLog.e("ActivityLocation_2_add", "======카메라이동======");
        ActivityLocation_2_add.updateLocation(activity);
    }
}
