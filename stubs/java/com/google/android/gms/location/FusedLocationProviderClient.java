// Stand-in for Google Play services under Robolectric (the Play services app is missing there): fused location fed by Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fuses the GPS and network providers of the platform LocationManager: the last location is the newest fix either
 * of them holds, and updates come from both. Without the location permission the tasks fail, as in Play services.
 */
public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        Location newest = null;
        try {
            for (String provider : providers()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime()))
                    newest = location;
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(newest);
    }

    /**
     * A null looper delivers on the calling thread's looper. Asking again with the same callback replaces its
     * request.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Each fix becomes its own one-location result. The request's priority and fastest
        // interval are ignored here, whereas Play services uses them to pick sources and limit how
        // often results arrive.
        LocationListener listener = location -> callback.onLocationResult(
                LocationResult.create(Collections.singletonList(location)));
        removeLocationUpdates(callback);
        try {
            for (String provider : providers())
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null)
            locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private List<String> providers() {
        List<String> all = locationManager.getAllProviders();
        List<String> providers = new ArrayList<>();
        for (String provider : PROVIDERS) {
            if (all.contains(provider))
                providers.add(provider);
        }
        return providers;
    }
}
