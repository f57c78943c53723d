/*
 * Handles a saved-location response for the notice-writing map, then always continues with a
 * nearby search at the given position. Each location whose code is not yet in the activity's item
 * map is reset to unselected with type 1, appended to the item list, drawn as a marker and indexed
 * by marker id and by code. The search runs in finally, so it follows success, an empty result or
 * an exception alike; onFailure does nothing and starts no search.
 */
package app.core;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.location.CopyOfActivityLocation_Notice_Write;

public class LocationLoadCallback implements ResultCallback<LocationListResponse>
{
    final CopyOfActivityLocation_Notice_Write activity;
    private final LatLng position;

    public LocationLoadCallback(CopyOfActivityLocation_Notice_Write activity, LatLng position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(LocationListResponse result)
    {
        try
        {
            // A null or empty list skips drawing, but the finally block still starts the nearby
            // search.
            if (result.locations != null && result.locations.size() > 0)
            {
                if (CopyOfActivityLocation_Notice_Write.getItemMap(activity) == null)
                    CopyOfActivityLocation_Notice_Write.setItemMap(activity, new HashMap<Integer, ShiftRecord>());

                if (CopyOfActivityLocation_Notice_Write.getItems(activity) == null)
                    CopyOfActivityLocation_Notice_Write.setItems(activity, new ArrayList<ShiftRecord>());

                for (int i = 0; i < result.locations.size(); i++)
                {
                    ShiftRecord item = result.locations.get(i);
                    if (CopyOfActivityLocation_Notice_Write.getItemMap(activity) == null || CopyOfActivityLocation_Notice_Write.getItemMap(activity).get(item.code) == null)
                    {
                        // Whatever the response carried, stored locations become type 1 and
                        // unselected.
                        item.selected = false;
                        item.type = 1;
                        CopyOfActivityLocation_Notice_Write.getItems(activity).add(item);

                        // Marker title comes from extra.title and the snippet from extra.address.
                        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(item.extra.latitude, item.extra.longitude)).title("" + item
                                .extra.title)
                                .snippet("" + item.extra.address)
                                .infoWindowAnchor(0.5f, 0.0f)
                                .draggable(false);
                        // Priority 1 places get the fixed blue place icon. Other places get an
                        // icon from PoiIconMapper.getPoiIconAlt, keyed by startHour and endHour,
                        // where the check-in loader uses getPoiIcon.
                        if (item.priority == 1)
                        {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_blue));
                        }
                        else
                        {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIconAlt(item.startHour, item.endHour)));
                        }

                        Marker marker = CopyOfActivityLocation_Notice_Write.getMap(activity).addMarker(markerOptions);

                        CopyOfActivityLocation_Notice_Write.getMarkerItems(activity).put(marker.getId(), item);

                        CopyOfActivityLocation_Notice_Write.getItemMap(activity).put(item.code, item);
                    }
                }
            }

        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        finally
        {
            // Because this call sits in finally, the nearby search is still requested when drawing
            // throws part-way through.
            CopyOfActivityLocation_Notice_Write.searchNearby(activity, position);
        }

    }

    @Override
    public void onFailure()
    {

    }
}
