// Stand-in for Google Play services' LocationRequest (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000;
    long fastestInterval = -1;
    int priority;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    // The shortest gap between updates that the caller accepts.
    long minTime() {
        return fastestInterval < 0 ? interval : Math.min(fastestInterval, interval);
    }
}
