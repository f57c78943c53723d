/*
 * Takes the attendance policy reply, resets the map and the marker-id map, stores the reply as the
 * screen's settings and starts the next load for the given position. Mode 3 searches nearby
 * locations; any other mode loads position info for a GeoPoint made from the position.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import vh.frl.checman.activity.util.location.ActivityLocation_Notice_Write;

public class NoticeLoadCallback implements ResultCallback<AttendPolicyResponse> {
    final ActivityLocation_Notice_Write activity;
    private final LatLng latLng;

    public NoticeLoadCallback(ActivityLocation_Notice_Write activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void onSuccess(AttendPolicyResponse response) {
        /* 마커 보이기 */
        try {
            if (activity.getMap() != null) {
                activity.getMap().clear();
            }
            activity.setLocationsByMarkerId(new HashMap<String, ShiftRecord>());
            // The settings are stored before the next load starts, and the marker callbacks read
            // goRadius, leaveRadius and checkInDistance from them.
            activity.setSettings(response);
            if (activity.locationMode == 3) {
                ActivityLocation_Notice_Write.runSearchNearbyLocations(activity, latLng);
            } else {
                final GeoPoint point = new GeoPoint();
                point.latitude = latLng.latitude;
                point.longitude = latLng.longitude;
                ActivityLocation_Notice_Write.runLoadPositionInfo(activity, point);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
    }
}
