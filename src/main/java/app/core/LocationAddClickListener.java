/*
 * Opens the add-location screen from the location list, seeding it with the current fix when one
 * is known. It first copies the fix's latitude and longitude into the list activity. It then
 * replaces the saved location with a fresh GeoPoint filled from the same fix and sends that point
 * as the "DATA_CMADDRESS" extra.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.location.ActivityLocation_1_list;
import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class LocationAddClickListener implements View.OnClickListener {

    final ActivityLocation_1_list activity;

    public LocationAddClickListener(ActivityLocation_1_list activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ActivityLocation_1_list.getCurrentLocation(activity) != null) {
            ActivityLocation_1_list.setCurrentLatitude(activity, ActivityLocation_1_list.getCurrentLocation(activity).getLatitude());
            ActivityLocation_1_list.setCurrentLongitude(activity, ActivityLocation_1_list.getCurrentLocation(activity).getLongitude());
        }
        Intent intent = new Intent(activity, ActivityLocation_2_add.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A new GeoPoint on each tap means that, with no fix, the screen gets default coordinates
        // rather than those left over from an earlier tap.
        ActivityLocation_1_list.setSavedLocation(activity, new GeoPoint());
        if (ActivityLocation_1_list.getCurrentLocation(activity) != null) {
            ActivityLocation_1_list.getSavedLocation(activity).latitude = ActivityLocation_1_list.getCurrentLocation(activity).getLatitude();
            ActivityLocation_1_list.getSavedLocation(activity).longitude = ActivityLocation_1_list.getCurrentLocation(activity).getLongitude();
        }
        intent.putExtra("DATA_CMADDRESS", ActivityLocation_1_list.getSavedLocation(activity));

        // The result returns to the list activity's onActivityResult under request code 5710.
        activity.startActivityForResult(intent, 5710);
    }
}
