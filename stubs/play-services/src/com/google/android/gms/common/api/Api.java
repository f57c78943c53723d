// Stand-in for Google Play services' Api (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.common.api;

public final class Api {
}
