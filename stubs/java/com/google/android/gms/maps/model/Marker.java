// Stand-in for Google Play services under Robolectric (the Play services app is missing there): a marker kept in memory and shown as a label.
package com.google.android.gms.maps.model;

import android.widget.TextView;

public final class Marker {

    // The framework's map glyph stands for the default pin.
    private static final int DEFAULT_PIN = android.R.drawable.ic_dialog_map;

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final TextView view;
    private BitmapDescriptor icon;
    private boolean infoWindowShown;

    /**
     * Stand-in only: GoogleMap.addMarker makes markers and gives each the label that shows it on the map.
     */
    public Marker(MarkerOptions options, TextView view) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        this.view = view;
        show();
    }

    public final LatLng getPosition() {
        return position;
    }

    /**
     * null brings back the default pin.
     */
    public final void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        show();
    }

    public final String getTitle() {
        return title;
    }

    public final String getSnippet() {
        return snippet;
    }

    /**
     * The info window is the snippet shown under the title.
     */
    public final void showInfoWindow() {
        infoWindowShown = true;
        show();
    }

    private void show() {
        view.setText(infoWindowShown && snippet != null ? title + "\n" + snippet : title);
        view.setContentDescription(title);
        view.setCompoundDrawablesWithIntrinsicBounds(icon != null ? icon.resourceId : DEFAULT_PIN, 0, 0, 0);
    }
}
