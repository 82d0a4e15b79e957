/*
 * Wires the order type activity's fields to views in an inflated layout. The constructor looks up
 * each id under source, checks the view's class and stores it straight into the matching field of
 * the target. Lookups run one after another, so a missing id or a view of another class throws
 * from ButterKnife's Utils and leaves the fields after it unset.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tazaj.tazaapp.R;

/**
 * Binds the legacy order type screen's views by id, as ButterKnife.bind(activity) does.
 */
public class OrderTypeActivity_ViewBinding implements Unbinder {

    /**
     * Held only so unbind has something to clear; the constructor writes every field through the
     * parameter, not through this reference.
     */
    private OrderTypeActivity target;

    /**
     * source is the root whose subtree is searched; each quoted "field '…'" text is used only to
     * build the exception message when a lookup fails.
     */
    public OrderTypeActivity_ViewBinding(OrderTypeActivity target, View source) {
        this.target = target;
        // The id and the field name differ here: close is filled from the view with id logo, so
        // the layout must have an ImageButton, or a subclass, under that id.
        target.close = Utils.findRequiredViewAsType(source, R.id.logo, "field 'close'", ImageButton.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        // The field's declared type must be SlidingUpPanelLayout or a supertype for this
        // assignment to compile.
        target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.order_type_sliding_view, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        // Like close, message is read from an id with a different name, title.
        target.message = Utils.findRequiredViewAsType(source, R.id.title, "field 'message'", TextView.class);
        target.marker = Utils.findRequiredViewAsType(source, R.id.marker, "field 'marker'", ImageView.class);
        target.currentLocationLabel = Utils.findRequiredViewAsType(source, R.id.current_location_label, "field 'currentLocationLabel'", TextView.class);
        target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
        target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", TextView.class);
        target.homeAddressesLabel = Utils.findRequiredViewAsType(source, R.id.home_addresses_label, "field 'homeAddressesLabel'", TextView.class);
        target.workAddressesLabel = Utils.findRequiredViewAsType(source, R.id.work_addresses_label, "field 'workAddressesLabel'", TextView.class);
        target.otherAddressesLabel = Utils.findRequiredViewAsType(source, R.id.other_addresses_label, "field 'otherAddressesLabel'", TextView.class);
        target.addressesNestedScrollView = Utils.findRequiredViewAsType(source, R.id.addresses_scroll, "field 'addressesNestedScrollView'", NestedScrollView.class);
        // Home, work and other addresses each get their own RecyclerView; this binder sets no
        // adapter or layout manager on them.
        target.homeAddressesRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_addresses_recycler_view, "field 'homeAddressesRecyclerView'", RecyclerView.class);
        target.workAddressesRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_addresses_recycler_view, "field 'workAddressesRecyclerView'", RecyclerView.class);
        target.otherAddressesRecyclerView = Utils.findRequiredViewAsType(source, R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'", RecyclerView.class);
        target.addressesContinue = Utils.findRequiredViewAsType(source, R.id.addresses_continue, "field 'addressesContinue'", TextView.class);
        target.storesRecyclerView = Utils.findRequiredViewAsType(source, R.id.stores_recycler_view, "field 'storesRecyclerView'", RecyclerView.class);
        target.storesContinue = Utils.findRequiredViewAsType(source, R.id.stores_continue, "field 'storesContinue'", TextView.class);
        // deliveryLocation is a RelativeLayout; changing it to another ViewGroup type at this id
        // makes binding throw.
        target.deliveryLocation = Utils.findRequiredViewAsType(source, R.id.delivery_location, "field 'deliveryLocation'", RelativeLayout.class);
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.order_type_mapContainer, "field 'mapContainer'", ConstraintLayout.class);
        target.confirmLocation = Utils.findRequiredViewAsType(source, R.id.confirm_location, "field 'confirmLocation'", MaterialButton.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", CardView.class);
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
        // search is bound as AutoCompleteTextView, so a plain EditText at this id fails the check,
        // while AppCompatAutoCompleteTextView passes because it is a subclass.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoCompleteTextView.class);
        target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
        // Both card containers are MaterialCardView, which extends the androidx CardView used by
        // searchContainer, so a plain CardView here would fail while a MaterialCardView at
        // search_container would pass.
        target.addAddressContainer = Utils.findRequiredViewAsType(source, R.id.add_address_button_container, "field 'addAddressContainer'", MaterialCardView.class);
        target.currentLocationContainer = Utils.findRequiredViewAsType(source, R.id.current_location_container, "field 'currentLocationContainer'", MaterialCardView.class);
        target.currentLocationIcon = Utils.findRequiredViewAsType(source, R.id.current_location_icon, "field 'currentLocationIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Only the binder's own reference is cleared; the activity's fields still point at their
        // views afterwards, and a second call does nothing more.
        target = null;
    }
}
