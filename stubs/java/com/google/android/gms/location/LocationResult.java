// Stand-in for Google Play services under Robolectric (the Play services app is missing there): the fixes of one update.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /**
     * locations are ordered oldest to newest.
     */
    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null ? Collections.<Location>emptyList() : locations);
    }

    public final List<Location> getLocations() {
        return locations;
    }
}
