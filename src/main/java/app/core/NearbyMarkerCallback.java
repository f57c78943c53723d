/*
 * Fills the list screen's map and place list with check-ins from a nearby query. On a status-1,
 * non-empty reply, each record not yet in the markers-by-id map that lies within a mode-dependent
 * radius of the current location is added to the shared item list and shown as a marker. The
 * camera then moves to the query position at zoom 15. If the item list did not exist beforehand,
 * the list view's adapter is rebuilt around the new list; otherwise the existing adapter is told
 * the data changed. Failures and caught exceptions change nothing.
 */
package app.core;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import vh.frl.checman.activity.util.location.ActivityLocation_1_list;

public class NearbyMarkerCallback implements ResultCallback<CheckInListResponse> {
    final ActivityLocation_1_list activity;
    private final LatLng position;

    public NearbyMarkerCallback(ActivityLocation_1_list activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(CheckInListResponse result) {
        try {
            if (result.status == 1) {
                if (result.checkIns != null && result.checkIns.size() > 0) {
                    boolean isClear = false;

                    // A missing item list means a first load. The list view is detached from its
                    // adapter before the new list is created, and isClear makes the code below
                    // build a fresh adapter instead of notifying the old one.
                    if (ActivityLocation_1_list.getItems(activity) == null) {
                        ActivityLocation_1_list.getAddressList(activity).setAdapter(null);
                        ActivityLocation_1_list.setAdapter(activity, null);

                        ActivityLocation_1_list.setItems(activity, new ArrayList<>());
                        isClear = true;
                    }

                    if (ActivityLocation_1_list.getMarkersById(activity) == null) {
                        ActivityLocation_1_list.setMarkersById(activity, new HashMap<>());
                    }

                    // hasSelected ensures that only the first in-range record of this reply is
                    // marked selected.
                    boolean hasSelected = false;
                    
                    int itemCount = ActivityLocation_1_list.getItems(activity).size();

                    // Add markers
                    for (int i=0; i<result.checkIns.size(); i++) {
                        ShiftRecord addr = result.checkIns.get(i);

                        if (ActivityLocation_1_list.getMarkersById(activity).get(addr.code) == null) {
                            // If not already present, add...

                            int markerInterestRadius = ActivityLocation_1_list.getSettings(activity).goRadius;
                            // Modes 2 and 3 share checkInDistance, 0 uses goRadius and 1 uses
                            // leaveRadius; any other mode keeps the goRadius default.
                            if (activity.locationMode == 3 || activity.locationMode == 2) {
                                markerInterestRadius = ActivityLocation_1_list.getSettings(activity).checkInDistance;
                            } else if (activity.locationMode == 0) {
                                markerInterestRadius = ActivityLocation_1_list.getSettings(activity).goRadius;
                            } else if (activity.locationMode == 1) {
                                // Example: locationMode 1 uses leaveRadius as the limit, while
                                // locationMode 5 stays on goRadius.
                                markerInterestRadius = ActivityLocation_1_list.getSettings(activity).leaveRadius;
                            }

                            // Only places within the radius of the current location are shown
                            if (ActivityLocation_1_list.getCurrentLocation(activity) != null && DistanceUtil.isWithinDistance(
                                    ActivityLocation_1_list.getCurrentLocation(activity).getLatitude(), ActivityLocation_1_list.getCurrentLocation(activity).getLongitude(),
                                    addr.extra.latitude, addr.extra.longitude, markerInterestRadius)) {
                                // Later in-range records keep whatever selected value they arrived
                                // with.
                                if (hasSelected == false) {
                                    addr.selected = true;
                                    hasSelected = true;
                                }

                                // In-range records are marked type 2 before they enter the shared
                                // list.
                                addr.type = 2;

                                ActivityLocation_1_list.getItems(activity).add(addr);

                                Marker marker = ActivityLocation_1_list.getMap(activity).addMarker(new MarkerOptions()
                                        .position(new LatLng(addr.extra.latitude, addr.extra.longitude))
                                        .title("" + addr.extra.title)
                                        .snippet("" + addr.extra.address)
                                        .icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIcon(addr.startHour, addr.endHour)))
                                        .infoWindowAnchor(0.5f, 0)
                                        .draggable(false));
                                // The record is stored under the map's marker id in
                                // getMarkerItems, so a marker id leads back to its record.
                                ActivityLocation_1_list.getMarkerItems(activity).put(marker.getId(), addr);
                            }
                        }
                    }

                    // The camera moves once per reply, even when no record was in range or no
                    // current location was known.
                    ActivityLocation_1_list.getMap(activity).animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15));

                    if (isClear == true) {
                        // The new adapter wraps the same list the loop filled, together with the
                        // current location mode.
                        ActivityLocation_1_list.setAdapter(activity, new WorkingPlaceAdapter2(activity, ActivityLocation_1_list.getItems(activity), activity.locationMode));
                        ActivityLocation_1_list.getAddressList(activity).setAdapter(ActivityLocation_1_list.getAdapter(activity));
                    } else {
                        if (ActivityLocation_1_list.getAdapter(activity) != null) {
                            // A null adapter is skipped here, leaving the list view without one.
                            ActivityLocation_1_list.getAdapter(activity).notifyDataSetChanged();
                        }
                    }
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
