/*
 * Shows a map of pharmacies around the device's location, or around a pharmacy picked on a filter
 * screen. Once location permission is granted, initMap starts two asynchronous paths: the map
 * load, which ends in onMapReady, and the fused last-location lookup. setupMapAtLocation runs when
 * both a map and a location exist. Pharmacy searches go out as events on the default EventBus, and
 * the results come back through the onEvent handlers, which add markers to googleMap. Tapping a
 * marker opens a custom snackbar with the pharmacy's name, its address and a route button, and the
 * filter screen's result re-centers the map on the pharmacy it returns.
 */
package br.com.brisarix.saude.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.model.Pharmacy;
import br.com.brisarix.saude.remote.PharmacyService;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MapActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.linear_container)
    RelativeLayout container;

    /**
     * Null until onMapReady; the last-location success listener and onActivityResult check it
     * before drawing.
     */
    private GoogleMap googleMap;
    private MapFragment mapFragment;
    /**
     * currentLocation is the newest fix, from the last-location lookup or the update callback;
     * lastLocation is the fix whose address was geocoded, sent with lastLocationTitle to the
     * filter screen.
     */
    private Location currentLocation, lastLocation;
    /**
     * The tapped marker, which shows the default pin; it goes back to the pharmacy icon when
     * another marker is tapped.
     */
    private Marker selectedMarker;
    /**
     * addressPending lets only the first updateCurrentAddress call store an address title;
     * locationReady turns true once a non-null last location arrives, and onResume checks it
     * before starting updates.
     */
    private boolean addressPending = true, locationReady = false;
    private String lastLocationTitle;
    /**
     * The current pharmacy info bar; a tap on empty map dismisses it.
     */
    private Snackbar snackbar;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    /**
     * Both are requested together under request code 200, which onRequestPermissionsResult
     * matches.
     */
    String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Fine and coarse must both be granted; either one alone counts as no permission.
     */
    private boolean hasLocationPermission() {
        int fineLocationPermissionState = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermissionState = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        return (fineLocationPermissionState == PackageManager.PERMISSION_GRANTED
                && coarseLocationPermissionState == PackageManager.PERMISSION_GRANTED);
    }

    private void setupBackButton() {
        Drawable homeButton = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and paints it black.
        homeButton.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(homeButton);
    }

    /**
     * Centers the camera on currentLocation at zoom 14, asks for pharmacies around it, then
     * reverse-geocodes the point into at most one address; googleMap and currentLocation must both
     * be non-null.
     */
    private void updateCurrentAddress() {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latLng, 14f);
        googleMap.moveCamera(location);
        requestPharmacySearch(latLng);
        try {
            List<Address> addressList = geocoder.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);
            // The title is stored only while addressPending is true; an address line "A" with
            // locality "B" gives "A, B".
            if (addressList != null && addressList.size() > 0 && addressPending) {
                lastLocationTitle = addressList.get(0).getAddressLine(0) + ", " + addressList.get(0).getLocality();
                lastLocation = currentLocation;
            }
        } catch (IOException e) {
            // A geocoder I/O failure is only logged; the camera move and the search have already
            // happened, and the title keeps its previous value.
            e.printStackTrace();
        }
        // Cleared whether or not geocoding succeeded, so a failed first lookup leaves
        // lastLocationTitle null for every later call.
        addressPending = false;
    }

    private void initMap() {
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // getMapAsync only schedules onMapReady, so requestLastLocation starts right away without
        // waiting for the map.
        mapFragment.getMapAsync(this);
        MapsInitializer.initialize(this);
        requestLastLocation();
    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, locationPermissions, 200);
    }

    private void requestLastLocation() {
        // Without permission nothing is created, and locationClient, locationRequest and
        // locationCallback stay null.
        if (hasLocationPermission()) {
            createLocationRequest();
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            Task<Location> lastLocation = locationClient.getLastLocation();
            lastLocation.addOnSuccessListener((location) -> {
                // A null last location leaves locationReady false, so onResume does not start
                // updates.
                if (location != null) {
                    locationReady = true;
                    currentLocation = location;
                    // If the map isn't ready yet, onMapReady does the setup when it arrives.
                    if (googleMap != null) {
                        setupMapAtLocation();
                    }
                }
            });
            // Only built here and registered in startLocationUpdates; a batch may hold several
            // fixes and the loop keeps the last, which is not drawn but is used on the next
            // my-location button tap.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null)
                        return;
                    for (Location localLocation : locationResult.getLocations()) {
                        currentLocation = localLocation;
                    }
                }
            };
        }
    }

    private void setupMapListeners() {
        if (hasLocationPermission()) {
            googleMap.setMyLocationEnabled(true);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // Clears every marker, including the selected one, before searching around the latest
            // fix; returning false keeps the map's default camera move to the user.
            googleMap.setOnMyLocationButtonClickListener(() -> {
                if (currentLocation == null)
                    return false;
                googleMap.clear();
                requestPharmacySearch(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                updateCurrentAddress();
                return false;
            });
            googleMap.setOnMapClickListener((latLng) -> {
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                }
            });
            // Returning true consumes the tap, so the map's default info window and camera move
            // don't happen; the snackbar is shown instead.
            googleMap.setOnMarkerClickListener((marker) -> {
                if (selectedMarker != null)
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_local_pharmacy_18dp));
                selectedMarker = marker;
                // The selected marker shows the default pin
                marker.setIcon(null);
                showPharmacyInfo(marker);
                return true;
            });
        }
    }

    private void startLocationUpdates() {
        if (hasLocationPermission())
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
    }

    private void stopLocationUpdates() {
        if (hasLocationPermission())
            locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Posts a search for the point with the fixed value 7.0; the answer arrives through
     * onEvent(PharmacyLoaded) or onEvent(PharmacyError).
     */
    private void requestPharmacySearch(LatLng point) {
        EventBus.getDefault().post(new PharmacyService.LocationRequest(point, 7.0));
    }

    @SuppressLint("RestrictedApi")
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Intervals are in milliseconds: updates are asked for every 10 s and accepted as often as
        // every 5 s.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result is handled here.
        if (resultCode == RESULT_OK) {
            // A returned pharmacy replaces all markers with its own default-pin marker, centers on
            // it and searches around it; without one, the last-location lookup runs again.
            if (data.getExtras() != null && data.getExtras().getParcelable("pharmacy_args") != null) {
                Pharmacy pharmacy = data.getExtras().getParcelable("pharmacy_args");
                if (googleMap != null) {
                    googleMap.clear();
                    showPharmacyOnMap(pharmacy);
                    requestPharmacySearch(new LatLng(pharmacy.getLat(), pharmacy.getLon()));
                }
            } else {
                requestLastLocation();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_map);
        // Binding needs the inflated layout, and the toolbar must be the action bar before
        // getSupportActionBar is used here and in setupBackButton.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setEventBusEnabled(true);
        // Without permission, the map is set up later from onRequestPermissionsResult once both
        // permissions are granted.
        if (hasLocationPermission()) {
            initMap();
        } else {
            requestLocationPermission();
        }
        setupBackButton();
    }

    /**
     * Adds one pharmacy-icon marker per result, titled with the name and with the
     * buildPharmacyAddress text as snippet; existing markers are kept, so clearing is left to the
     * code that starts a search.
     */
    public void onEvent(PharmacyService.PharmacyLoaded event) {
        if (event.getResponse() != null && event.getResponse().getPharmacies() != null) {
            for (Pharmacy pharmacy : event.getResponse().getPharmacies()) {
                LatLng pharmacyPosition = new LatLng(pharmacy.getLat(), pharmacy.getLon());
                googleMap.addMarker(new MarkerOptions()
                        .position(pharmacyPosition)
                        .title(pharmacy.getName())
                        .snippet(buildPharmacyAddress(pharmacy))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_local_pharmacy_18dp)));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, so updates run only while the screen is in front.
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200: {
                // An empty result array, as when the request is interrupted, does nothing; indexes
                // 0 and 1 follow the order of locationPermissions, fine then coarse.
                if (grantResults.length > 0) {
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean coarseLocationAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (locationAccepted && coarseLocationAccepted) {
                        initMap();
                    } else {
                        // true means the user denied but may be asked again, so the dialog offers
                        // OK to re-request; false after a denial means no further prompt will
                        // appear, so the dialog only offers leaving.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            buildPermissionDialog(getString(R.string.maps_permission_reason), true).show();
                        } else {
                            buildPermissionDialog(getString(R.string.maps_permission_already_denied), false).show();
                        }
                    }
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // locationReady is set only by a non-null last location, which also means locationClient
        // was created.
        if (locationReady)
            startLocationUpdates();
    }

    @OnClick(R.id.title)
    public void onSearchClick() {
        Intent intentFilter = new Intent(this, PharmacyFilterActivity.class);
        // Both extras are null until an address has been geocoded; the choice made there comes
        // back through onActivityResult.
        intentFilter.putExtra("EXTRA_LAST_LOCATION", lastLocation);
        intentFilter.putExtra("EXTRA_LAST_LOCATION_TITLE", lastLocationTitle);
        startActivityForResult(intentFilter, 21231);
    }

    private void showPharmacyOnMap(Pharmacy pharmacy) {
        LatLng pharmacyPosition = new LatLng(pharmacy.getLat(), pharmacy.getLon());
        CameraUpdate location = CameraUpdateFactory.newLatLngZoom(pharmacyPosition, 14f);
        // No icon is set, so this marker shows the default pin, like a selected marker.
        googleMap.addMarker(new MarkerOptions()
                .position(pharmacyPosition)
                .title(pharmacy.getName())
                .snippet(buildPharmacyAddress(pharmacy)));
        googleMap.moveCamera(location);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // If no location has arrived yet, setup waits for the last-location listener.
        googleMap = map;
        if (currentLocation != null) {
            setupMapAtLocation();
        }
    }

    // Runs once both the map and a location are there, whichever comes last.
    private void setupMapAtLocation() {
        setupMapListeners();
        adjustLocationButton(mapFragment);
        updateCurrentAddress();
    }

    // Moves the map's my-location button to the bottom right corner
    private void adjustLocationButton(MapFragment mapFragment) {
        // Finds views in the map fragment's view by fixed numeric ids; the fragment's view must
        // already exist.
        View mapLocationButton = mapFragment.getView().findViewById(Integer.parseInt("1"));
        View myLocationButton = ((View) mapLocationButton.getParent()).findViewById(Integer.parseInt("2"));
        RelativeLayout.LayoutParams locationButtonParams = (RelativeLayout.LayoutParams) myLocationButton.getLayoutParams();
        // Drops the top alignment and pins the button to the bottom; setMargins takes pixels,
        // giving 30 px from the right and bottom.
        locationButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        locationButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        locationButtonParams.setMargins(0, 0, 30, 30);
    }

    private void showPharmacyInfo(Marker marker) {
        // LENGTH_INDEFINITE keeps the bar up until a map tap dismisses it.
        snackbar = Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        // The snackbar's own text is hidden and the custom layout is inserted at index 0 on a
        // transparent, unpadded background, so only the custom card shows.
        textView.setVisibility(View.INVISIBLE);
        final View customView = View.inflate(this, R.layout.custom_snackbar, null);
        TextView textName = customView.findViewById(R.id.text_name);
        textName.setText(marker.getTitle());
        TextView textAddress = customView.findViewById(R.id.text_address);
        textAddress.setText(marker.getSnippet());
        FloatingActionButton routeButton = customView.findViewById(R.id.btn_route);
        routeButton.setOnClickListener((v) -> {
            // The snippet, which is the buildPharmacyAddress text, is formatted into the maps_uri
            // resource and opened in the Google Maps app by its explicit class name.
            String geoUri = String.format(Locale.getDefault(), getString(R.string.maps_uri), marker.getSnippet());
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(geoUri));
            intent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(intent);
        });
        snackbarLayout.addView(customView, 0);
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        snackbar.show();
    }

    public void onEvent(PharmacyService.PharmacyError error) {
        // Every search failure shows the same short toast, and the markers already drawn stay.
        Toast.makeText(this, "Ocorreu um erro ao efetuar a pesquisa.", Toast.LENGTH_SHORT).show();
    }

    /**
     * address "Street", number "10", neighbourhood "Centre", city "Town" and cep "12345" give
     * "Street, 10 - Centre, Town, 12345"; a null field is appended as the text "null".
     */
    private String buildPharmacyAddress(Pharmacy pharmacy) {
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(pharmacy.getAddress());
        addressBuilder.append(", ");
        addressBuilder.append(pharmacy.getNumber());
        addressBuilder.append(" - " + pharmacy.getNeighbourhood());
        addressBuilder.append(", " + pharmacy.getCity());
        addressBuilder.append(", " + pharmacy.getCep());
        return addressBuilder.toString();
    }

    private AlertDialog buildPermissionDialog(String message, boolean launchRequest) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MapPermissionAlertDialog);
        dialogBuilder.setMessage(message);
        if (launchRequest) {
            dialogBuilder.setPositiveButton(getString(R.string.all_ok), (dialog, which) -> {
                requestLocationPermission();
            });
        }
        dialogBuilder.setNegativeButton(getString(R.string.all_back), (dialog, which) -> finish());
        // The dialog can't be cancelled, so the user must pick a button: Back always finishes the
        // activity, and OK, present only when launchRequest is true, asks for permission again.
        dialogBuilder.setCancelable(false);
        return dialogBuilder.create();
    }
}
