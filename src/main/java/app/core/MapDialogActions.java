/*
 * Carries out the three choices of the map edit dialog: start opens location editing, pause shows
 * the stored location in an external maps app, and stop does nothing. The activity is reached
 * through the owning MapClickListener.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

class MapDialogActions implements MapDialogListener {
    final MapClickListener owner;

    MapDialogActions(MapClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void start() {
        /* edit location */
        owner.activity.runStartEditLocationInfo(owner.activity);
    }

    @Override
    public void pause() {
        /* show in map */
        // A record without its extra part has no place to show.
        if (owner.activity.getLocationData().extra == null) return;
        // With geo:0,0 and a q query the maps app searches the given point and labels it with the
        // text in parentheses, e.g. geo:0,0?q=37.5,127.0(Main St).
        Uri uri = Uri.parse("geo:0,0?q=" + Double.toString(owner.activity.getLocationData().extra.latitude) + "," + Double.toString(owner.activity.getLocationData().extra.longitude) + "(" + owner.activity.getLocationData().extra.address + ")");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package means startActivity throws ActivityNotFoundException when that maps
        // app is absent, which the catch below swallows.
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            owner.activity.startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            // No app can open this place
        }
    }

    @Override
    public void stop() {
        /* cancel */

    }
}
