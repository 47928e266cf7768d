// Stand-in for Google Play services under Robolectric (the Play services app is missing there): what a location request asks for.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    // The defaults of Play services: balanced power, one fix an hour, at most one every ten minutes.
    private int priority = 102;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;

    public LocationRequest() {
    }

    public final LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public final LocationRequest setInterval(long millis) {
        // This stub takes any value without a check, unlike Play services, which throws
        // IllegalArgumentException for a negative interval.
        interval = millis;
        return this;
    }

    public final long getInterval() {
        return interval;
    }

    public final LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }
}
