/*
 * Lets the user pick a pickup branch from stores shown both as map markers and as a list in a
 * sliding panel, then returns the chosen store's id and name as the activity result. onCreate
 * binds the views and starts the presenter and the list load. setupViews asks for the map
 * asynchronously, and once the map has loaded, a location settings check leads to a permission
 * check and, when permission is granted, a current-location request. The OrderMapView callbacks
 * showStores, updateStoreAt and loadAddressFor update the store markers, the list selection and
 * the user's marker. Markers, adapter positions and presenter.getStoreAt share one index, which
 * each store marker keeps in its title, and adapter.selectedPosition decides what confirm returns.
 */
package com.ixravel.subscription.branch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import app.core.MapingUtil;
import app.core.ViewUtils;
import app.ui.util.ScrollOffsetCalculator;

import branches.BranchListAdapter;

import com.google.android.gms.maps.CameraUpdateFactory;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import ordermap.AddressPresenterImpl;
import ordermap.OrderMapPresenter;
import ordermap.OrderMapView;

import geo.LocationCallbackImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Among the view callbacks only showStores, loadAddressFor, updateStoreAt and setupTranslations do
 * work; the rest have empty bodies or, like setPresenter, keep nothing.
 */
public class PickupBranchActivity extends BaseActivity implements OrderMapView {

  @BindView(R.id.title)
  public AppCompatTextView title;
  @BindView(R.id.stores_list)
  public RecyclerView storesList;
  @BindView(R.id.left_label)
  public AppCompatTextView leftLabel;
  @BindView(R.id.order_type_location)
  public AppCompatTextView orderTypeLocation;
  @BindView(R.id.order_type_label)
  public AppCompatTextView orderTypeLabel;
  @BindView(R.id.confirm)
  public MaterialButton confirm;
  @BindView(R.id.sliding_panel)
  public SlidingUpPanelLayout slidingPanel;
  @BindView(R.id.location)
  public FloatingActionButton location;

  /**
   * Created in onCreate and handed to the adapter in setupViews, so it has to exist before
   * setupViews builds the adapter; selection, preselection and confirm also read stores from it by
   * index.
   */
  public AddressPresenterImpl presenter;
  public BranchListAdapter adapter;
  /**
   * Replaced in onCreate by the selectedId intent extra, which may be null when the caller sends
   * none; null and empty both mean no store is preselected.
   */
  public String selectedId = "";
  public static final int DEFAULT_INDEX = 0;

  /**
   * The user's own position marker. It has no title, which is how markerClick tells it apart from
   * store markers.
   */
  public Marker locationMarker;
  public GoogleMap map;
  /**
   * Store markers in list order, where marker i carries the title "i". The list is filled only
   * once, so while it is non-empty showStores adds no markers.
   */
  public ArrayList<Marker> markers = new ArrayList<>();
  /**
   * Latest non-empty store list, kept so that onMapReady can build markers for stores that arrived
   * while map was still null.
   */
  private ArrayList<Store> lastStores;

  @Override
  public void setupFonts() {}

  @Override
  public void setupViews() {
    // The helper tells the panel how far its scrollable child is scrolled, which the panel uses to
    // decide whether a drag moves the panel or scrolls the list.
    slidingPanel.setScrollableViewHelper(new ScrollOffsetCalculator());

    ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.order_type_map))
        .getMapAsync(
            new OnMapReadyCallback() {
              @Override
              public void onMapReady(GoogleMap googleMap) {
                // Before this assignment map is null, so showStores skips marker creation;
                // loadAddressFor and selectBranch rely on map being set.
                map = googleMap;

                map.getUiSettings().setCompassEnabled(false);
                map.getUiSettings().setMapToolbarEnabled(false);
                map.getUiSettings().setRotateGesturesEnabled(false);

                // Location is requested only after the map has finished loading, so the marker and
                // camera move in loadAddressFor find a map that is ready.
                map.setOnMapLoadedCallback(
                    new GoogleMap.OnMapLoadedCallback() {
                      @Override
                      public void onMapLoaded() {
                        requestLocationUpdates();
                        // A bottom padding of 255 dp moves the map's centre point and its controls
                        // up by that much, so camera targets land above the bottom strip.
                        map.setPadding(0, 0, 0, ViewUtils.dpToPx(PickupBranchActivity.this, 255));
                      }
                    });

                map.setOnMarkerClickListener(
                    new GoogleMap.OnMarkerClickListener() {
                      @Override
                      public boolean onMarkerClick(Marker marker) {
                        // Returning true marks the tap as handled, so the map skips its default
                        // info window and camera move and markerClick alone decides what happens.
                        markerClick(marker); return true;
                      }
                    });

                // Replays stores that arrived before the map existed; changedStores is passed as
                // null, and showStores never reads it.
                if (lastStores != null) showStores(lastStores, null);
              }
            });

    storesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    adapter = new BranchListAdapter(presenter, true);
    storesList.setAdapter(adapter);
  }

  /**
   * A tap on a store marker selects it, and a second tap on an already selected marker opens
   * driving directions instead. Example: with position 0 selected, tapping marker "2" runs the
   * highlight branch of selectBranch and then sets position 2; tapping it again finds
   * selectedPosition equal to 2 and launches Google Maps.
   */
  private void markerClick(Marker marker) {
    // The user location marker has no title, so a tap on it is ignored.
    if (marker.getTitle() == null) return;
    int index = Integer.parseInt(marker.getTitle());
    selectBranch(true, index);
    adapter.setSelectedPosition(index);
    confirm.setBackgroundColor(index != -1 ? Color.TRANSPARENT : View.GONE);
    // Titles set in showStores are 0 or above, so a tap on a store marker leaves confirm in the
    // main colour, clickable and visible; the grey colour and the hidden state apply only to -1.
    confirm.setBackgroundColor(
        Color.parseColor(index != -1 ? AppCache.getInstance().getColorMain() : "#B5B5B5"));
    confirm.setFocusable(index != -1);
    confirm.setClickable(index != -1);
    confirm.setVisibility(index != -1 ? View.VISIBLE : View.GONE);
  }

  /**
   * When fromRecycler is true and index is already selected in the adapter, opens directions to
   * that store. Otherwise it highlights the marker whose title equals index, resets every other
   * store marker and centres the camera on the highlighted one. updateStoreAt passes false, so
   * that path never opens directions.
   */
  public void selectBranch(boolean fromRecycler, int index) {
    if (fromRecycler && adapter.selectedPosition == index) {
      Store store = presenter.getStoreAt(true, index);

      Uri.Builder uri =
          new Uri.Builder()
              .scheme("https")
              .authority("www.google.com")
              .appendPath("maps")
              .appendPath("dir")
              .appendPath("")
              .appendQueryParameter("api", "1")
              .appendQueryParameter("travelmode", "driving")
              .appendQueryParameter(
                  "destination",
                  store.getAttributes().getLat() + "," + store.getAttributes().getLng());
      // Origin uses the order coordinates in AppCache, which may be the fallback that
      // checkLocationPermission stores; without an origin, Google Maps picks the starting point.
      if (MapingUtil.isLocationAvailable()) {
        uri.appendQueryParameter(
            "origin",
            AppCache.getInstance().getOrderLatitude()
                + ","
                + AppCache.getInstance().getOrderLongitude());
      }

      startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
    } else {
      // Every store marker is visited: the one whose title matches gets the expanded icon and all
      // the others get the unselected icon, so at most one marker is highlighted.
      for (Marker marker : markers) {
        if (marker.getTitle() != null && marker.getTitle().equals(String.valueOf(index))) {
          Store store = presenter.getStoreAt(true, index);
          LayoutInflater inflater =
              (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

          // The marker_store layout is inflated without a parent and turned into the Bitmap that
          // the selected marker uses as its icon.
          View zoneView = inflater.inflate(R.layout.marker_store, null);
          MaterialButton openZone =
              (MaterialButton) zoneView.findViewById(R.id.open);
          openZone.setText(
              AppCache.getInstance().translateWithFallback("open_in_google_maps", "Open in Google Maps"));
          openZone.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Uri.Builder uri =
                      new Uri.Builder()
                          .scheme("https")
                          .authority("www.google.com")
                          .appendPath("maps")
                          .appendPath("dir")
                          .appendPath("")
                          .appendQueryParameter("api", "1")
                          .appendQueryParameter("travelmode", "driving")
                          .appendQueryParameter(
                              "destination",
                              store.getAttributes().getLat()
                                  + ","
                                  + store.getAttributes().getLng());
                  if (MapingUtil.isLocationAvailable()) {
                    uri.appendQueryParameter(
                        "origin",
                        AppCache.getInstance().getOrderLatitude()
                            + ","
                            + AppCache.getInstance().getOrderLongitude());
                  }

                  startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
                }
              });
          marker.setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.viewToBitmap(PickupBranchActivity.this, zoneView)));

          marker.setZIndex(0.1f);

          // Centres on the selected store at zoom 11, whatever the current zoom is.
          map.moveCamera(
              CameraUpdateFactory.newLatLngZoom(
                  marker.getPosition(),
                  11));
        } else {
          marker.setIcon(ViewUtils.markerIcon(PickupBranchActivity.this, R.drawable.marker_store_unselected));
          marker.setZIndex(0.5f);
        }
      }
    }
  }

  /**
   * The single high-accuracy 60-second request is used only to ask the settings API whether device
   * settings suit it; setAlwaysShow(true) marks location as required for this screen.
   */
  public void requestLocationUpdates() {

    LocationRequest mLocationRequest = LocationRequest.create();
    mLocationRequest.setInterval(60 * 1000);
    mLocationRequest.setFastestInterval(60 * 1000);
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    mLocationRequest.setSmallestDisplacement(0);

    ArrayList<LocationRequest> requests = new ArrayList<>();
    requests.add(mLocationRequest);

    LocationSettingsRequest mLocationSettingsRequest =
        new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();

    SettingsClient locationSettingsClient = LocationServices.getSettingsClient(this);

    // The listener runs on success and on failure alike and never reads the task, so the
    // permission check follows whatever the settings state is.
    locationSettingsClient
        .checkLocationSettings(mLocationSettingsRequest)
        .addOnCompleteListener(
            task -> {
              checkLocationPermission();
            });
  }

  @Override
  public void zoomToBounds(OrderType orderType, LatLng origin, LatLng dest, LatLngBounds bounds) {}

  @Override
  public void showSubtitle(String msg) {}

  @Override
  public void showTitle(String msg) {}

  @Override
  public void filterOrderTypes(Set<OrderType> orderTypes) {}

  @Override
  public void showRatings(OrderStatus status, List<Rating> ratings) {}

  @Override
  public void showEta(String eta) {}

  @Override
  public void setDeliveryAddress(Address address) {}

  @Override
  public void showStoreName(Store store, String msg) {}

  @Override
  public void showDeliveryAddress(Address address) {}

  @Override
  public void showDialog(String title, String msg) {}

  @Override
  public void showInfo(String msg) {}

  @Override
  public void setPresenter(OrderMapPresenter presenter) {
    OrderMapPresenter o = (OrderMapPresenter) presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // setContentView has to come before ButterKnife.bind, which looks up the bound views in this
    // layout and throws if a required one is missing.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pickup_branch);
    ButterKnife.bind(this);

    selectedId = getIntent().getStringExtra("selectedId");

    presenter = new AddressPresenterImpl(this);
    // start runs before loadList; a failure from loadList is only printed, which leaves the list
    // and the map without stores.
    presenter.start();
    try {
      presenter.loadList(1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @OnClick(R.id.left_layout)
  public void back() {
    finish();
  }

  @OnClick(R.id.confirm)
  public void confirm() {
    // Uses the adapter's current selection, writes that store's id and display name into the
    // launching intent, and sends the intent back as the RESULT_OK data, replacing the incoming
    // selectedId extra.
    Store store = presenter.getStoreAt(true, adapter.selectedPosition);

    Intent intent = getIntent();
    intent.putExtra("selectedId", store.getId());
    intent.putExtra("branchName", store.getAttributes().getName());
    setResult(RESULT_OK, intent);
    finish();
  }

  @OnClick(R.id.location)
  public void location() {
    requestLocationUpdates();
  }

  /**
   * When fine location is granted, the presenter fetches the current position with a
   * LocationCallbackImpl bound to this activity.
   */
  public void checkLocationPermission() {
    if (ContextCompat.checkSelfPermission(
            PickupBranchActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {

      presenter.requestCurrentLocation(new LocationCallbackImpl(this));

    } else {
      // Without permission, fall back to a default position and ask for access
      AppCache.getInstance().setOrderLatitude(String.valueOf(24.7193534));
      AppCache.getInstance().setOrderLongitude(String.valueOf(46.4861749));

      // Request code 1 is the code that the permission result for this prompt will carry.
      ActivityCompat.requestPermissions(
          PickupBranchActivity.this,
          new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
          1);
    }
  }

  /**
   * Tints the location button, replaces any previous location marker with one at place, and
   * centres the camera there at zoom 11.
   */
  @Override
  public void loadAddressFor(final LatLng place, final String zoneId) {

    location.setImageResource(R.drawable.ic_location_enabled);
    location.setColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()));

    // Removing the old marker first keeps only one location marker on the map.
    if (locationMarker != null) locationMarker.remove();

    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.position(place);

    // The cast requires marker_location to be a bitmap drawable; it is scaled with filtering to
    // 110 by 110 pixels before tinting.
    Bitmap bitmap =
        Bitmap.createScaledBitmap(
            ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.marker_location))
                .getBitmap(),
            110,
            110,
            true);
    Canvas canvas = new Canvas(bitmap);

    Paint paint = new Paint();
    paint.setColorFilter(
        new PorterDuffColorFilter(
            Color.parseColor(AppCache.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN));
    // Drawing the bitmap onto itself through a SRC_IN filter paints the main colour wherever the
    // icon has alpha, which tints its shape and leaves transparent pixels alone.
    canvas.drawBitmap(bitmap, 0, 0, paint);
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    // A centre anchor puts place under the middle of the icon, whereas store markers are anchored
    // at their bottom centre.
    markerOptions.anchor(.5f, .5f);

    locationMarker = map.addMarker(markerOptions);

    map.moveCamera(
        CameraUpdateFactory.newLatLngZoom(
            place,
            11));
  }

  /**
   * Markers are created only on the first non-empty call once the map is ready, and each index is the store's position
   * in that call's list. Later calls only refresh the list adapter. An empty list changes nothing.
   */
  @Override
  public void showStores(ArrayList<Store> stores, ArrayList<Store> changedStores) {
    if (!stores.isEmpty()) {
      lastStores = stores;
      adapter.notifyDataSetChanged();
      // markers.isEmpty() limits marker creation to one time, and map != null defers it to
      // onMapReady while the map is not ready.
      if (markers.isEmpty() && map != null) {
        for (int i = 0; i < stores.size(); i++) {
          final Store item = stores.get(i);

          // The marker title holds the store's position in the list
          MarkerOptions markerOptions = new MarkerOptions();
          markerOptions.title(String.valueOf(i));
          markerOptions.position(
              new LatLng(
                  item.getAttributes().getLat(),
                  item.getAttributes().getLng()));
          markerOptions.icon(ViewUtils.markerIcon(this, R.drawable.marker_store_unselected));

          markerOptions.anchor(.5f, 1f);

          Marker marker = map.addMarker(markerOptions);
          // Store markers are hidden when the cached order type is DELIVERY, but they are still
          // created and indexed.
          marker.setVisible(AppCache.getInstance().getOrderType() != OrderType.DELIVERY);

          markers.add(marker);
        }
      }

      // selectedId is never cleared, so each non-empty call selects that store again, updating the
      // label, the adapter and the highlighted marker.
      if (selectedId != null && !selectedId.isEmpty()) {
        // The index comes from the presenter's list, so it lines up with the marker titles only
        // when stores has the same order as presenter.stores.
        int index = presenter.findStoreIndex(selectedId);
        updateStoreAt(index, presenter.stores.get(index), true);
      }
    }
  }

  @Override
  public void showToast(String msg) {}

  @Override
  public void selectAddress(Address address, boolean fromMap) {}

  @Override
  public void showAddressLists(ArrayList<Address> arrayList, ArrayList<Address> arrayList1) {}

  @Override
  public void showAddress(Address address, boolean editMode) {}

  /**
   * Shows the store's name when one is given, selects index in the adapter, colours confirm and
   * enables it unless the selection is -1, then highlights the matching marker through
   * selectBranch(false, ...). It leaves confirm's visibility as it was.
   */
  @Override
  public void updateStoreAt(int index, Store store, boolean selected) {

    if (store != null) {
      orderTypeLocation.setText(store.getAttributes().getName());
    }

    adapter.setSelectedPosition(index);
    confirm.setBackgroundColor(Color.parseColor(AppCache.getInstance().getColorMain()));
    confirm.setFocusable(adapter.selectedPosition != -1);
    confirm.setClickable(adapter.selectedPosition != -1);
    selectBranch(false, index);
  }

  @Override
  public void showOrderDetails(OrderDetails details) {}

  @Override
  public void showNote(String note) {}

  @Override
  public void showError(String error) {}

  @Override
  public void showOrderStatus(OrderStatus orderStatus) {}

  @Override
  public void showStatuses(ArrayList<OrderStatus> orderStatuses) {}

  @Override
  public void setupTranslations() {
    androidx.recyclerview.widget.Translations.setTranslatedText("cancel", "CANCEL", leftLabel);
    androidx.recyclerview.widget.Translations.setTranslatedText("pick_branch", "PICK BRANCH", title);
    androidx.recyclerview.widget.Translations.setTranslatedText("no_branch_picked", "No branch picked", orderTypeLocation);
    androidx.recyclerview.widget.Translations.setTranslatedText("pick_up_from", "PICKUP FROM", orderTypeLabel);
    android.support.v4.media.b_2.setTranslatedText("confirm_caps", "CONFIRM", confirm);
  }

  @Override
  public void preloadImage(String url, RequestOptions callback) {}

  @Override
  public void markAddress(Address address) {}

  @Override
  public void showRiderStatus() {}

  @Override
  public void removeAddress(Address address) {}

  @Override
  public void highlightStore(Store store) {}

  @Override
  public void moveCamera(LatLng latLng) {}

  @Override
  public void clearMap() {}

  @Override
  public void dismiss() {}
}
