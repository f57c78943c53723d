// Stand-in for Google Play services' LocationServices (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProvider();

    private LocationServices() {
    }
}
