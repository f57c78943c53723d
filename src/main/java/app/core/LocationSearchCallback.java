/*
 * Starts a new search around a point once the attendance policy has loaded. It clears the map,
 * resets the marker-to-item map and stores the response as the list activity's settings. In mode 3
 * it then calls startLookup on the raw LatLng. In all other modes it copies the point into a
 * GeoPoint for loadNearbyAddressesFor.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import vh.frl.checman.activity.util.location.ActivityLocation_1_list;

public class LocationSearchCallback implements ResultCallback<AttendPolicyResponse> {
    private final LatLng latLng;
    final ActivityLocation_1_list activity;

    public LocationSearchCallback(ActivityLocation_1_list activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void onSuccess(AttendPolicyResponse result) {
        try {

            if (ActivityLocation_1_list.getMap(activity) != null) {
                ActivityLocation_1_list.getMap(activity).clear();
            }
            ActivityLocation_1_list.setMarkerItems(activity, new HashMap<String, ShiftRecord>());

            // Stored before either lookup starts, so radius values read afterwards come from this
            // response.
            ActivityLocation_1_list.setSettings(activity, result);

            if (activity.locationMode == 3) {
                ActivityLocation_1_list.startLookup(activity, latLng);
            }
            else {
                GeoPoint point = new GeoPoint();
                point.latitude = latLng.latitude;
                point.longitude = latLng.longitude;
                ActivityLocation_1_list.loadNearbyAddressesFor(activity, point);
            }

        }
        catch (Exception e) {
            // Any exception is printed and dropped, which can leave the map cleared with no new
            // lookup started.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        // Nothing to do.
    }
}
