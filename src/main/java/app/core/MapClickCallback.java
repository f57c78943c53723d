/*
 * Handles the MapDialogListener callbacks for the owner's activity: start opens the location
 * editor, pause shows the stored place in the Google Maps app, and stop does nothing. pause puts
 * the place's latitude, longitude and title into a geo: URI query.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

class MapClickCallback implements MapDialogListener {
    final WorkingPlaceMapClickListener owner;

    MapClickCallback(WorkingPlaceMapClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void start() {
        ActivitySetting_WorkingPlace_Detail.openLocationEditor(owner.activity);
    }

    @Override
    public void pause() {
        // For example, latitude 1.5, longitude 2.5 and title "Office" give
        // "geo:0,0?q=1.5,2.5(Office)".
        Uri gmIntentUri = Uri.parse("geo:0,0?q=" + Double.toString(ActivitySetting_WorkingPlace_Detail.getLocation(owner.activity).extra.latitude)
                + "," + Double.toString(ActivitySetting_WorkingPlace_Detail.getLocation(owner.activity).extra.longitude)
                + "(" + ActivitySetting_WorkingPlace_Detail.getLocation(owner.activity).extra.title + ")");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmIntentUri);
        // Limits the intent to the Maps app. If that app is absent, ActivityNotFoundException is
        // caught and nothing opens.
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            owner.activity.startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            // No app can open this place
        }
    }

    @Override
    public void stop() {
    }
}
