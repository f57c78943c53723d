/*
 * Adds nearby check-in places from a CheckInListResponse to the notice screen's list and map, then
 * zooms the camera to the given position. Entries already loaded are kept: a place whose code is
 * already in the id map is skipped. Only places within the mode's radius of the last device
 * location are listed and marked, as type 2, and the first of them is selected. All of this
 * happens only when the reply has status 1 and a non-empty list.
 */
package app.core;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import vh.frl.checman.activity.util.location.ActivityLocation_Notice_Write;

public class NearbyMarkersCallback implements ResultCallback<CheckInListResponse> {
    final ActivityLocation_Notice_Write activity;
    private final LatLng latLng;

    public NearbyMarkersCallback(ActivityLocation_Notice_Write activity, LatLng latLng) {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void onSuccess(CheckInListResponse response) {
        try {
            // Any other status or an empty list changes nothing and leaves the camera where it is.
            if (response.status == 1 && response.checkIns != null && response.checkIns.size() > 0) {
                // The list and id map are only created when missing, so these places are appended
                // to what is already there.
                if(activity.getLocations() == null){
                    activity.setLocations(new ArrayList<ShiftRecord>());
                }
                if(activity.getLocationsById() == null){
                    activity.setLocationsById(new HashMap<String, ShiftRecord>());
                }
                boolean hasFirst = false;
                activity.getLocations().size();
                for (int i = 0; i < response.checkIns.size(); i++) {
                    ShiftRecord data = response.checkIns.get(i);
                    // This callback never writes to the id map, so it skips only codes that were
                    // put there earlier, as MarkersLoadCallback does.
                    if (activity.getLocationsById().get(data.code) == null) {
                        // Same radius choice as in MarkersLoadCallback: modes 2 and 3 use
                        // checkInDistance, 1 uses leaveRadius, others use goRadius.
                        int goRadius = activity.getSettings().goRadius;
                        if (activity.locationMode == 3 || activity.locationMode == 2) {
                            goRadius = activity.getSettings().checkInDistance;
                        } else if (activity.locationMode == 0) {
                            goRadius = activity.getSettings().goRadius;
                        } else if (activity.locationMode == 1) {
                            goRadius = activity.getSettings().leaveRadius;
                        }

                        //마커가 작업위치 반경안에 있는 것만 추가한다
                        if (activity.getLastLocation() != null &&
                                DistanceUtil.isWithinDistance(activity.getLastLocation().getLatitude(),
                                        activity.getLastLocation().getLongitude(),
                                        data.extra.latitude,
                                        data.extra.longitude,
                                        goRadius)) {
                            /* marker 등록하기 */
                            if (!hasFirst) {
                                hasFirst = true; //마커가 주변에 여러개면 맨 첫번째 것을 선택한다.
                                data.selected = true;
                            }
                            // Type 2 marks places added by this callback.
                            data.type = 2;
                            activity.getLocations().add(data);
                            // Icons here come from getPoiIcon by start and end hours, with no
                            // separate icon for priority.
                            Marker marker = activity.getMap().addMarker(new MarkerOptions()
                                    .position(new LatLng(data.extra.latitude, data.extra.longitude))
                                    .title(data.extra.title + "")
                                    .snippet(data.extra.address + "")
                                    .icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIcon(data.startHour,data.endHour)))
                                    .infoWindowAnchor(0.5f, 0.f)
                                    .draggable(false)
                            );
                            activity.getLocationsByMarkerId().put(marker.getId(), data);
                        }
                    }
                }
                // The zoom-15 camera move centres on the requested position, not the selected
                // place, and happens even when no place passed the radius test.
                activity.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        
    }
}
