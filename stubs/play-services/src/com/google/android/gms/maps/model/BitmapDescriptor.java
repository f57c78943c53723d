// Stand-in for Google Play services' maps BitmapDescriptor (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
