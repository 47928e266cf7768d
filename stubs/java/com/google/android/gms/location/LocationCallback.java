// Stand-in for Google Play services under Robolectric (the Play services app is missing there): receives location updates.
package com.google.android.gms.location;

public class LocationCallback {

    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }
}
