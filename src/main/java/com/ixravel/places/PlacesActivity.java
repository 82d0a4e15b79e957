/*
 * Lets the user pick a place on a map whose camera target is reported to a presenter that was
 * given a Geocoder in the app's locale. Once the map is ready it checks location settings, then
 * the fine-location permission, then asks the presenter for location updates. Two flags coordinate
 * camera events: ignoreNextCameraIdle drops the idle event caused by showSelectedPlace's own
 * camera move, and zoomOnNextMove makes the next shown place zoom to 15 after a location request
 * rather than a drag. Request code 1 is shared by the permission request and the settings
 * resolution.
 */
package com.ixravel.places;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import placepicker.PlacesPresenter;
import placepicker.PlacesPresenterImpl;
import placepicker.PlacesView;

import geo.LocationCallbackImpl;

import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import androidx.core.content.ContextCompat;

import app.core.LocaleManager;

import java.util.ArrayList;

public class PlacesActivity extends BaseActivity implements PlacesView {

    @BindView(R.id.back)
    public ImageButton back;

    @BindView(R.id.clear)
    public ImageButton clear;

    @BindView(R.id.location)
    public ImageButton location;

    @BindView(R.id.current_location)
    public RelativeLayout currentLocation;

    @BindView(R.id.search)
    public AutoCompleteTextView search;

    @BindView(R.id.select_location)
    public MaterialButton selectLocation;

    /**
     * True until the user drags the map; the location buttons set it again so the next shown place
     * is zoomed in rather than only panned.
     */
    public boolean zoomOnNextMove = true;
    /**
     * Starts true so the map's first idle event is not sent to the presenter.
     */
    public boolean ignoreNextCameraIdle = true;

    public GoogleMap map;
    public PlacesPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);
        ButterKnife.bind(this);

        presenter = new PlacesPresenterImpl(this);
        // The Geocoder uses the app-selected locale rather than the device default.
        presenter.setGeocoder(new Geocoder(this, LocaleManager.getInstance().getLocale()));
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.start();
        // The loading dialog stays up until onMapReady, showSelectedPlace or showError calls
        // dismissDialogs; it is shown again on every resume.
        showLoadingDialog();
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (PlacesPresenter)presenter;
    }

    @Override
    public void setupFonts() {
        search.setTypeface(FontManager.primaryTypeface());
        selectLocation.setTypeface(FontManager.primaryTypeface());
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(
                    R.id.places_map);

        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(@NonNull GoogleMap googleMapWrapper) {
                    map = googleMapWrapper;

                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);

                    map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            PlacesActivity that = PlacesActivity.this;

                            // The idle event right after a programmatic camera move is skipped
                            if (that.ignoreNextCameraIdle) {
                                that.ignoreNextCameraIdle = false;
                            }
                            else {
                                // A user drag cancels any pending zoom and reports the new centre
                                // to the presenter.
                                that.zoomOnNextMove = false;
                                LatLng target = that.map.getCameraPosition().target;
                                that.presenter.onCameraMoved(target);
                            }
                        }
                    });

                    // The settings check starts only once map is set, which showSelectedPlace
                    // relies on.
                    dismissDialogs();
                    checkLocationSettings();
                }
            });
        }

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setText("");
                search.requestFocus();
            }
        });

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                zoomOnNextMove = true;
                checkLocationSettings();
            }
        });

        currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                zoomOnNextMove = true;
                checkLocationSettings();
            }
        });

        selectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms only when the search box has text, passing null for all three
                // arguments.
                if (search.getText().length() > 0)
                    presenter.confirmSelection(null, null, null);
            }
        });
    }

    public void showSelectedPlace(LatLng target, String address) {
        search.setText(address);
        // Set before moving, so the camera's own idle event is not sent back to onCameraMoved as a
        // user move.
        ignoreNextCameraIdle = true;

        // After a location button tap zoomOnNextMove is true, so the camera jumps to target at
        // zoom 15 and the flag clears; later places keep the current zoom and only pan.
        if (!zoomOnNextMove) {
            map.moveCamera(CameraUpdateFactory.newLatLng(target));
        } else {
            zoomOnNextMove = false;
            float zoom = 15f;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

        dismissDialogs();
    }

    public void showError(String message) {
        dismissDialogs();
        Toast.makeText(PlacesActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Continues only for request code 1 with the first permission granted; a denial or an
        // empty result stops here.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || requestCode != 1)
            return;

        // Runs the check again, which now starts location updates.
        ensureLocationPermission();
    }

    /**
     * With fine location granted it starts updates through a LocationCallbackImpl for this
     * activity; otherwise it requests the permission with code 1, which comes back through
     * onRequestPermissionsResult.
     */
    public void ensureLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            presenter.requestLocationUpdates(new LocationCallbackImpl(this));
        }
        else
            requestPermissions(new String[] { android.Manifest.permission
                    .ACCESS_FINE_LOCATION }, 1);
    }

    /**
     * Checks device location settings for a single request. Success leads to the permission check,
     * RESOLUTION_REQUIRED opens the system resolution, and other failures are logged and shown.
     */
    public void checkLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        // Interval and fastest interval are both 2000 * 30 ms, that is 60 seconds, with no minimum
        // displacement.
        locationRequest.setInterval(2000 * 30);
        locationRequest.setFastestInterval(2000 * 30);
        locationRequest.setSmallestDisplacement(0);
        locationRequest.setPriority(100);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        // setAlwaysShow(true) asks for the settings dialog to be shown without a "never" choice.
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build();

        client.checkLocationSettings(request).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {

            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult rethrows a failed check as ApiException, so only success reaches
                    // the permission check.
                    task.getResult(ApiException.class);
                    ensureLocationPermission();
                } catch (ApiException e) {
                    e.printStackTrace();
                    if (e.getStatusCode() == ConnectionResult.RESOLUTION_REQUIRED) {
                        try {
                            // A RESOLUTION_REQUIRED status is resolvable here; its result comes
                            // back to onActivityResult with code 1.
                            ResolvableApiException res = (ResolvableApiException) e;
                            res.startResolutionForResult(PlacesActivity.this, 1);

                        } catch (IntentSender.SendIntentException er) {
                            er.printStackTrace();
                        }
                    } else {
                        showError(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Runs after the settings resolution whatever the resultCode, so a declined dialog
                // still goes on to the permission check.
                ensureLocationPermission();
                break;
        }
    }
}
