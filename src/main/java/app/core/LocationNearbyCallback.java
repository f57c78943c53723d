/*
 * Rebuilds the location list and the map markers from a nearby-locations response, then starts a
 * further nearby lookup for the searched point. The old adapter is detached and the shared item
 * list is replaced. markersById is created if missing and filled by code, and each added map
 * marker's id is mapped to its item in markerItems. Only places within the current mode's radius
 * of the current fix enter the list, and the first of them is preselected; places outside the
 * radius still get a marker. The radii, the map and the list all come from the list activity's
 * shared state.
 */
package app.core;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_1_list;

public class LocationNearbyCallback implements ResultCallback<LocationListResponse> {
    /**
     * The searched point, used for the mode-3 row and for the follow-up lookup in the finally
     * block.
     */
    private final GeoPoint location;
    final ActivityLocation_1_list activity;

    public LocationNearbyCallback(ActivityLocation_1_list activity, GeoPoint location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onSuccess(LocationListResponse result) {
        try {

            if (result.locations != null && result.locations.size() > 0) {
                // The list view and the adapter are cleared before the item list is replaced, and
                // a new adapter is attached at the end of this block.
                ActivityLocation_1_list.getAddressList(activity).setAdapter(null);
                ActivityLocation_1_list.setAdapter(activity, null);
                ActivityLocation_1_list.setItems(activity, new ArrayList<ShiftRecord>());
                // cache locations
                if (ActivityLocation_1_list.getMarkersById(activity) == null) {
                    ActivityLocation_1_list.setMarkersById(activity, new HashMap<String, ShiftRecord>());
                }

                // 표시용 ShiftRecord 강제 생성 (리스트 상단에 선택 상태로 배치)
                if (activity.locationMode == 3) {
                    ShiftRecord item = new ShiftRecord();
                    item.sortOrder = CoordUtil.encodeKey(this.location.latitude, this.location.longitude);
                    item.extra = this.location;
                    item.selected = true;
                    item.type = 3;
                    // Added to the empty list before any fetched place, so in mode 3 this row is
                    // always first.
                    ActivityLocation_1_list.getItems(activity).add(item);
                }

                // With no current fix, no fetched place is listed or marked, so the list holds at
                // most the mode-3 row.
                if (ActivityLocation_1_list.getCurrentLocation(activity) != null) {
                    boolean selected = false;
                    for (int index = 0; index < result.locations.size(); index++) {
                        ShiftRecord item = result.locations.get(index);
                        // Keyed by code, so a later entry with the same code replaces the earlier
                        // one.
                        ActivityLocation_1_list.getMarkersById(activity).put(item.code, item);
                        // Every fetched item is reset to unselected and type 1 before the radius
                        // test decides which one becomes selected.
                        item.selected = false;
                        item.type = 1;

                        MarkerOptions options = new MarkerOptions()
                                .position(new LatLng(item.extra.latitude, item.extra.longitude))
                                .title("" + item.extra.title)
                                .snippet("" + item.extra.address)
                                .infoWindowAnchor(0.5f, 0.0f)
                                .draggable(false);
                        // goRadius also serves as the radius for any mode outside 0 to 3.
                        int distance = ActivityLocation_1_list.getSettings(activity).goRadius;

                        // 모드별 반경값 선택
                        if (activity.locationMode == 3 || activity.locationMode == 2) {
                            distance = ActivityLocation_1_list.getSettings(activity).checkInDistance;
                        }
                        else if (activity.locationMode == 0) {
                            distance = ActivityLocation_1_list.getSettings(activity).goRadius;
                        }
                        else if (activity.locationMode == 1) {
                            distance = ActivityLocation_1_list.getSettings(activity).leaveRadius;
                        }

                        // For example, in mode 1 with leaveRadius 100, a place at 50 from the fix
                        // is listed and marked, while one at 500 only gets a marker.
                        if (DistanceUtil.isWithinDistance(ActivityLocation_1_list.getCurrentLocation(activity).getLatitude(), ActivityLocation_1_list.getCurrentLocation(activity).getLongitude(),
                                item.extra.latitude, item.extra.longitude, distance)) {
                            // Only the first in-range place is selected. The flag is local to this
                            // loop, so the mode-3 row added above does not count toward it.
                            if (selected == false) {
                                item.selected = true;
                                selected = true;
                            }

                            ActivityLocation_1_list.getItems(activity).add(item);
                            // Priority 1 places get the blue pin; the others get an icon chosen
                            // from their start and end hours. The same rule is repeated for
                            // out-of-range markers.
                            if (item.priority == 1) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_blue));
                            }
                            else {
                                options.icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIconAlt(item.startHour, item.endHour)));
                            }

                            // The marker id is the key that links a tapped marker back to its
                            // item.
                            Marker in = ActivityLocation_1_list.getMap(activity).addMarker(options);
                            ActivityLocation_1_list.getMarkerItems(activity).put(in.getId(), item);

                        }
                        else {
                            if (item.priority == 1) {
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_blue));
                            }
                            else {
                                options.icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIconAlt(item.startHour, item.endHour)));
                            }
                            Marker out = ActivityLocation_1_list.getMap(activity).addMarker(options);
                            ActivityLocation_1_list.getMarkerItems(activity).put(out.getId(), item);
                        }
                    }
                }

                // Built over the same item list that LocationListItemClickListener indexes by
                // position.
                ActivityLocation_1_list.setAdapter(activity, new WorkingPlaceAdapter2(activity, ActivityLocation_1_list.getItems(activity), activity.locationMode));
                ActivityLocation_1_list.getAddressList(activity).setAdapter(ActivityLocation_1_list.getAdapter(activity));
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs after a success, an empty or null location list, or a caught exception alike.
            // It does not run on onFailure, which does nothing.
            LatLng location = new LatLng(this.location.latitude, this.location.longitude);
            ActivityLocation_1_list.loadNearbyLocationsFor(activity, location);
        }
    }

    @Override
    public void onFailure() {
        // Nothing to do.
    }
}
