/*
 * Adds map markers on the add screen for saved locations from a list reply, then starts a nearby
 * search at the given position. The item list and the code-keyed item map are created on first use
 * and shared with the activity, and the map is what keeps a code from getting a second marker. The
 * nearby search runs in finally, so it follows both an empty reply and a caught exception.
 * onFailure does nothing, so a failed request starts no search.
 */
package app.core;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class MarkerAddCallback implements ResultCallback<LocationListResponse> {
    final ActivityLocation_2_add activity;
    private final LatLng position;

    public MarkerAddCallback(ActivityLocation_2_add activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(LocationListResponse result) {
        try {
            if (result.locations != null && result.locations.size() > 0) {
                if (ActivityLocation_2_add.getItemMap(activity) == null) {
                    ActivityLocation_2_add.setItemMap(activity, new HashMap<>());
                }
                if (ActivityLocation_2_add.getItems(activity) == null) {
                    ActivityLocation_2_add.setItems(activity, new ArrayList<>());
                }

                // Add markers
                for (int i=0; i<result.locations.size(); i++) {
                    ShiftRecord addr = result.locations.get(i);

                    // A code already in the item map is skipped, so repeated replies add each
                    // location once.
                    if (ActivityLocation_2_add.getItemMap(activity) != null && ActivityLocation_2_add.getItemMap(activity).get(addr.code) != null) {
                        continue;
                    }

                    // New records enter the list as type 1 and unselected.
                    addr.selected = false;
                    addr.type = 1;
                    ActivityLocation_2_add.getItems(activity).add(addr);

                    MarkerOptions markerOpt = new MarkerOptions()
                            .position(new LatLng(addr.extra.latitude, addr.extra.longitude))
                            .title("" + addr.extra.title).snippet("" + addr.extra.address);

                    markerOpt.infoWindowAnchor(0.5f, 0).draggable(false);

                    // Priority 1 uses the blue place icon; any other priority gets an icon chosen
                    // from startHour and endHour through getPoiIconAlt.
                    if (addr.priority == 1) {
                        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_blue));
                    } else {
                        markerOpt.icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIconAlt(addr.startHour, addr.endHour)));
                    }

                    ActivityLocation_2_add.getMap(activity).addMarker(markerOpt);

                    // If building the marker throws, for example on a null extra, the loop stops
                    // with that record already in items but not in the map.
                    ActivityLocation_2_add.getItemMap(activity).put(addr.code, addr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActivityLocation_2_add.searchNearby(activity, position);
        }
    }

    @Override
    public void onFailure() {
    }
}
