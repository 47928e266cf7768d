// Stand-in for Google Play services under Robolectric (the Play services app is missing there): nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Returns ConnectionResult.SUCCESS (0): the stand-in map needs no Play services.
     */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
