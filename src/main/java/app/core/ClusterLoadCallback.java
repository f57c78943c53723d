/*
 * Handles a nearby check-in response for a map area bounded by four corner points. If the response
 * holds any check-ins, it first records each tile inside those corners in the activity's
 * loadedTiles map. It then draws a marker for each check-in whose code is not yet in the
 * activity's item map. Each new record is appended to the item list, linked from its marker id in
 * the marker-item map, and stored by code in the item map, so overlapping loads never draw a
 * record twice. Errors are printed and swallowed, and onFailure does nothing.
 */
package app.core;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import vh.frl.checman.activity.util.location.CopyOfActivityLocation_Notice_Write;

public class ClusterLoadCallback implements ResultCallback<NearbyResult>
{
    final CopyOfActivityLocation_Notice_Write activity;
    /**
     * The four corners of the queried area, used only to find the tiles to mark as loaded.
     */
    private final LatLng corner1;
    private final LatLng corner2;
    private final LatLng corner3;
    private final LatLng corner4;

    public ClusterLoadCallback(
        CopyOfActivityLocation_Notice_Write activity,
        LatLng corner1,
        LatLng corner2,
        LatLng corner3,
        LatLng corner4
    )
    {
        this.activity = activity;
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.corner3 = corner3;
        this.corner4 = corner4;
    }

    @Override
    public void onSuccess(NearbyResult result)
    {
        try
        {
            // A null or empty result leaves loadedTiles untouched, so those tiles are not recorded
            // as visited.
            if (result.userCheckIns != null && result.userCheckIns.size() > 0)
            {
                if (activity.loadedTiles == null)
                    activity.loadedTiles = new HashMap<Integer, Integer>();

                //방문한 탭 기록
                for (int tileKey : CoordUtil.tileKeysInBounds(corner1, corner2, corner3, corner4))
                {
                    // Key and value are both the tile key; only presence matters, and existing
                    // entries are left alone.
                    if (activity.loadedTiles.get(tileKey) == null)
                    {
                        activity.loadedTiles.put(tileKey, tileKey);
                    }
                }

                //생성된 마커데이터 기록용 맵
                if (CopyOfActivityLocation_Notice_Write.getItemMap(activity) == null)
                    CopyOfActivityLocation_Notice_Write.setItemMap(activity, new HashMap<Integer, ShiftRecord>());

                if (CopyOfActivityLocation_Notice_Write.getItems(activity) == null)
                    CopyOfActivityLocation_Notice_Write.setItems(activity, new ArrayList<ShiftRecord>());

                for (int i = 0; i < result.userCheckIns.size(); i++)
                {
                    ShiftRecord item = result.userCheckIns.get(i);
                    // This code lookup removes duplicates: a check-in already drawn by an earlier
                    // load is skipped.
                    if (CopyOfActivityLocation_Notice_Write.getItemMap(activity) == null || CopyOfActivityLocation_Notice_Write.getItemMap(activity).get(item.code) == null)
                    {
                        CopyOfActivityLocation_Notice_Write.getItems(activity).add(item);

                        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(item.extra.latitude, item.extra.longitude)).title("" + item
                                .extra.title)
                                .snippet("" + item.extra.address)
                                .infoWindowAnchor(0.5f, 0.0f)
                                .draggable(false);

                        markerOptions.icon(BitmapDescriptorFactory.fromResource(PoiIconMapper.getPoiIcon(item.startHour, item.endHour)));

                        Marker marker = CopyOfActivityLocation_Notice_Write.getMap(activity).addMarker(markerOptions);

                        // The marker-item map is not created here, so the activity must already
                        // hold one; otherwise the caught exception ends the loop and the remaining
                        // check-ins are skipped.
                        CopyOfActivityLocation_Notice_Write.getMarkerItems(activity).put(marker.getId(), item);

                        CopyOfActivityLocation_Notice_Write.getItemMap(activity).put(item.code, item);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure()
    {

    }
}
