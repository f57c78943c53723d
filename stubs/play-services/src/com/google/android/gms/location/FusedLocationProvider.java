// Stand-in for Google Play services' fused location provider: hands on to android.location.LocationManager (used because the served play-services AARs lack the old API this code calls and need Play services on the device).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class FusedLocationProvider implements FusedLocationProviderApi {

    private static final class Registration {
        final GoogleApiClient client;
        final List<android.location.LocationListener> forwarders = new ArrayList<>();

        Registration(GoogleApiClient client) {
            this.client = client;
        }
    }

    private final Map<LocationListener, Registration> registrations = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns the newest last-known fix from the platform's GPS, network and passive providers,
     * with ties going to the smaller accuracy radius, rather than Play services' own fused fix.
     */
    @Override
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        List<String> providers = manager.getAllProviders();
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            Location location = providers.contains(provider) ? manager.getLastKnownLocation(provider) : null;
            if (location != null && (best == null || location.getTime() > best.getTime()
                    || location.getTime() == best.getTime() && location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Unlike Play services, this stub accepts a client that is not connected without throwing
     * IllegalStateException, and it always delivers updates on the main looper instead of the
     * calling thread's looper.
     */
    @Override
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
            final LocationListener listener) {
        removeLocationUpdates(client, listener);
        // Updates end with the client's connection.
        for (Iterator<Registration> it = registrations.values().iterator(); it.hasNext();) {
            Registration stale = it.next();
            if (!stale.client.isConnected()) {
                unregister(stale);
                it.remove();
            }
        }
        LocationManager manager = manager(client);
        List<String> available = manager.getAllProviders();
        String[] providers = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER};
        Registration registration = new Registration(client);
        for (String provider : providers) {
            if (!available.contains(provider)) {
                continue;
            }
            android.location.LocationListener forwarder = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (client.isConnected()) {
                        listener.onLocationChanged(location);
                    } else {
                        removeLocationUpdates(client, listener);
                    }
                }
            };
            manager.requestLocationUpdates(provider, request.minTime(), 0, forwarder, Looper.getMainLooper());
            registration.forwarders.add(forwarder);
        }
        registrations.put(listener, registration);
    }

    @Override
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Registration registration = registrations.remove(listener);
        if (registration != null) {
            unregister(registration);
        }
    }

    private static void unregister(Registration registration) {
        LocationManager manager = manager(registration.client);
        for (android.location.LocationListener forwarder : registration.forwarders) {
            manager.removeUpdates(forwarder);
        }
    }
}
