/*
 * Reacts to a tap anywhere on the marking screen's map by opening an EditLocationDialog whose
 * choices MapDialogActions carries out; the tapped coordinates are not used.
 */
package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import vh.frl.checman.activity.util.location.ActivityLocation_2_marking;

public class MapClickListener implements GoogleMap.OnMapClickListener {
    final ActivityLocation_2_marking activity;

    public MapClickListener(ActivityLocation_2_marking activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        EditLocationDialog dialog = new EditLocationDialog(activity);
        // MapDialogActions reaches the activity through this listener's field.
        dialog.setListener(new MapDialogActions(this));
        dialog.show();
    }
}
