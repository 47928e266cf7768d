// Stand-in for Google Play services under Robolectric (the Play services app is missing there): what a new marker shows.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;

    public MarkerOptions() {
    }

    public final MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public final MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public final MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * null is the default pin.
     */
    public final MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
