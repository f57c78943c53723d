// Stand-in for Google Play services' maps CameraUpdate (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
