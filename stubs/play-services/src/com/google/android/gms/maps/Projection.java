// Stand-in for Google Play services' maps Projection (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    // Web Mercator: the world is 256 dp wide at zoom 0; the map is taken to fill a 360 x 640 dp screen.
    private static final double WORLD_DP = 256;
    private static final double VIEW_WIDTH_DP = 360;
    private static final double VIEW_HEIGHT_DP = 640;

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        double worldDp = WORLD_DP * Math.pow(2, camera.zoom);
        double halfLng = Math.min(180, VIEW_WIDTH_DP / 2 * 360 / worldDp);
        double halfY = VIEW_HEIGHT_DP / 2 * 2 * Math.PI / worldDp;
        LatLng target = camera.target;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(target.latitude) / 2));
        double north = Math.toDegrees(Math.atan(Math.sinh(y + halfY)));
        double south = Math.toDegrees(Math.atan(Math.sinh(y - halfY)));
        return new VisibleRegion(new LatLngBounds(new LatLng(south, target.longitude - halfLng),
                new LatLng(north, target.longitude + halfLng)));
    }
}
