/*
 * Rebuilds the notice screen's location list and map markers from the server's location list, then
 * asks the activity to load the address for the given point. In mode 3 the point itself goes first
 * in the list as a selected entry. Once a device location is known, each server location gets a
 * marker and entries in the id and marker-id maps, but only those inside the mode's radius join
 * the list, the first of them selected.
 */
package app.core;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.ActivityLocation_Notice_Write;

public class MarkersLoadCallback implements ResultCallback<LocationListResponse> {
    final ActivityLocation_Notice_Write activity;
    private final GeoPoint point;

    public MarkersLoadCallback(ActivityLocation_Notice_Write activity, GeoPoint point) {
        this.activity = activity;
        this.point = point;
    }

    @Override
    public void onSuccess(LocationListResponse response) {
        try {
            // A null or empty list leaves the old list, maps and markers untouched and goes
            // straight to the address load in finally.
            if (response.locations != null && response.locations.size() > 0) {
                // The list is replaced on each load, while the id map is kept and only created
                // when missing, so codes from earlier loads stay in it.
                activity.setLocations(new ArrayList<ShiftRecord>());
                if (activity.getLocationsById() == null) {
                    activity.setLocationsById(new HashMap<String, ShiftRecord>());
                }

                if (activity.locationMode == 3) {
                    ShiftRecord data = new ShiftRecord();
                    // sortOrder gets a key built from the point's coordinates; type 3 sets this
                    // entry apart from server entries, which get type 1.
                    data.sortOrder = CoordUtil.encodeKey(point.latitude, point.longitude);
                    data.extra = point;
                    data.selected = true;
                    data.type = 3;
                    activity.getLocations().add(data);

                }

                //아직 로딩되기 전
                if (activity.getLastLocation() == null) {
                    // With no device location no radius test is possible, so no server markers are
                    // added; the finally block still requests the address.
                    return;
                }

                boolean hasFirst = false;
                for (int i = 0; i < response.locations.size(); i++) {
                    ShiftRecord data = response.locations.get(i);
                    //map marker 용으로 Hashmap 만들기
                    activity.getLocationsById().put(data.code, data);

                    // Each server entry starts unselected; only the first one that passes the
                    // radius test is selected below.
                    data.selected = false;
                    data.type = 1;
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(new LatLng(data.extra.latitude, data.extra.longitude))
                            .title(data.extra.title + "")
                            .snippet(data.extra.address + "")
                            .infoWindowAnchor(0.5f, 0.f)
                            .draggable(false);
                    // Radius by mode: 2 and 3 use checkInDistance, 0 uses goRadius, 1 uses
                    // leaveRadius, and any other mode keeps the goRadius default.
                    int goRadius = activity.getSettings().goRadius;
                    if (activity.locationMode == 3 || activity.locationMode == 2) {
                        goRadius = activity.getSettings().checkInDistance;
                    } else if (activity.locationMode == 0) {
                        goRadius = activity.getSettings().goRadius;

                    } else if (activity.locationMode == 1) {
                        goRadius = activity.getSettings().leaveRadius;
                    }

                    // Entries inside the radius join the list; entries outside still get a marker
                    // and a marker-id entry but stay out of the list.
                    if (DistanceUtil.isWithinDistance(activity.getLastLocation().getLatitude(),
                            activity.getLastLocation().getLongitude(),
                            data.extra.latitude,
                            data.extra.longitude,
                            goRadius)) {
                        /* marker 등록하기 */
                        if (!hasFirst) {
                            hasFirst = true;
                            data.selected = true;
                        }
                        activity.getLocations().add(data);
                        // Priority 1 gets the blue place icon; other entries get an icon picked by
                        // PoiIconMapper.getPoiIconAlt from their start and end hours.
                        if (data.priority == 1) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_blue));
                        } else {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIconAlt(data.startHour, data.endHour)));
                        }
                        Marker marker = activity.getMap().addMarker(markerOptions);
                        // Keyed by the map's marker id, so the record can be found again from a
                        // Marker.
                        activity.getLocationsByMarkerId().put(marker.getId(), data);
                    } else {
                        if (data.priority == 1) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_blue));
                        } else {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIconAlt(data.startHour, data.endHour)));
                        }
                        Marker marker = activity.getMap().addMarker(markerOptions);
                        activity.getLocationsByMarkerId().put(marker.getId(), data);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on every reply, including after the early return or an exception, so the
            // address for the point is always requested.
            LatLng latLng = new LatLng(point.latitude, point.longitude);
            ActivityLocation_Notice_Write.runLoadAddress(activity, latLng);
        }
    }

    @Override
    public void onFailure() {
    }
}
