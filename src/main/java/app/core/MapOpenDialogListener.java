/*
 * Dialog callback that, when the option dialog hides, builds a geo URI from the notice location's
 * coordinates and title and asks the Google Maps app to show it through the owning fragment.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Map dialog callback; opens the location in Google Maps.
 */
class MapOpenDialogListener implements DialogListener {

    final NoticeDetailMapClickListener parent;
    private final NoticeItem item;

    MapOpenDialogListener(NoticeDetailMapClickListener parent, NoticeItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void show() {

        // Nothing
    }

    @Override
    public void hide() {

        // Example: latitude 37.5, longitude 127.0 and title Office give
        // geo:0,0?q=37.5,127.0(Office).
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Double.toString(item.location.extra.latitude)+","+Double.toString(item.location.extra.longitude)+"("+item.location.extra.title+")");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Pinning the Maps package makes startActivity throw ActivityNotFoundException when that
        // app is absent, and the catch below ignores it.
        mapIntent.setPackage("com.google.android.apps.maps");

        try {
            parent.fragment.startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            // No app can open this place
        }
    }
}
