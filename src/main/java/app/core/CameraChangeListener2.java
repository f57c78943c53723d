/*
 * Map camera listener that logs every pan or zoom and then asks the host activity to refresh its
 * markers.
 */
package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import vh.frl.checman.activity.util.location.CopyOfActivityLocation_Notice_Write;

public class CameraChangeListener2 implements GoogleMap.OnCameraChangeListener
{
    final CopyOfActivityLocation_Notice_Write activity;

    public CameraChangeListener2(CopyOfActivityLocation_Notice_Write activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition)
    {
        AppLog.e("ActivityLocation_Notice_Write", "======카메라이동======");
        // Runs on each camera change, so every map movement triggers a new marker refresh.
        CopyOfActivityLocation_Notice_Write.refreshMarkers(activity);
    }
}
