// Stand-in for Google Play services under Robolectric (the Play services app is missing there): a map that keeps its markers and camera in memory and shows them as plain views.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final Context context;
    // One label per marker, in the order they were added; each label's tag is its Marker.
    private final List<TextView> markerViews = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0.0, 0.0);
    private float cameraZoom = 0f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private FrameLayout surface;
    private LinearLayout markerLayer;
    private View myLocationButton;

    GoogleMap(Context context) {
        this.context = context;
    }

    /**
     * The map's view: the surface (a tap on it is a tap on the map at the camera target; its content description
     * tells where the camera is), the markers as a column of labels, and the map's own buttons. As in Play services
     * the buttons sit in one RelativeLayout under the view ids 1 and 2, 2 being the my-location button.
     */
    View createView() {
        surface = new FrameLayout(context);
        // A tap anywhere on the surface reports the camera target, not the point tapped as Play
        // services would.
        surface.setOnClickListener(v -> {
            if (onMapClickListener != null)
                onMapClickListener.onMapClick(cameraTarget);
        });
        markerLayer = new LinearLayout(context);
        markerLayer.setOrientation(LinearLayout.VERTICAL);
        for (TextView markerView : markerViews) {
            if (markerView.getParent() != null)
                ((ViewGroup) markerView.getParent()).removeView(markerView);
            markerLayer.addView(markerView);
        }
        surface.addView(markerLayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout buttons = new RelativeLayout(context);
        View zoomButtons = new View(context);
        zoomButtons.setId(1);
        buttons.addView(zoomButtons, new RelativeLayout.LayoutParams(0, 0));
        ImageButton locationButton = new ImageButton(context);
        locationButton.setId(2);
        locationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        locationButton.setContentDescription("My Location");
        locationButton.setVisibility(myLocationEnabled ? View.VISIBLE : View.GONE);
        locationButton.setOnClickListener(v -> onMyLocationButtonTapped());
        RelativeLayout.LayoutParams locationButtonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        locationButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        locationButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttons.addView(locationButton, locationButtonParams);
        myLocationButton = locationButton;
        surface.addView(buttons, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showCamera();
        return surface;
    }

    public final void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (!Float.isNaN(update.zoom))
            cameraZoom = update.zoom;
        showCamera();
    }

    public final Marker addMarker(MarkerOptions options) {
        TextView markerView = new TextView(context);
        Marker marker = new Marker(options, markerView);
        markerView.setTag(marker);
        markerView.setOnClickListener(v -> onMarkerTapped(marker));
        markerViews.add(markerView);
        if (markerLayer != null)
            markerLayer.addView(markerView);
        return marker;
    }

    /**
     * Removes every marker; the camera stays.
     */
    public final void clear() {
        markerViews.clear();
        if (markerLayer != null)
            markerLayer.removeAllViews();
    }

    public final void setMapType(int type) {
        // The type is only stored, so the view looks the same for every type, while Play services
        // switches the tiles it draws.
        mapType = type;
    }

    /**
     * Shows the my-location button.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        // This stub has no permission check, unlike Play services, which throws SecurityException
        // without a location permission. It also draws no my-location dot and only shows the
        // button.
        myLocationEnabled = enabled;
        if (myLocationButton != null)
            myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    private void onMarkerTapped(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker))
            return;
        // Not consumed: as in Play services the camera centres on the marker and its info window opens.
        moveCamera(new CameraUpdate(marker.getPosition(), Float.NaN));
        marker.showInfoWindow();
    }

    private void onMyLocationButtonTapped() {
        if (onMyLocationButtonClickListener != null && onMyLocationButtonClickListener.onMyLocationButtonClick())
            return;
        // Not consumed: the camera goes to the newest location the device knows.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // The camera goes to the newest last-known fix of the enabled providers, whereas Play
        // services animates to the position shown by its own my-location layer.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime()))
                newest = location;
        }
        if (newest != null)
            moveCamera(new CameraUpdate(new LatLng(newest.getLatitude(), newest.getLongitude()), Float.NaN));
    }

    private void showCamera() {
        if (surface != null)
            surface.setContentDescription(String.format(Locale.US, "%.6f,%.6f zoom %.1f",
                    cameraTarget.latitude, cameraTarget.longitude, cameraZoom));
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {

        boolean onMyLocationButtonClick();
    }
}
