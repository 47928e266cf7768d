/*
 * Lets the user find pharmacies near a typed address or near the device location, then returns the
 * chosen pharmacy to the caller. A typed address is geocoded to coordinates. Otherwise a known
 * location is used, taken from the intent extras or fetched with the fused location client after a
 * GPS check. Either way, requestPharmacies posts a PharmacyService.LocationRequest on the
 * EventBus, and the onEvent handlers fill the adapter or show an error. Tapping a pharmacy puts it
 * in the result intent and finishes the activity. lastLocation and lastAddress are shared by the
 * intent setup, the location callbacks, the reverse geocoder and the locate button.
 */
package br.com.brisarix.saude.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.PharmacyFilterAdapter;
import br.com.brisarix.saude.helpers.KeyboardHelper;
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
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PharmacyFilterActivity extends BaseActivity implements PharmacyFilterAdapter.PharmacyListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.recycler_pharmacies)
    RecyclerView recyclerView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.layout_locate_pharmacy)
    LinearLayout layoutLocatePharmacy;

    private PharmacyFilterAdapter adapter;
    /**
     * Comes from EXTRA_LAST_LOCATION or from location updates; when it is null or has a zero
     * coordinate, the locate button asks for a fresh fix.
     */
    private Location lastLocation;
    /**
     * Text placed in the search box when locating; it comes from the intent or is rebuilt by
     * fillAddressFromLocation.
     */
    private String lastAddress;
    /**
     * These three are created only in startLocationUpdates, which is why stopLocationUpdates
     * checks them for null.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets AppCompat inflate vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_pharmacy_filter);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setEventBusEnabled(true);

        // Any extras bundle shows the locate button, even one without a location, in which case
        // lastLocation stays null.
        if (getIntent().getExtras() != null) {
            lastLocation = getIntent().getExtras().getParcelable("EXTRA_LAST_LOCATION");
            layoutLocatePharmacy.setVisibility(View.VISIBLE);
            lastAddress = getIntent().getExtras().getString("EXTRA_LAST_LOCATION_TITLE");
        }

        setupToolbar();
        setupListeners();
        setupRecycler();
    }

    private void setupToolbar() {
        Drawable upArrow = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and paints it black.
        upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    private void fillAddressFromLocation() {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // The pharmacy request is posted before the blocking Geocoder call runs.
        requestPharmacies(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));

        try {
            // Asks for one result and builds the text as "<first address line>, <locality>"; with
            // no match or an IOException the search text stays unchanged.
            List<Address> addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                lastAddress = addresses.get(0).getAddressLine(0) + ", " + addresses.get(0).getLocality();
                searchText.setText(lastAddress);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setupRecycler() {
        adapter = new PharmacyFilterAdapter(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search; other actions return false so the
            // default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                searchAddress();
                return true;
            }
            return false;
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                if (s.toString().length() > 0)
                    btnClear.setVisibility(View.VISIBLE);
                else
                    btnClear.setVisibility(View.GONE);
            }
        });
    }

    private void searchAddress() {
        // On a successful geocode the loader stays visible until a PharmacyLoaded or PharmacyError
        // event hides it.
        loadingView.show();
        // geocodeAddress runs the Geocoder on the calling thread, so the UI waits for the lookup.
        LatLng latLng = geocodeAddress(searchText.getText().toString());

        if (latLng != null) {
            requestPharmacies(latLng);
        } else {
            loadingView.hide();
            Toast.makeText(this, "endereco não encontrado", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when showEnableGpsDialog opens the location settings; on
        // return GPS is checked again, and the dialog reopens if it is still off.
        if (requestCode == 123) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showEnableGpsDialog(this);
                } else {
                    // gps já foi habilitado
                    startLocationUpdates();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates stop whenever the activity pauses, including while the settings screen is open;
        // onActivityResult restarts them once GPS is on.
        stopLocationUpdates();
    }

    /**
     * The lint permission check is suppressed, so callers must already hold location permission.
     */
    @SuppressLint({ "MissingPermission", "RestrictedApi" })
    private void startLocationUpdates() {
        // Asks for high-accuracy fixes every 10 s and never more often than every 5 s; the
        // callback removes itself after its first result.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                // Each delivered fix becomes lastLocation, triggers returnLocation and removes the
                // callback, so normally only one batch is handled.
                for (Location location : locationResult.getLocations()) {
                    lastLocation = location;
                    returnLocation();
                    stopLocationUpdates();
                }
            }
        };

        // A null looper delivers the callbacks on the calling thread's looper, here the main
        // thread.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);

        // The cached last location can answer before a fresh fix arrives; both paths call
        // returnLocation, so pharmacies may be requested twice.
        locationClient.getLastLocation().addOnSuccessListener((OnSuccessListener<Location>) location -> {
            if (location != null) {
                lastLocation = location;
                returnLocation();
            }
        });
    }

    private void stopLocationUpdates() {
        // Does nothing until startLocationUpdates has run.
        if(locationClient != null && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
    }

    private void returnLocation() {
        fillAddressFromLocation();
        // Marks the result OK with an empty intent, so a caller that gets no pharmacy pick still
        // sees RESULT_OK without "pharmacy_args".
        setResult(RESULT_OK, new Intent());
    }

    private void showEnableGpsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Above API 21 the dialog uses the app's MapPermissionAlertDialog style.
        if (android.os.Build.VERSION.SDK_INT > 21)
            builder = new AlertDialog.Builder(activity, R.style.MapPermissionAlertDialog);

        // Back presses and outside taps cannot dismiss the dialog; dialog.cancel() in the negative
        // button still fires this cancel listener.
        builder.setCancelable(false);
        builder.setOnCancelListener(dialog -> {
            loadingView.hide();
            layoutLocatePharmacy.setVisibility(View.VISIBLE);
        });
        builder.setMessage(getString(R.string.msg_enable_gps))
                .setPositiveButton(getString(R.string.all_ok), (dialog, which) -> {
                    // Opens the system location settings; the outcome arrives in onActivityResult
                    // with request code 123.
                    activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 123);
                    dialog.dismiss();
                })
                .setNegativeButton(getString(R.string.all_cancel), (dialog, which) -> {
                    loadingView.hide();
                    layoutLocatePharmacy.setVisibility(View.VISIBLE);
                    dialog.cancel();
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private LatLng geocodeAddress(String address) {
        Geocoder mGeocoder = new Geocoder(this);
        List<Address> listLocation = null;
        LatLng latLng = null;

        try {
            // Asks for up to five matches but uses only the first.
            listLocation = mGeocoder.getFromLocationName(address, 5);

            // With no match, or after an IOException leaves latLng null, the method returns null
            // and searchAddress reports the address as not found.
            if (listLocation == null || listLocation.size() == 0)
                return null;

            Address location = listLocation.get(0);
            location.getLatitude();
            location.getLongitude();

            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return latLng;
    }

    private void requestPharmacies(LatLng latLng) {
        // Posts the coordinates with a fixed 7.0 value; the answer arrives as PharmacyLoaded or
        // PharmacyError in the handlers below.
        PharmacyService.LocationRequest request = new PharmacyService.LocationRequest(latLng, 7.0);
        de.greenrobot.event.EventBus.getDefault().post(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public void onEvent(PharmacyService.PharmacyLoaded event) {
        loadingView.hide();
        // Replaces the adapter's list with the pharmacies in the response.
        adapter.setPharmacies(event.getResponse().getPharmacies());
    }

    public void onEvent(PharmacyService.PharmacyError error) {
        loadingView.hide();
        Toast.makeText(this, "Ocorreu um erro ao efetuar a pesquisa.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_clear)
    public void onClear() {
        if (searchText.getText().toString().length() > 0) {
            // Emptying the text fires afterTextChanged, which hides the clear button.
            searchText.setText("");
        }
    }

    @OnClick(R.id.layout_locate_pharmacy)
    public void onLocatePharmacyClick() {
        loadingView.show();
        // The locate button stays hidden unless the GPS dialog's cancel path shows it again.
        layoutLocatePharmacy.setVisibility(View.GONE);
        // lastAddress can be null when the intent had no title; setText(null) then leaves the box
        // empty.
        searchText.setText(lastAddress);
        KeyboardHelper.hideKeyboard(this, searchText);

        // A zero latitude or longitude counts as no location, so (0, 0) or an unset extra leads to
        // the GPS check and a fresh fix.
        if (lastLocation != null && lastLocation.getLatitude() != 0 && lastLocation.getLongitude() != 0) {
            requestPharmacies(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // With GPS off the enable dialog opens; with GPS on, updates start and the first
                // fix feeds returnLocation.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showEnableGpsDialog(this);
                } else {
                    startLocationUpdates();
                }
            }
        }
    }

    @Override
    public void onPharmacyClick(Pharmacy pharmacy, int position) {
        Intent resultIntent = new Intent();
        // The caller reads the chosen pharmacy from the "pharmacy_args" extra of the result.
        resultIntent.putExtra("pharmacy_args", pharmacy);
        setResult(Activity.RESULT_OK, resultIntent);

        finish();
    }
}
