/*
 * Adds markers on the add screen for check-ins returned for a map area given by four corner
 * points. On a non-empty reply it first records each tile key covering those corners in
 * categoryIconMap, then adds a marker for each record whose code is not yet in the shared item
 * map. Unlike MarkerAddCallback, records keep their own type and selection, and the icon comes
 * from getPoiIcon with no priority check. Empty replies, failures and caught exceptions change
 * nothing.
 */
package app.core;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

public class MarkerAreaCallback implements ResultCallback<CheckInListResponse> {
    final ActivityLocation_2_add activity;
    private final LatLng corner1;
    private final LatLng corner2;
    private final LatLng corner3;
    private final LatLng corner4;

    public MarkerAreaCallback(ActivityLocation_2_add activity, LatLng corner1, LatLng corner2, LatLng corner3, LatLng corner4) {
        this.activity = activity;
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.corner3 = corner3;
        this.corner4 = corner4;
    }

    @Override
    public void onSuccess(CheckInListResponse result) {
        try {
            if (result.checkIns != null && result.checkIns.size() > 0) {
                if (activity.categoryIconMap == null) {
                    activity.categoryIconMap = new HashMap<>();
                }

                // Tile keys are stored as key to itself and only when absent, so the map works as
                // a set of areas already covered. Keys are recorded only when the reply holds at
                // least one check-in.
                List<Integer> indices = CoordUtil.tileKeysInBounds(corner1, corner2, corner3, corner4);
                for (int idx : indices) {
                    if (activity.categoryIconMap.get(idx) == null) {
                        activity.categoryIconMap.put(idx, idx);
                    }
                }

                if (ActivityLocation_2_add.getItemMap(activity) == null) {
                    ActivityLocation_2_add.setItemMap(activity, new HashMap<>());
                }
                if (ActivityLocation_2_add.getItems(activity) == null) {
                    ActivityLocation_2_add.setItems(activity, new ArrayList<>());
                }

                // Add markers
                for (int i=0; i<result.checkIns.size(); i++) {
                    ShiftRecord addr = result.checkIns.get(i);

                    // Codes already mapped, whether from this reply or an earlier one, are
                    // skipped, so overlapping areas do not add duplicate markers.
                    if (ActivityLocation_2_add.getItemMap(activity) != null && ActivityLocation_2_add.getItemMap(activity).get(addr.code) != null) {
                        continue;
                    }

                    ActivityLocation_2_add.getItems(activity).add(addr);

                    MarkerOptions markerOpt = new MarkerOptions()
                            .position(new LatLng(addr.extra.latitude, addr.extra.longitude))
                            .title("" + addr.extra.title).snippet("" + addr.extra.address);

                    markerOpt.infoWindowAnchor(0.5f, 0).draggable(false);

                    markerOpt.icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIcon(addr.startHour, addr.endHour)));

                    ActivityLocation_2_add.getMap(activity).addMarker(markerOpt);

                    // The code is recorded only after its marker is added, so a record whose
                    // marker throws stays in items but not in the map.
                    ActivityLocation_2_add.getItemMap(activity).put(addr.code, addr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
    }
}
