// Stand-in for Google Play services' maps LatLng (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
