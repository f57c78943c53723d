/*
 * Turns coordinates into addresses and place names into coordinates with the platform Geocoder,
 * returning each match as a GeoPoint. Both methods join an address's admin area, locality,
 * thoroughfare and feature name into one space-separated label, skipping empty parts. When the
 * geocoder call throws IOException they post an error-toast task to the UI thread and return an
 * empty list.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NearbyFinder {

    /**
     * Read by ReverseGeocodeErrorTask and ForwardGeocodeErrorTask for their toast; it must be an
     * Activity for the error path to post anything.
     */
    Context context;

    public NearbyFinder(Context context) {
        this.context = context;
    }

    /**
     * Asks for at most one address at the point, so the list holds zero or one entry. The GeoPoint
     * gets the feature name as its second argument and the joined label for the next two, with 0
     * last.
     */
    public ArrayList<GeoPoint> findAddresses(LatLng point) {

        //latitude: Double. the latitude a point for the search
        //longitude: Double. the longitude a point for the search
        //maxResults: Int. max number of addresses to return.

        Geocoder geocoder;
        StringBuilder sb = null;
        List<Address> addresses = null;
        ArrayList<GeoPoint> list = new ArrayList<GeoPoint>();

        geocoder = new Geocoder(context, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(point.latitude, point.longitude, 1);
            // With no match the loop is skipped and the empty list is returned.
            if (addresses != null && addresses.size() > 0) {
                for (Address address : addresses) {
                    // Example: admin area "A", an empty locality, thoroughfare "T" and feature "F"
                    // give "A T F"; the length check adds a space only between parts, never at the
                    // start.
                    sb = new StringBuilder();
                    if (!TextUtils.isEmpty(address.getAdminArea())) {
                        if (sb.length() > 0) sb.append(" ");
                        sb.append(address.getAdminArea());
                    }
                    if (!TextUtils.isEmpty(address.getLocality())) {
                        if (sb.length() > 0) sb.append(" ");
                        sb.append(address.getLocality());
                    }
                    if (!TextUtils.isEmpty(address.getThoroughfare())) {
                        if (sb.length() > 0) sb.append(" ");
                        sb.append(address.getThoroughfare());
                    }
                    if (!TextUtils.isEmpty(address.getFeatureName())) {
                        if (sb.length() > 0) sb.append(" ");
                        sb.append(address.getFeatureName());
                    }

                    list.add(new GeoPoint(
                            "iconURL", address.getFeatureName(), sb.toString(), sb.toString(),
                            address.getLatitude(), address.getLongitude(), 0));
                }
            }
            // Logs the label of the last address, or null when nothing came back.
            AppLog.e("", "gdo:" + sb);
        } catch (IOException e) {
            e.printStackTrace();
            // The Thread is used only as a Runnable, so runOnUiThread runs the task on the UI
            // thread; a non-Activity context throws ClassCastException, which is printed and
            // ignored.
            try {
                ((Activity) context).runOnUiThread(new Thread(new ReverseGeocodeErrorTask(this)));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Forward geocodes a free-text location, asking for up to 50 matches; unlike findAddresses,
     * the joined label also fills the GeoPoint's second argument.
     */
    public ArrayList<GeoPoint> findLocations(String flatLocation) {

        StringBuilder sb;
        Geocoder geocoder;
        List<Address> addresses;
        ArrayList<GeoPoint> list = new ArrayList<GeoPoint>();
        geocoder = new Geocoder(context, Locale.getDefault());

        try {

            addresses = geocoder.getFromLocationName(flatLocation, 50);
            if (addresses != null && addresses.size() > 0) {
                AppLog.e("", "=====================");
                for (Address address : addresses) {
                    sb = new StringBuilder();
                    if (!TextUtils.isEmpty(address.getAdminArea())) {
                        if (sb.length() > 0) sb.append(" ");
                        sb.append(address.getAdminArea());
                    }
                    if (!TextUtils.isEmpty(address.getLocality())) {
                        if (sb.length() > 0) sb.append(" ");
                        sb.append(address.getLocality());
                    }
                    if (!TextUtils.isEmpty(address.getThoroughfare())) {
                        if (sb.length() > 0) sb.append(" ");
                        sb.append(address.getThoroughfare());
                    }
                    if (!TextUtils.isEmpty(address.getFeatureName())) {
                        if (sb.length() > 0) sb.append(" ");
                        sb.append(address.getFeatureName());
                    }

                    list.add(new GeoPoint(
                            "iconURL", sb.toString(), sb.toString(), sb.toString(),
                            address.getLatitude(), address.getLongitude(), 0));

                    AppLog.e("", "geo:" + sb.toString() + "ttext:" + address.toString());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Same error path as findAddresses, posting the forward-geocode task instead.
            try {
                ((Activity) context).runOnUiThread(new Thread(new ForwardGeocodeErrorTask(this)));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return list;
    }
}
