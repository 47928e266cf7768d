// Stand-in for Google Play services under Robolectric (the Play services app is missing there): told when the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
