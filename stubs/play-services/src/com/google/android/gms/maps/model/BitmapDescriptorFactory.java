// Stand-in for Google Play services' maps BitmapDescriptorFactory (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
