package app.core;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

/**
 * Same lookup as AddressLookupThread, but the first match is posted to be shown on the map of the
 * add screen.
 */
public class AddressSearchThread extends Thread {
    final ActivityLocation_2_add activity;
    private final LatLng position;

    public AddressSearchThread(ActivityLocation_2_add activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            ArrayList<GeoPoint> result = new NearbyFinder(activity).findAddresses(position);

            if (result != null && result.size() > 0) {
                // Coordinates come from position, not the lookup result; they stay at defaults
                // when position is null.
                // The lookup gives the feature name in address and the full label in phone.
                GeoPoint addr = new GeoPoint();
                addr.title = result.get(0).address;
                addr.address = result.get(0).phone;
                addr.phone = result.get(0).phone;
                addr.memo = result.get(0).memo;
                if (position != null) {
                    addr.latitude = position.latitude;
                    addr.longitude = position.longitude;
                }

                // Nothing is posted when there are no results or the lookup throws.
                ActivityLocation_2_add.getHandler(activity).post(new AddressSearchRunnable(this, addr));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
