/*
 * Background thread that asks NearbyFinder for addresses at one map position and, if any are
 * found, posts a GeoPoint built from the first match to the activity's handler, where
 * NearbyResultRunnable passes it to runLoadPositionInfo. Nothing is posted when the lookup finds
 * nothing or throws.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import vh.frl.checman.activity.util.location.ActivityLocation_Notice_Write;

public class NearbyLookupThread extends Thread {
    final ActivityLocation_Notice_Write activity;
    private final LatLng latLng;

    public NearbyLookupThread(ActivityLocation_Notice_Write activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void run() {

        try {
            ArrayList<GeoPoint> foundAddresses = null;
            NearbyFinder adrLookup = new NearbyFinder(activity);
            foundAddresses = adrLookup.findAddresses(latLng);

            if (foundAddresses != null && foundAddresses.size() > 0) {
                // Only address, phone and memo come from the match; the coordinates are the
                // looked-up position, not the match's, and are left unset if latLng is null.
                final GeoPoint result = new GeoPoint();
                result.address = foundAddresses.get(0).address;
                result.phone = foundAddresses.get(0).phone;
                result.memo = foundAddresses.get(0).memo;
                if (latLng != null) {
                    result.latitude = latLng.latitude;
                    result.longitude = latLng.longitude;
                }
                // Posting to the handler moves the follow-up work off this thread onto the thread
                // of the handler's looper.
                activity.getHandler().post(new NearbyResultRunnable(this, result));

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
