/*
 * Lets the user pick delivery, pickup or dine-in, then a delivery address or a store, on a Google
 * map with a sliding store list and lists of saved addresses. Clicks, tab changes and map events
 * call the OrderTypePresenter, which answers through the OrderTypeView callbacks here, such as
 * loadAddressFor, showStores, showStoreName and showTitle; the last two open MainActivity. The
 * order type lives in SessionManager and drives which views and markers show. Shared state
 * includes the camera flags skipNextCameraIdle and useDefaultZoom, the store markers whose titles
 * are list positions, each adapter's selectedPosition, and a 2dp card stroke that marks the
 * current location as chosen. onCreate must run first so the views are bound and the presenter
 * exists before setupViews and onResume use them.
 */
package com.ixravel.order.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tazaj.tazaapp.R;

import adapters.AddressesAdapter;
import adapters.StoresAdapter;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import fonts.FontManager;

import com.google.android.gms.location.LocationServices;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.google.android.gms.common.api.ResolvableApiException;

import location.LocationTracker;

import ordertype.OrderTypePresenter;
import ordertype.OrderTypePresenterImpl;
import ordertype.OrderTypeView;

import com.google.android.gms.tasks.Task;

import utils.FormatUtils;
import app.core.LocaleManager;
import utils.SessionManager;
import utils.TransitionUtils;
import utils.UserManager;
import app.core.ViewUtils;

import widgets.NestedScrollableViewHelper;

/**
 * Screen that is both the OrderTypeView for the presenter and the host of the map, tabs, sliding
 * store panel and address lists.
 */
public class OrderTypeActivity extends BaseActivity implements OrderTypeView {
    /**
     * Built in onCreate with this activity as its view; setPresenter can replace it.
     */
    public OrderTypePresenter presenter;

    @BindView(R.id.logo)
    public ImageButton close;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.order_type_sliding_view)
    public SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.title)
    public TextView message;
    @BindView(R.id.marker)
    public ImageView marker;
    @BindView(R.id.current_location_label)
    public TextView currentLocationLabel;
    @BindView(R.id.current_location)
    public TextView currentLocation;
    @BindView(R.id.add_address)
    public TextView addAddress;
    @BindView(R.id.home_addresses_label)
    public TextView homeAddressesLabel;
    @BindView(R.id.work_addresses_label)
    public TextView workAddressesLabel;
    @BindView(R.id.other_addresses_label)
    public TextView otherAddressesLabel;

    @BindView(R.id.addresses_scroll)
    public NestedScrollView addressesNestedScrollView;
    @BindView(R.id.home_addresses_recycler_view)
    public RecyclerView homeAddressesRecyclerView;
    @BindView(R.id.work_addresses_recycler_view)
    public RecyclerView workAddressesRecyclerView;
    @BindView(R.id.other_addresses_recycler_view)
    public RecyclerView otherAddressesRecyclerView;
    @BindView(R.id.addresses_continue)
    public TextView addressesContinue;

    @BindView(R.id.stores_recycler_view)
    public RecyclerView storesRecyclerView;
    @BindView(R.id.stores_continue)
    public TextView storesContinue;

    @BindView(R.id.delivery_location)
    public RelativeLayout deliveryLocation;
    @BindView(R.id.order_type_mapContainer)
    public ConstraintLayout mapContainer;
    @BindView(R.id.confirm_location)
    public MaterialButton confirmLocation;
    @BindView(R.id.search_container)
    public CardView searchContainer;
    @BindView(R.id.search_icon)
    public ImageView searchIcon;
    @BindView(R.id.search)
    public AutoCompleteTextView search;
    @BindView(R.id.clear)
    public ImageView clear;

    @BindView(R.id.add_address_button_container)
    public MaterialCardView addAddressContainer;
    @BindView(R.id.current_location_container)
    public MaterialCardView currentLocationContainer;
    @BindView(R.id.current_location_icon)
    public ImageView currentLocationIcon;

    /**
     * Each adapter's selectedPosition is -1 when nothing is chosen; the continue button and the
     * selection toggles read these values.
     */
    public AddressesAdapter workAddressesAdapter, homeAddressesAdapter, otherAddressesAdapter;
    public StoresAdapter storesAdapter;

    /**
     * Null until the map fragment's async callback runs; that first callback is also what triggers
     * the first location settings check.
     */
    public com.google.android.gms.maps.GoogleMap map;
    /**
     * The single "you are here" marker; loadAddressFor removes the old one before adding a new
     * one, so there is never more than one.
     */
    public com.google.android.gms.maps.model.Marker currentMarker;
    /**
     * Read from the launching intent's extras in onResume and passed on to MainActivity in
     * showStoreName, showTitle and onBackPressed.
     */
    public boolean homeRequested = false;
    public boolean showMenu = false;
    public boolean showCart = false;
    /**
     * Set while the permission dialog is showing; the onResume that follows the dialog clears it
     * instead of asking again, and a grant is handled in onRequestPermissionsResult.
     */
    public boolean awaitingLocationPermission = false;

    /**
     * Markers for the current store list, in list order; showStores rebuilds the list, and each
     * marker's title is its index as text.
     */
    public ArrayList<com.google.android.gms.maps.model.Marker> storeMarkers = new ArrayList<>();

    /**
     * Set just before each programmatic camera move so the camera-idle listener skips the one idle
     * event that move causes. Starting at true also skips the first idle event after the map
     * loads.
     */
    public boolean skipNextCameraIdle = true;
    /**
     * True makes loadAddressFor zoom to level 15; the first user pan sets it false so the user's
     * zoom is kept, and the delivery location button sets it back to true.
     */
    public boolean useDefaultZoom = true;

    @Override
    public void setupFonts() {
        message.setTypeface(FontManager.getTitleTypeface());
        currentLocationLabel.setTypeface(FontManager.getLabelFont());
        currentLocation.setTypeface(FontManager.getLabelFont());
        addAddress.setTypeface(FontManager.getLabelFont());
        homeAddressesLabel.setTypeface(FontManager.getLabelFont());
        workAddressesLabel.setTypeface(FontManager.getLabelFont());
        otherAddressesLabel.setTypeface(FontManager.getLabelFont());
        addressesContinue.setTypeface(FontManager.getLabelFont());
        storesContinue.setTypeface(FontManager.getLabelFont());
        search.setTypeface(FontManager.getInputTypeface());
        confirmLocation.setTypeface(FontManager.getTitleTypeface());
    }

    @Override
    public void setupTranslations() {
        androidx.recyclerview.widget.Translations.setTranslatedText("how_to_get_food", message);
        androidx.recyclerview.widget.Translations.setTranslatedText("current_location", currentLocationLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("add_address", addAddress);
        androidx.recyclerview.widget.Translations.setTranslatedText("home_caps", homeAddressesLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("work", workAddressesLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("other", otherAddressesLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("continue", addressesContinue);
        androidx.recyclerview.widget.Translations.setTranslatedText("continue", storesContinue);
        com.checkout.frames.di.component.d_2.setTranslatedText("confirm_location", confirmLocation);
    }

    @Override
    public void setupViews() {
        close.setOnClickListener(v -> onBackPressed());

        tabLayout.setBackgroundColor(ContextCompat.getColor(OrderTypeActivity.this, R.color.background));
        tabLayout.removeAllTabs();
        // Copies the business's order types into a set only to test membership; tabs are always
        // added in the order delivery, pickup, dine-in, whatever order the set has.
        Set<OrderType> orderTypes = new java.util.LinkedHashSet<>(SessionManager.getInstance().getBusiness().getAttributes().getOrderTypes());
        if (orderTypes.contains(OrderType.DELIVERY)) {
            // The tag strings "deliver", "pickup" and "eat-in" are what every tab listener and
            // onResume compare against, so they must stay in step.
            tabLayout.addTab(createOrderTypeTab("deliver", SessionManager.getInstance().getTranslation("delivery"), ContextCompat.getDrawable(this, R.drawable.order_type_delivery)));
        }
        if (orderTypes.contains(OrderType.PICKUP)) {
            tabLayout.addTab(createOrderTypeTab("pickup", SessionManager.getInstance().getTranslation("pickup"), ContextCompat.getDrawable(this, R.drawable.order_type_pickup)));
        }
        if (orderTypes.contains(OrderType.DINE_IN)) {
            tabLayout.addTab(createOrderTypeTab("eat-in", SessionManager.getInstance().getTranslation("dine_in"), ContextCompat.getDrawable(this, R.drawable.order_type_dine_in)));
        }
        // Until a tab is chosen, the first tab's icon is white and the others are grey; each tab
        // branch later recolors all icons by tag.
        for (int x = 0; x < tabLayout.getTabCount(); x++) {
            int color;
            if (x > 0) {
                color = Color.parseColor("#CCCCCC");
            } else {
                color = Color.WHITE;
            }
            if (tabLayout.getTabAt(x) != null && tabLayout.getTabAt(x).getIcon() != null)
                tabLayout.getTabAt(x).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        // If the fragment is not found, no map listeners are installed and map stays null.
        SupportMapFragment googleMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.order_type_map);

        if (googleMapFragment != null)
            googleMapFragment.getMapAsync(googleMap -> {
                // Runs the settings check only on the first callback, when map has not been set
                // yet.
                if (map == null) {
                    requestLocationSettings();
                }
                map = googleMap;
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                // Tapping the map reverse-geocodes the tapped point into the search box; it moves
                // neither the camera nor the marker.
                googleMap.setOnMapClickListener(latLng -> {
                    String name = presenter.getAddressName(latLng);
                    // A high threshold keeps the suggestions dropdown closed while the text is set
                    search.setThreshold(1000);
                    search.setText(name);
                    search.setThreshold(1);
                    search.clearFocus();
                    // The search box is visible only for delivery while the saved-address list is
                    // hidden; INVISIBLE keeps its space in the layout.
                    if (SessionManager.getInstance().getOrderType() == OrderType.DELIVERY && addressesNestedScrollView.getVisibility() == View.GONE)
                        searchContainer.setVisibility(View.VISIBLE);
                    else
                        searchContainer.setVisibility(View.INVISIBLE);
                });

                // When the camera stops after a user pan, the address at the map center is written
                // into the search box, the same way a map tap does.
                googleMap.setOnCameraIdleListener(() -> {
                    if (!skipNextCameraIdle) {
                        // Once the user has panned, later location updates keep the current zoom
                        // instead of jumping to 15.
                        useDefaultZoom = false;
                        LatLng latlng = map.getCameraPosition().target;
                        String name = presenter.getAddressName(latlng);
                        search.setThreshold(1000);
                        search.setText(name);
                        search.setThreshold(1);
                        search.clearFocus();
                        if (SessionManager.getInstance().getOrderType() == OrderType.DELIVERY && addressesNestedScrollView.getVisibility() == View.GONE)
                            searchContainer.setVisibility(View.VISIBLE);
                        else
                            searchContainer.setVisibility(View.INVISIBLE);
                    } else {
                        // Consumes the skip flag so only the idle event from a programmatic move
                        // is ignored.
                        skipNextCameraIdle = false;
                    }
                });

                googleMap.setOnMarkerClickListener(clickedMarker -> {
                    // Marker titles are list positions set in showStores, for example "3" for the
                    // fourth store, so the title maps straight to the adapter row.
                    int position = Integer.parseInt(clickedMarker.getTitle());
                    storesAdapter.setSelectedPosition(position);
                    storesContinue.setVisibility(position != -1 ? View.VISIBLE : View.GONE);
                    // Redraws the clicked marker with its distance label, resets the others and
                    // centers the camera on it.
                    refreshStoreMarker(true, Integer.valueOf(clickedMarker.getTitle()));
                    // Returning true consumes the click, so the map does not show its default info
                    // window or camera move.
                    return true;
                });

            });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Untagged tabs are ignored; the tag decides the order-type branch.
                if (tab.getTag() != null) {
                    if (((String) tab.getTag()).equalsIgnoreCase("deliver")) {
                        selectDeliveryTab();
                    } else if (((String) tab.getTag()).equalsIgnoreCase("pickup")) {
                        // Pickup mode stores the order type, recolors the icons, hides the
                        // delivery pin and address list, and shows the store list and store
                        // markers.
                        SessionManager.getInstance().setOrderType(OrderType.PICKUP);
                        for (int x = 0; x < tabLayout.getTabCount(); x++) {
                            int color;
                            TabLayout.Tab tab1 = tabLayout.getTabAt(x);
                            if (tab1 != null) {
                                if (tab1.getTag() != null && ((String) tab1.getTag()).equalsIgnoreCase("pickup")) {
                                    color = Color.WHITE;
                                } else {
                                    color = Color.parseColor("#CCCCCC");
                                }
                                tab1.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            }
                        }
                        marker.setVisibility(View.GONE);

                        addressesNestedScrollView.setVisibility(View.GONE);
                        addressesContinue.setVisibility(View.GONE);

                        // The panel opens to its anchored height only when the presenter reports
                        // stores; otherwise it stays hidden.
                        slidingPanel.setPanelState(presenter.getStoreCount(true) > 0 ?
                                SlidingUpPanelLayout.PanelState.ANCHORED :
                                SlidingUpPanelLayout.PanelState.HIDDEN);
                        storesRecyclerView.setVisibility(View.VISIBLE);
                        // Continue is shown again only if a store was already picked before
                        // switching tabs.
                        if (storesAdapter.selectedPosition != -1) {
                            storesContinue.setVisibility(View.VISIBLE);
                        }
                        deliveryLocation.setVisibility(View.VISIBLE);
                        for (com.google.android.gms.maps.model.Marker marker1 : storeMarkers) {
                            marker1.setVisible(true);
                        }
                        // INVISIBLE rather than GONE keeps the layout from shifting when returning
                        // to delivery.
                        searchContainer.setVisibility(View.INVISIBLE);
                        confirmLocation.setVisibility(View.INVISIBLE);
                    } else if (((String) tab.getTag()).equalsIgnoreCase("eat-in")) {
                        // Same steps as pickup, but the session order type is DINE_IN and the
                        // eat-in icon is highlighted.
                        SessionManager.getInstance().setOrderType(OrderType.DINE_IN);
                        for (int x = 0; x < tabLayout.getTabCount(); x++) {
                            int color;
                            TabLayout.Tab tab1 = tabLayout.getTabAt(x);
                            if (tab1 != null) {
                                if (tab1.getTag() != null && ((String) tab1.getTag()).equalsIgnoreCase("eat-in")) {
                                    color = Color.WHITE;
                                } else {
                                    color = Color.parseColor("#CCCCCC");
                                }
                                tab1.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            }
                        }
                        marker.setVisibility(View.GONE);

                        addressesNestedScrollView.setVisibility(View.GONE);
                        addressesContinue.setVisibility(View.GONE);

                        slidingPanel.setPanelState(presenter.getStoreCount(true) > 0 ?
                                SlidingUpPanelLayout.PanelState.ANCHORED :
                                SlidingUpPanelLayout.PanelState.HIDDEN);
                        storesRecyclerView.setVisibility(View.VISIBLE);
                        if (storesAdapter.selectedPosition != -1) {
                            storesContinue.setVisibility(View.VISIBLE);
                        }
                        deliveryLocation.setVisibility(View.VISIBLE);
                        for (com.google.android.gms.maps.model.Marker marker1 : storeMarkers) {
                            marker1.setVisible(true);
                        }
                        searchContainer.setVisibility(View.INVISIBLE);
                        confirmLocation.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the delivery tab acts on reselect, so tapping it again after "add address"
                // brings back the saved-address list when one exists.
                if (tab.getTag() != null && ((String) tab.getTag()).equalsIgnoreCase("deliver")) {
                    selectDeliveryTab();
                }
            }
        });

        // Toggles the current location card between selected and unselected.
        currentLocationContainer.setOnClickListener(v -> {
            // A 2dp stroke marks the current location card as selected
            if (currentLocationContainer.getStrokeWidth() == ViewUtils.dpToPx(OrderTypeActivity.this, 2)) {
                addressesContinue.setVisibility(View.GONE);
                currentLocationContainer.setStrokeWidth(1);
                currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
                currentLocationIcon.setImageResource(R.drawable.current_location);
            } else {
                addressesContinue.setVisibility(View.VISIBLE);
                currentLocationContainer.setStrokeWidth(ViewUtils.dpToPx(OrderTypeActivity.this, 2));
                currentLocationContainer.setStrokeColor(ViewUtils.getPrimaryColor(OrderTypeActivity.this));
                currentLocationIcon.setImageResource(R.drawable.address_selected);
                // Choosing the current location clears any saved-address selection, so only one
                // choice is active at a time.
                homeAddressesAdapter.setSelectedPosition(-1);
                workAddressesAdapter.setSelectedPosition(-1);
                otherAddressesAdapter.setSelectedPosition(-1);
            }
        });
        // Switches from the saved-address list to picking a point on the map; the confirm button
        // then sends the map location.
        addAddressContainer.setOnClickListener(v -> {
            searchContainer.setVisibility(View.VISIBLE);
            confirmLocation.setVisibility(View.VISIBLE);
            marker.setVisibility(View.VISIBLE);
            deliveryLocation.setVisibility(View.VISIBLE);

            currentLocationContainer.setStrokeWidth(1);
            currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
            currentLocationIcon.setImageResource(R.drawable.current_location);
            // All three lists and the current location card are deselected because the new address
            // comes from the map.
            homeAddressesAdapter.setSelectedPosition(-1);
            workAddressesAdapter.setSelectedPosition(-1);
            otherAddressesAdapter.setSelectedPosition(-1);

            addressesNestedScrollView.setVisibility(View.GONE);
            addressesContinue.setVisibility(View.GONE);
        });

        // Home, work and other lists each get their own adapter, differing only in the two boolean
        // arguments passed to AddressesAdapter.
        homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        homeAddressesAdapter = new AddressesAdapter(this, presenter,true, false);
        homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);
        workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        workAddressesAdapter = new AddressesAdapter(this, presenter,false, true);
        workAddressesRecyclerView.setAdapter(workAddressesAdapter);
        otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        otherAddressesAdapter = new AddressesAdapter(this, presenter,false, false);
        otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);
        // Sends the chosen address. The current location card wins first, then the first list in
        // the order home, work, other with a selection of 0 or more. For example, with home at -1
        // and work at 2, getWorkAddress(2) is sent.
        addressesContinue.setOnClickListener(v -> {
            showLoadingDialog();
            if (currentLocationContainer.getStrokeWidth() == ViewUtils.dpToPx(OrderTypeActivity.this, 2)) {
                showLoadingDialog();
                presenter.confirmCurrentLocation();
            } else {
                Address address;
                if (homeAddressesAdapter.selectedPosition >= 0) {
                    address = presenter.getHomeAddress(homeAddressesAdapter.selectedPosition);
                } else if (workAddressesAdapter.selectedPosition >= 0) {
                    address = presenter.getWorkAddress(workAddressesAdapter.selectedPosition);
                } else if (otherAddressesAdapter.selectedPosition >= 0) {
                    address = presenter.getOtherAddress(otherAddressesAdapter.selectedPosition);
                } else {
                    // Nothing is selected, so the loading dialog is closed and nothing is sent.
                    dismissDialogs();
                    return;
                }
                showLoadingDialog();
                presenter.selectAddress(address);
            }

        });

        // Sends the highlighted store row to the presenter; an answer arrives through
        // showStoreName.
        storesContinue.setOnClickListener(v -> {
            showLoadingDialog();
            presenter.selectStore(true, storesAdapter.selectedPosition);
        });
        // Lets the panel's drag work with the nested scrolling list inside it.
        slidingPanel.setScrollableViewHelper(new NestedScrollableViewHelper());
        // The panel starts hidden; showStores and the tab branches open it when there are stores.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                RelativeLayout.LayoutParams params = null;
                switch (newState) {
                    // The collapsed case sets its own 130dp list height and 50dp bottom padding,
                    // then returns early so the shared params step below is skipped.
                    case COLLAPSED:
                        map.setPadding(0, 0, 0, ViewUtils.dpToPx(OrderTypeActivity.this, 110));
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(OrderTypeActivity.this, 130));
                        storesRecyclerView.setLayoutParams(params);
                        storesRecyclerView.setPadding(0, 0, 0, ViewUtils.dpToPx(OrderTypeActivity.this, 50));
                        return;
                    case ANCHORED:
                        map.setPadding(0, 0, 0, ViewUtils.dpToPx(OrderTypeActivity.this, 260));
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(OrderTypeActivity.this, 220));
                        storesRecyclerView.setPadding(0, 0, 0, 0);
                        break;
                    case EXPANDED:
                        map.setPadding(0, 0, 0, ViewUtils.dpToPx(OrderTypeActivity.this, 370));
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        storesRecyclerView.setPadding(0, 0, 0, 0);
                        break;
                    // Dragging leaves the padding and list size as they were until the panel
                    // settles.
                    case DRAGGING:
                        break;
                    case HIDDEN:
                        map.setPadding(0, 0, 0, 0);
                        break;
                }
                if (params != null) {
                    storesRecyclerView.setLayoutParams(params);
                }
            }
        });
        storesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        storesAdapter = new StoresAdapter(presenter, true);
        storesRecyclerView.setAdapter(storesAdapter);
        // Brings the map back to the device location at the default zoom by running the settings
        // and permission checks again.
        deliveryLocation.setOnClickListener(v -> {
            showLoadingDialog();
            useDefaultZoom = true;
            requestLocationSettings();
        });
        // Empties the search box and focuses it so the user can type a new query.
        clear.setOnClickListener(v -> {
            search.setText("");
            search.requestFocus();
        });
        // Sends the map's current location as the delivery address, the same call the current
        // location card uses.
        confirmLocation.setOnClickListener(v -> {
            showLoadingDialog();
            presenter.confirmCurrentLocation();
        });
    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_type);
        ButterKnife.bind(this);
        presenter = new OrderTypePresenterImpl(this);
        presenter.setGeocoder(new Geocoder(this, LocaleManager.getInstance().getLocale()));
    }


    /**
     * Puts the screen in delivery mode: stores the order type, highlights the deliver icon, hides
     * the store panel, list and markers, and shows the map pin, search and confirm button.
     */
    public void selectDeliveryTab() {
        SessionManager.getInstance().setOrderType(OrderType.DELIVERY);
        for (int x = 0; x < tabLayout.getTabCount(); x++) {
            int color;
            TabLayout.Tab tab1 = tabLayout.getTabAt(x);
            if (tab1 != null) {
                if (tab1.getTag() != null && ((String) tab1.getTag()).equalsIgnoreCase("deliver")) {
                    color = Color.WHITE;
                } else {
                    color = Color.parseColor("#CCCCCC");
                }
                tab1.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
        marker.setVisibility(View.VISIBLE);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        storesRecyclerView.setVisibility(View.GONE);
        storesContinue.setVisibility(View.GONE);
        deliveryLocation.setVisibility(View.VISIBLE);

        for (com.google.android.gms.maps.model.Marker marker1 : storeMarkers) {
            marker1.setVisible(false);
        }

        searchContainer.setVisibility(View.VISIBLE);
        confirmLocation.setVisibility(View.VISIBLE);

        // A logged-in user with saved addresses sees the address list instead of the map picking
        // controls.
        if (UserManager.getInstance().isLoggedIn()) {
            if (presenter.getAddressCount() > 0) {
                searchContainer.setVisibility(View.GONE);
                confirmLocation.setVisibility(View.GONE);
                marker.setVisibility(View.GONE);
                deliveryLocation.setVisibility(View.GONE);
                addressesNestedScrollView.setVisibility(View.VISIBLE);
                // Continue appears only when the current location card or any saved address is
                // already selected.
                if (currentLocationContainer.getStrokeWidth() == ViewUtils.dpToPx(OrderTypeActivity.this, 2) ||
                        homeAddressesAdapter.selectedPosition != -1 || workAddressesAdapter.selectedPosition != -1 || otherAddressesAdapter.selectedPosition != -1) {
                    addressesContinue.setVisibility(View.VISIBLE);
                } else {
                    addressesContinue.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // getIntent is the latest intent because onNewIntent calls setIntent, so extras from a
        // reorder-to-front launch are seen here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("home"))
                homeRequested = bundle.getBoolean("home");
            if (bundle.containsKey("menu"))
                showMenu = bundle.getBoolean("menu");
            if (bundle.containsKey("cart"))
                showCart = bundle.getBoolean("cart");
        }


        presenter.start();
        if (tabLayout != null) {
            // English or any left-to-right language gets LTR tabs and map; every other language
            // gets RTL.
            if (LocaleManager.getInstance().isEnglish() || LocaleManager.getInstance().isLeftToRightLanguage()) {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }

        if (mapContainer != null) {
            if (LocaleManager.getInstance().isEnglish() || LocaleManager.getInstance().isLeftToRightLanguage()) {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }

        // Skips the check once, right after a permission dialog, so that dialog's pause and resume
        // does not ask again.
        if (!awaitingLocationPermission) {
            checkLocationPermission();
        } else {
            awaitingLocationPermission = false;
        }

        // NONE is treated as delivery. Selecting a tab that is already selected fires
        // onTabReselected, which for deliver still runs selectDeliveryTab.
        switch (SessionManager.getInstance().getOrderType()) {
            case DELIVERY:
            case NONE:
                for (int x = 0; x < tabLayout.getTabCount(); x++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(x);
                    if (tab != null && tab.getTag() != null && ((String) tab.getTag()).equalsIgnoreCase("deliver")) {
                        tabLayout.selectTab(tabLayout.getTabAt(x), true);
                        break;
                    }
                }
                break;
            case PICKUP:
                for (int x = 0; x < tabLayout.getTabCount(); x++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(x);
                    if (tab != null && tab.getTag() != null && ((String) tab.getTag()).equalsIgnoreCase("pickup")) {
                        tabLayout.selectTab(tabLayout.getTabAt(x), true);
                        break;
                    }
                }
                break;
            case DINE_IN:
                for (int x = 0; x < tabLayout.getTabCount(); x++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(x);
                    if (tab != null && tab.getTag() != null && ((String) tab.getTag()).equalsIgnoreCase("eat-in")) {
                        tabLayout.selectTab(tabLayout.getTabAt(x), true);
                        break;
                    }
                }
                break;
        }
        // Logged-out users have no saved addresses, so that list and its continue button are
        // hidden.
        if (UserManager.getInstance().isLoggedIn()) {
            showLoadingDialog();
            presenter.loadAddresses(false);
        } else {
            addressesNestedScrollView.setVisibility(View.GONE);
            addressesContinue.setVisibility(View.GONE);
        }

        // A failure to load the first page is only logged, so the rest of onResume still runs.
        try {
            presenter.loadPage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        presenter.loadAddresses(false);
    }

    /**
     * Makes a tab with text and icon, tagged with the order type string the listeners match on.
     */
    public TabLayout.Tab createOrderTypeTab(String type, String title, Drawable icon) {
        TabLayout.Tab tab = tabLayout.newTab()
                .setText(title)
                .setIcon(icon);

        // The tag identifies the order type of the tab
        tab.setTag(type);
        // Removes the bottom margin under the tab's icon when the tab view exists.
        View tabView = tab.view;
        if (tabView != null) {
            ImageView icon1 = (ImageView) tabView.findViewById(android.R.id.icon);
            ((ViewGroup.MarginLayoutParams) icon1.getLayoutParams()).bottomMargin = 0;
            icon1.requestLayout();
        }

        return tab;
    }


    @Override
    public void showToast(String toast) {
    }

    @Override
    public void showError(String error) {
        dismissDialogs();
        showAlertDialog("", error);
    }

    @Override
    public void updateStoreAt(int position, Store store, boolean setDetails) {
        storesAdapter.setSelectedPosition(position);
        storesContinue.setVisibility(View.VISIBLE);
        refreshStoreMarker(false, position);
    }

    @Override
    public void showStoreName(Store store, String title) {
        HashMap<String, String> attributes = new HashMap<>();
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (tab != null && tab.getTag() != null) {
            if (((String) tab.getTag()).equalsIgnoreCase("pickup")) {
                attributes.put("Pickup", store.getAttributes().getName());
                SessionManager.getInstance().setOrderType(OrderType.PICKUP);
            } else if (((String) tab.getTag()).equalsIgnoreCase("eat-in")) {
                attributes.put("DineIn", store.getAttributes().getName());
                SessionManager.getInstance().setOrderType(OrderType.DINE_IN);
            }
        }
        logEventAttributesMetric("OrderTypeSelection", attributes, null, 0);
        SessionManager.getInstance().setStore(store);
        Intent i = new Intent(OrderTypeActivity.this, MainActivity.class);
        i.putExtra("menu", showMenu);
        i.putExtra("cart", showCart);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(i);
    }

    @Override
    public void selectAddress(Address address, boolean toHome) {

    }

    @Override
    public void moveCamera(LatLng latLng) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void loadAddressFor(LatLng latLng, String name) {
        if (currentMarker != null) {
            currentMarker.remove();
        }
        com.google.android.gms.maps.model.MarkerOptions markerOps = new com.google.android.gms.maps.model.MarkerOptions();

        markerOps.position(latLng);
        // The drawable is cast to BitmapDrawable and scaled to 95 by 95 pixels for the marker
        // icon.
        markerOps.icon(BitmapDescriptorFactory.fromBitmap(
                Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.marker_location)).getBitmap(), 95, 95, true)));
        markerOps.anchor(0.5f, 0.5f);
        currentMarker = map.addMarker(markerOps);
        // An empty name hides the current location card, so it cannot be chosen without a readable
        // address.
        if (!name.isEmpty()) {
            currentLocation.setText(name);
            currentLocationLabel.setVisibility(View.VISIBLE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        } else {
            currentLocationLabel.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.GONE);
        }

        // Raising the threshold during setText stops the dropdown from opening for text the code
        // sets; it goes back to 1 for typing.
        search.setThreshold(1000);
        search.setText(name);
        search.setThreshold(1);
        search.clearFocus();

        if (SessionManager.getInstance().getOrderType() == OrderType.DELIVERY && addressesNestedScrollView.getVisibility() == View.GONE)
            searchContainer.setVisibility(View.VISIBLE);
        else
            searchContainer.setVisibility(View.INVISIBLE);

        // Marks the coming camera move so the idle listener does not geocode the same point again.
        skipNextCameraIdle = true;
        map.moveCamera(useDefaultZoom ? CameraUpdateFactory.newLatLngZoom(latLng, 15) : CameraUpdateFactory.newLatLng(latLng));
        dismissDialogs();
    }

    @Override
    public void zoomToBounds(OrderType type, LatLng sw, LatLng ne, LatLngBounds bounds) {

    }

    @Override
    public void showStores(ArrayList<Store> stores, ArrayList<Store> pickupStores) {
        storesAdapter.notifyDataSetChanged();

        // Hidden for delivery or an empty list, anchored otherwise.
        slidingPanel.setPanelState(SessionManager.getInstance().getOrderType() == OrderType.DELIVERY || stores.size() <= 0 ?
                SlidingUpPanelLayout.PanelState.HIDDEN :
                SlidingUpPanelLayout.PanelState.ANCHORED);

        // Old markers are removed from the map before the list is replaced, so stale markers do
        // not stay on screen.
        for (int x = 0; x < storeMarkers.size(); x++) {
            storeMarkers.get(x).remove();
        }

        storeMarkers = new ArrayList<>();

        for (int x = 0; x < stores.size(); x++) {
            final Store store = stores.get(x);
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.marker_store, null);
            com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
            // The marker title holds the store's position in the list
            markerOptions.title(String.valueOf(x));
            markerOptions.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitmapFromView(OrderTypeActivity.this, view)));
            // Anchoring at the bottom center puts the pin's tip on the store's coordinates.
            markerOptions.anchor(0.5f, 1f);
            com.google.android.gms.maps.model.Marker marker = map.addMarker(markerOptions);
            // Markers are made for every order type but only shown outside delivery; the tab
            // branches toggle them later.
            marker.setVisible(SessionManager.getInstance().getOrderType() != OrderType.DELIVERY);
            storeMarkers.add(marker);
        }
        dismissDialogs();
    }

    @Override
    public void showAddressLists(ArrayList<Address> addressesList, ArrayList<Address> savedLocationsList) {
        dismissDialogs();
    }

    public void checkLocationPermission() {
        // With permission granted, the presenter starts location updates through a
        // LocationTracker. Without it, the session gets default coordinates and the system dialog
        // is shown with request code 1.
        if (ContextCompat.checkSelfPermission(OrderTypeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            presenter.startLocationUpdates(new LocationTracker(this));
        } else {
            this.awaitingLocationPermission = true;
            // Default coordinates until the location permission is granted
            SessionManager.getInstance().setLatitude(String.valueOf(24.7193534));
            SessionManager.getInstance().setLongitude(String.valueOf(46.4861749));
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
    }

    @Override
    public void showInfo(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitle(String title) {
        dismissDialogs();
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("Delivery", title);
        logEventAttributesMetric("OrderTypeSelection", attributes, null, 0);
        Intent i = new Intent(OrderTypeActivity.this, MainActivity.class);
        i.putExtra("menu", showMenu);
        i.putExtra("cart", showCart);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
    }

    @Override
    public void clearMap() {
        dismissDialogs();
        CartDialogFragment.newInstance(presenter).show(getSupportFragmentManager(), "CartDialogFragment");
    }

    @Override
    public void showStatuses(ArrayList<OrderStatus> statuses) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void markAddress(Address address) {

    }

    @Override
    public void removeAddress(Address address) {

    }

    @Override
    public void dismiss() {
        showInfo(SessionManager.getInstance().getTranslationOrDefault("removed_item_cart_successfully", "Item removed from cart"));
        presenter.refreshCart();
    }

    @Override
    public void logEvent(String event, HashMap<String, String> attributes, String key, double value) {
        logEventAttributesMetric(event, attributes, key, value);
    }

    @Override
    public void setDeliveryAddress(Address address) {
        dismissDialogs();
    }

    @Override
    public void preloadImage(String url, com.bumptech.glide.request.RequestOptions viewTarget) {

    }

    @Override
    public void showAddress(Address address, boolean maintainZoom) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    checkLocationPermission();
                    break;
                case 2:
                    presenter.callStore();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            checkLocationPermission();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void showDialog(String title, String content) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void highlightStore(Store store) {
        if (ContextCompat.checkSelfPermission(OrderTypeActivity.this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + store.getAttributes().getTelephone()
                    .trim().replace(" ", "")));
            startActivity(intent);
        } else {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        }
    }

    @Override
    public void filterOrderTypes(Set<OrderType> orderTypes) {

    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (OrderTypePresenter) presenter;
    }


    @Override
    public void onBackPressed() {
        SessionManager.getInstance().setOrderType(OrderType.NONE);
        SessionManager.getInstance().setStore(null);
        dismissDialogs();
        Intent i;
        if (showCart || homeRequested || showMenu) {
            i = new Intent(this, MainActivity.class);
            i.putExtra("order_type", homeRequested);
            i.putExtra("cart", showCart);
            i.putExtra("menu", showMenu);
        } else {
            i = new Intent(this, NavigationActivity.class);
            i.putExtra("order_type", true);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        this.startActivity(i);
        overridePendingTransition(TransitionUtils.getEnterAnimation(), TransitionUtils.getExitAnimation());
    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showSubtitle(String status) {
    }

    public void requestLocationSettings() {
        // Asks the system whether location settings fit a request for updates every 60 seconds. On
        // success it goes to the permission check; setAlwaysShow makes the fix-it dialog appear
        // when needed.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(60000);
        locationRequest.setSmallestDisplacement(0);
        locationRequest.setPriority(100);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);
        com.google.android.gms.location.SettingsClient mSettingsClient = LocationServices.getSettingsClient(this);
        Task<com.google.android.gms.location.LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build());
        task.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<com.google.android.gms.location.LocationSettingsResponse> task) {
                try {
                    task.getResult(com.google.android.gms.common.api.ApiException.class);
                    checkLocationPermission();
                } catch (com.google.android.gms.common.api.ApiException exception) {
                    exception.printStackTrace();
                    // Status code 6: the settings can be fixed by showing the user a dialog
                    if (exception.getStatusCode() == 6) {
                        try {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                            resolvableApiException.startResolutionForResult(OrderTypeActivity.this, 1);
                        } catch (IntentSender.SendIntentException sendEx) {
                            sendEx.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public void refreshStoreMarker(boolean highlight, int selectedPosition) {
        // Redraws every store marker: the one whose title equals selectedPosition gets a distance
        // label and the camera centers on it at zoom 15, and all others go back to the plain icon.
        // For example, selectedPosition 2 highlights the marker titled "2".
        for (int x = 0; x < storeMarkers.size(); x++) {
            if (storeMarkers.get(x).getTitle() != null && storeMarkers.get(x).getTitle().equals(String.valueOf(selectedPosition))) {
                // The store is fetched by the marker's title, which equals its list position.
                final Store store = presenter.getStore(true, Integer.valueOf(storeMarkers.get(x).getTitle()));
                View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_store, null);
                TextView distance = (TextView) view.findViewById(R.id.distance);
                distance.setTypeface(FontManager.getInputTypeface());
                String distanceText = FormatUtils.formatDistance(store.getAttributes().getDistance());
                if (!distanceText.isEmpty()) {
                    distance.setText(distanceText);
                }
                // INVISIBLE keeps the marker bitmap the same size whether or not a distance is
                // shown.
                distance.setVisibility(!distanceText.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                storeMarkers.get(x).setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitmapFromView(OrderTypeActivity.this, view)));
                // Set before moving the camera so the idle event from this move does not overwrite
                // the search text.
                skipNextCameraIdle = true;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(storeMarkers.get(x).getPosition(), 15));
            } else {
                View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_store, null);
                storeMarkers.get(x).setIcon(BitmapDescriptorFactory.fromBitmap(ViewUtils.getBitmapFromView(OrderTypeActivity.this, view)));
            }
        }
    }
}
