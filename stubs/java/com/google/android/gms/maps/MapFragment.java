// Stand-in for Google Play services under Robolectric (the Play services app is missing there): a plain framework Fragment whose view is the stand-in map.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null)
            map = new GoogleMap(inflater.getContext());
        for (OnMapReadyCallback callback : waiting)
            deliver(callback);
        waiting.clear();
        return map.createView();
    }

    /**
     * Call on the main thread. The map is handed over later, posted on the main looper, once the fragment has its
     * view.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null)
            waiting.add(callback);
        else
            deliver(callback);
    }

    private void deliver(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
