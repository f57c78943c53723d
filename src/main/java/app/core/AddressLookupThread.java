/*
 * Looks up addresses near a map position on a background thread, then posts the first match back
 * through the list activity's handler so the follow-up work runs on that handler's thread.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import vh.frl.checman.activity.util.location.ActivityLocation_1_list;

public class AddressLookupThread extends Thread {
    final ActivityLocation_1_list activity;
    private final LatLng position;

    public AddressLookupThread(ActivityLocation_1_list activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            ArrayList<GeoPoint> result = new NearbyFinder(activity).findAddresses(position);

            // A null or empty result posts nothing, and only the first entry is used.
            if (result != null && result.size() > 0) {
                GeoPoint addr = new GeoPoint();
                addr.address = result.get(0).address;
                addr.phone = result.get(0).phone;
                addr.memo = result.get(0).memo;
                // Coordinates come from the requested position, not the match; a null position
                // leaves them at GeoPoint's defaults.
                if (position != null) {
                    addr.latitude = position.latitude;
                    addr.longitude = position.longitude;
                }

                ActivityLocation_1_list.getHandler(activity).post(new AddressApplyRunnable(this, addr));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
