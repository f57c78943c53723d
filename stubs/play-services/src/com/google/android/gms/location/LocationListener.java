// Stand-in for Google Play services' location LocationListener (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
