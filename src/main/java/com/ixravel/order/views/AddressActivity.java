/*
 * Lets the user pick a delivery location by moving a map, acting as the view half of an address
 * presenter. onCreate builds the presenter and gives it a geocoder, and onResume reads the
 * caller's flags from the intent before starting the presenter. Once the map loads, location
 * settings are checked, then the fine-location permission, and only then is a location callback
 * attached. Each camera stop or map tap sends a coordinate to presenter.addressFromLatLng, and the
 * presenter answers through moveCamera, which redraws the single tinted marker. showToast ends the
 * flow with RESULT_OK and a transition chosen by the caller flags.
 */
package com.ixravel.order.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import app.core.ActivityTransitions;
import app.core.AppCache;
import app.core.LocaleManager;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import deeplink.DeepLinkState;

import geo.LocationCallbackImpl;

import com.google.android.gms.location.LocationServices;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.common.api.ResolvableApiException;

import ordermap.AddressPresenterImpl;
import ordermap.AddressPresenter;
import ordermap.AddressView;

import com.google.android.gms.tasks.Task;

import w2.AddressNoteRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AddressActivity extends BaseActivity implements AddressView {
    /**
     * Created in onCreate and replaceable through setPresenter; every map event and button press
     * is routed to it.
     */
    public AddressPresenter presenter;

    /**
     * Null until getMapAsync delivers the map in setupViews; moveCamera relies on it being set by
     * then.
     */
    public com.google.android.gms.maps.GoogleMap map;

    /**
     * fromCart, fromSubs and fromAccount come from intent extras in onResume and decide how
     * showToast exits. markerPlaced is raised by moveCamera so that the camera-idle event caused
     * by its own camera move clears the flag instead of re-showing the marker.
     */
    public boolean fromCart = false, markerPlaced=false,fromSubs =false,fromAccount =false;

    // views
    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.subtitle)
    public TextView subtitle;

    @BindView(R.id.back)
    public MaterialButton back;

    @BindView(R.id.cart)
    public ConstraintLayout cartContainer;

    /**
     * The one marker on the map; moveCamera removes the old one before adding its replacement.
     */
    public com.google.android.gms.maps.model.Marker currentMarker;

    @BindView(R.id.location)
    public FloatingActionButton location;

    @BindView(R.id.use)
    public MaterialButton use;

    /**
     * Most recent dialog from showDeliveryAddress, kept so showEta can update it and showToast can
     * dismiss it.
     */
    public UpdateAddAddressDialogFragment addressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind so the bound ids already exist in the
        // view hierarchy.
        setContentView(R.layout.activity_address);

        // Bind views
        ButterKnife.bind(this);

        // Create presenter
        presenter = new AddressPresenterImpl(this);

        // The geocoder uses the app's chosen locale rather than the device default, so addresses
        // resolved by the presenter follow the in-app language.
        Geocoder geocoder = new Geocoder(this, LocaleManager.getInstance().getLocale());
        presenter.setGeocoder(geocoder);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the onResume that follows read the extras of the newest
        // launch instead of the first one.
        setIntent(intent);
    }

    /**
     * Activity lifecycle
     */
    @Override
    public void onResume() {
        super.onResume();
        // A loading dialog is shown on every resume; the dismissDialogs calls in the view
        // callbacks and the location checks are what close it.
        showLoadingDialog();

        // Hardcode to delivery
        AppCache.getInstance().setOrderType(OrderType.DELIVERY);

        // Check intent
        Bundle IntentBundle = getIntent().getExtras();
        // Each flag changes only when its key is present, so a flag set by an earlier intent keeps
        // its value across later resumes of this instance.
        if (IntentBundle != null) {
            if (IntentBundle.containsKey("fromSubs")) {
                fromSubs = getIntent().getExtras().getBoolean("fromSubs");
            }
            if (IntentBundle.containsKey("fromAccount")) {
                fromAccount = getIntent().getExtras().getBoolean("fromAccount");
            }

            if (IntentBundle.containsKey("home")) {
                boolean fromHome = getIntent().getExtras().getBoolean("home");
            }

            if (IntentBundle.containsKey("menu")) {
                boolean fromMenu = getIntent().getExtras().getBoolean("menu");
            }

            // Both "cart" and "fromCart" feed fromCart; when both keys are present, the later
            // "fromCart" check wins.
            if (IntentBundle.containsKey("cart")){
                fromCart = getIntent().getExtras().getBoolean("cart");
            }
            if (IntentBundle.containsKey("fromCart")){
                fromCart = getIntent().getExtras().getBoolean("fromCart");
            }
        }

        // Runs after the flags are read, so any callback the presenter makes from start already
        // sees the current fromCart, fromSubs and fromAccount values.
        presenter.start();

        presenter.setRefreshing(false);
    }

    /**
     * Asks Play services whether device settings satisfy a high-accuracy request every 60 seconds
     * (60 * 1000 ms). On success it goes straight to requestLocation. If the user can fix the
     * settings, the system dialog is launched with request code 1, whose result arrives in
     * onActivityResult. Any other failure only calls dismissDialogs, matching the
     * showLoadingDialog made before the check.
     */
    public void checkLocationSettings() {
        LocationRequest l = LocationRequest.create();
        l.setInterval(60 * 1000);
        l.setFastestInterval(60 * 1000);
        l.setSmallestDisplacement(0);
        l.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> arrayList = new ArrayList<>();
        arrayList.add(l);

        com.google.android.gms.location.SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // setAlwaysShow(true) marks location as required for the resolution dialog shown to the
        // user.
        com.google.android.gms.location.LocationSettingsRequest locationSettingsRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build();
        Task<com.google.android.gms.location.LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

        task.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<com.google.android.gms.location.LocationSettingsResponse> task) {
                try {
                    // getResult rethrows a failed check as ApiException, which sends control to
                    // the status switch below.
                    task.getResult(com.google.android.gms.common.api.ApiException.class);

                    requestLocation();
                } catch (com.google.android.gms.common.api.ApiException exception) {
                    exception.printStackTrace();
                    switch (exception.getStatusCode()) {
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog that lets the user fix the settings.
                                resolvable.startResolutionForResult(AddressActivity.this, 1);

                            } catch (IntentSender.SendIntentException e) {
                                dismissDialogs();
                                e.printStackTrace();
                            }

                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            dismissDialogs();
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.

                            break;
                        default:
                            dismissDialogs();
                            break;
                    }
                }
            }
        });
    }

    /**
     * If fine location is granted, a LocationCallbackImpl for this activity is attached to the
     * presenter. Otherwise fixed fallback coordinates are written to AppCache as strings and the
     * permission is requested with code 1. A grant reaches onRequestPermissionsResult, which calls
     * this method again and now takes the granted branch. A denial leaves the fallback coordinates
     * in place.
     */
    public void requestLocation() {
        // Ask for permission
        if (androidx.core.content.ContextCompat.checkSelfPermission(AddressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationCallbackImpl callback = new LocationCallbackImpl(this);
            presenter.attachListener(callback);

        } else {
            // Fall back to a default location until the permission is granted
            AppCache.getInstance().setOrderLatitude(String.valueOf(24.7193534));
            AppCache.getInstance().setOrderLongitude(String.valueOf(46.4861749));

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Activity overrides
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish closes the screen with the back transition and
        // no result set, so the caller receives RESULT_CANCELED.
        overridePendingTransition(ActivityTransitions.backEnterAnimation(), ActivityTransitions.backExitAnimation());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1, the settings resolution from checkLocationSettings, is handled, and
        // resultCode is not checked.
        switch (requestCode) {
            case 1:
                requestLocation();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty grantResults as when the request is cancelled, does nothing. Code
        // 1 retries requestLocation; code 2 asks the presenter to scroll to the top.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    requestLocation();
                    break;
                case 2:
                    presenter.scrollToTop();
                    break;
            }
        }
    }

    /**
     * OrderMapPresenter overrides
     */
    @Override
    public void onMapReady() {

    }

    @Override
    public void showTitle(String title) {
        // Forwards to showToast, which finishes this activity, so a title from the presenter ends
        // the screen.
        showToast(title);
    }

    @Override
    public void showSubtitle(String subtitle) {
    }

    @Override
    public void showNote(String note) {
        // The note and the value 10 are handed to AddressNoteRunnable, which is run on the UI
        // thread.
        runOnUiThread(new AddressNoteRunnable(this, note, 10));
    }

    @Override
    public void showAddressLists(ArrayList<Address> cachedAddresses, ArrayList<Address> storeAddresses) {
        dismissDialogs();
    }

    @Override
    public void showDeliveryAddress(Address address) {
        // Closes the loading dialog before the address form opens.
        dismissDialogs();

        try {
            AddressSelectionListener listener = new AddressSelectionListener(this, address);
            UpdateAddAddressDialogFragment addressDialog = new UpdateAddAddressDialogFragment();
            addressDialog.presenter = presenter;
            addressDialog.existingAddress = address;
            // autoSelectHome is static, so it is set on the class and applies to any instance of
            // the dialog, not only this one.
            UpdateAddAddressDialogFragment.autoSelectHome = fromAccount;
            addressDialog.host = listener;
            this.addressDialog = addressDialog;
            addressDialog.show(getSupportFragmentManager(), "UpdateAddAddressDialogFragment");

        } catch (Exception e) {
            // Any failure to build or show the dialog, such as a fragment commit after state was
            // saved, is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void setDeliveryAddress(Address address) {

    }

    @Override
    public void showAddress(Address selectedAddress, boolean shouldShowButton) {
    }

    @Override
    public void selectAddress(Address address, boolean isMultiple) {

    }

    @Override
    public void markAddress(Address address) {
        // The first address line goes to showToast, which logs it and finishes the activity.
        showToast(address.getAttributes().getLine1());
    }

    @Override
    public void removeAddress(Address address) {

    }

    @Override
    public void highlightStore(Store store) {

    }

    @Override
    public void showStores(ArrayList<Store> stores, ArrayList<Store> enabledStores) {

    }

    @Override
    public void updateStoreAt(int position, Store store, boolean shouldShowButton) {

    }

    @Override
    public void showError(String errorMessage) {
        // Shown with an empty title, so only the message text appears.
        showAlertDialog("" , errorMessage);
    }

    @Override
    public void showInfo(String infoMessage) {
        // Unlike showError, this closes any open dialog before the message appears.
        dismissDialogs();
        Toast.makeText(this, infoMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOrderDetails(OrderDetails details) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void showEta(String eta) {
        // The ETA is dropped when no address dialog has been shown yet.
        if (addressDialog != null) {
            addressDialog.showEta(eta);
        }
    }

    @Override
    public void zoomToBounds(OrderType orderType, LatLng storeLocation, LatLng customerLocation, LatLngBounds padding) {

    }

    @Override
    public void showOrderStatus(OrderStatus status) {

    }

    @Override
    public void showStoreName(Store store, String distance) {

    }

    @Override
    public void showRatings(OrderStatus order, List<Rating> ratings) {

    }

    @Override
    public void showStatuses(ArrayList<OrderStatus> orderStatuses) {

    }

    @Override
    public void clearMap() {
        dismissDialogs();
        // Despite the name, this opens the cart dialog bound to the same presenter.
        CartDialogFragment.newInstance(presenter).show(getSupportFragmentManager(), "CartDialogFragment");
    }

    @Override
    public void dismiss() {
        // The English text is used when the key has no translation; the presenter is then told to
        // dismiss its dialogs.
        showInfo(AppCache.getInstance().translateWithFallback("removed_item_cart_successfully", "Item removed from cart"));
        presenter.dismissDialogs();
    }

    @Override
    public void filterOrderTypes(Set<OrderType> availableOrderTypes) {

    }

    @Override
    public void logEvent(String name, HashMap<String, String> params, String token, double revenue) {
        // Passes all four values unchanged to the inherited metric logger.
        logEventAttributesMetric(name, params, token, revenue);
    }

    @Override
    public void showLocation(LatLng latLng) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException for anything that is not an AddressPresenter.
        this.presenter = (AddressPresenter) presenter;
    }

    /**
     * Configures the buttons and, when the address_map fragment exists, loads the map
     * asynchronously. If that fragment is missing, no map callbacks are registered, so location
     * checks start only from the location button.
     */
    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The cart shortcut stays hidden on this screen.
        cartContainer.setVisibility(View.GONE);

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.address_map);
        if (supportMapFragment != null) {
            /*
            Set map locale
             */
            String language = "en";

            // "ar" selects Arabic, "fr" French, and any other language falls back to "en"; for
            // example, a language of "de" gives "en".
            if (!LocaleManager.getInstance().getLanguage().equalsIgnoreCase("ar")) {
                if (LocaleManager.getInstance().getLanguage().equalsIgnoreCase("fr")) {
                    language = "fr";
                }
            }else{
                language = "ar";
            }

            Locale locale = new Locale(language);
            // Locale.setDefault changes the default for the whole process, not just the map; the
            // configuration object is then changed in place.
            Locale.setDefault(locale);
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.setLocale(locale);

            supportMapFragment.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
                @Override
                public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
                    map = googleMap;
                    map.getUiSettings().setMapToolbarEnabled(false);
                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    map.getUiSettings().setZoomControlsEnabled(false);
                    // The location check waits until map tiles have loaded and shows the loading
                    // dialog again while it runs.
                    map.setOnMapLoadedCallback(new com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            showLoadingDialog();
                            checkLocationSettings();
                        }
                    });

                    map.setOnMapClickListener(new com.google.android.gms.maps.GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            // A tap re-shows the marker, resolves the tapped point, then centres
                            // the camera on it, which in turn triggers onCameraIdle.
                            if (currentMarker != null) {
                                currentMarker.setVisible(true);
                            }

                            presenter.addressFromLatLng(latLng);
                            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                        }
                    });

                    map.setOnCameraIdleListener(new com.google.android.gms.maps.GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            // Right after moveCamera, markerPlaced is true, so the idle event
                            // caused by its camera move only clears the flag; later idles from
                            // user drags re-show the marker. The camera target is sent to the
                            // presenter in both cases.
                            if (!markerPlaced && currentMarker != null) {
                                currentMarker.setVisible(true);
                            }else{
                                markerPlaced =false;
                            }

                            presenter.addressFromLatLng(map.getCameraPosition().target);
                        }
                    });
                }
            });
        }

        // The location button reruns the whole sequence of settings check, permission and
        // callback.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLocationSettings();
            }
        });

        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The use button only shows loading and notifies the presenter; what follows is up
                // to the presenter.
                showLoadingDialog();
                presenter.showLoading();
            }
        });
    }

    /**
     * Despite its name, this shows no toast: it dismisses the address dialog and the loading
     * dialog, then finishes with RESULT_OK. Callers flagged fromSubs or fromAccount get the back
     * transition and no event. Others get an "OrderTypeSelection" event whose "Delivery" value is
     * addressLine1, DeepLinkState.returnToCart when fromCart is set, and the forward transition.
     */
    @Override
    public void showToast(String addressLine1){
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
        dismissDialogs();
        int enterAnim;
        int exitAnim;

        if (fromSubs || fromAccount) {
            enterAnim = ActivityTransitions.backEnterAnimation();
            exitAnim = ActivityTransitions.backExitAnimation();
            setResult(Activity.RESULT_OK);
        }else{
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("Delivery", addressLine1);
            logEvent("OrderTypeSelection", attributes, null, 0.0);

            if (fromCart) {
                DeepLinkState.returnToCart = true;
            }

            setResult(Activity.RESULT_OK);

            enterAnim = ActivityTransitions.forwardEnterAnimation();
            exitAnim = ActivityTransitions.forwardExitAnimation();
        }
        overridePendingTransition(enterAnim, exitAnim);
        finish();
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        android.support.v4.media.b_2.setTranslatedText("back","Back",back);
        com.checkout.frames.di.component.a_2.setTranslatedText("add_a_new_address_plus","ADD A NEW ADDRESS",title);
        com.checkout.frames.di.component.a_2.setTranslatedText("please_drag_the_map","Please drag the map until the pin is on the correct location on the map",subtitle);
        android.support.v4.media.b_2.setTranslatedText("use_this_location_caps","USE THIS LOCATION",use);
    }

    @Override
    public void moveCamera(LatLng latLng, String address) {
        // A location has arrived, so the location button switches to its enabled icon tinted with
        // the main colour.
        location.setImageResource(R.drawable.ic_location_enabled);
        location.setColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()));

        if (currentMarker != null) {
            // Removing the previous marker keeps a single marker on the map.
            currentMarker.remove();
        }

        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
        markerOptions.position(latLng);

        // Tint the marker image with the main color
        Bitmap myBitmap = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(this, R.drawable.marker_location)).getBitmap();
        // The drawable is scaled to 110 by 110 pixels before tinting.
        Bitmap icon = Bitmap.createScaledBitmap(myBitmap, 110, 110, true);

        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha but replaces its colour with the main colour, so the
        // marker keeps its shape and takes the main colour as its fill.
        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(icon, 0, 0, paint);
        //End of the bitmap add

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        // Anchoring at 0.5, 0.5 centres the icon on the coordinate instead of the default
        // bottom-centre anchor.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.draggable(false);

        currentMarker = map.addMarker(markerOptions);
        // Set after the marker is added so that onCameraIdle recognises the camera move below as
        // caused by this method.
        markerPlaced = true;

        //Custom zoom level
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        // Closes the loading dialog once the marker is in place.
        dismissDialogs();
    }

    @Override
    public void preloadImage(String url, com.bumptech.glide.request.RequestOptions callback) {

    }

    public static final int defaultValue = 0;
}
