// Stand-in for Google Play services' maps CameraPosition (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
