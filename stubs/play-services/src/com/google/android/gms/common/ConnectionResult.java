// Stand-in for Google Play services' ConnectionResult (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
