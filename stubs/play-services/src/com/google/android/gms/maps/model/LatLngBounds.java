// Stand-in for Google Play services' maps LatLngBounds (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
