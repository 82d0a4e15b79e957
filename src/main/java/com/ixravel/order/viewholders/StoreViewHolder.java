/*
 * Shows one store as a card in a RecyclerView list, and reports taps on that card back to an
 * OrderMapPresenter. The constructor binds the row's views and tints them in the app's main color.
 * bindStore then fills the card from a Store: today's opening hours, an open or closed badge, the
 * name, the address, the distance, the phone number and the facility chips. A null store hides the
 * card instead. Taps on the row or on the phone number go to the presenter together with the
 * holder's highlighted flag and its current adapter position. The AddressView callbacks that this
 * class implements are empty here, apart from setPresenter and setupViews.
 */
package com.ixravel.order.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.request.RequestOptions;

import ordermap.AddressView;
import ordermap.OrderMapPresenter;

import app.core.AppCache;
import app.core.PriceFormatter2;
import app.core.ViewUtils;

public class StoreViewHolder extends RecyclerView.ViewHolder implements AddressView {

    /**
     * Set once, from the constructor argument, and sent back unchanged to the presenter with every
     * tap.
     */
    public boolean highlighted = false;

    @BindView(R.id.deliveryHours)
    public TextView deliveryHours;

    @BindView(R.id.pickupHours)
    public TextView pickupHours;

    @BindView(R.id.address)
    public TextView address;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.distance)
    public TextView distance;

    @BindView(R.id.card)
    public MaterialCardView card;

    @BindView(R.id.distance_container)
    public MaterialCardView distanceContainer;

    @BindView(R.id.open_closed_container)
    public MaterialCardView openClosedContainer;

    @BindView(R.id.telephone)
    public TextView telephone;

    @BindView(R.id.hours)
    public TextView hours;

    @BindView(R.id.open_closed)
    public TextView openClosed;

    @BindView(R.id.facilities)
    public LinearLayout facilities;

    @BindView(R.id.container)
    public LinearLayout container;

    public OrderMapPresenter presenter;

    /**
     * ButterKnife.bind has to run before setupViews, because setupViews writes to the bound
     * TextViews and would throw on null fields otherwise.
     */
    public StoreViewHolder(OrderMapPresenter presenter1, boolean highlighted1, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter1;
        this.highlighted = highlighted1;
        setupViews();
    }

    /**
     * Rebinds every view on each call, so anything a recycled holder showed for an earlier store
     * is reset or overwritten. The selected flag only chooses the stroke color of the card.
     */
    public final void bindStore(Store store, boolean selected) {
        if (store != null) {
            // set highlight
            this.card.setStrokeColor(selected ? Color.parseColor(AppCache.getInstance().getColorMain()) : androidx.core.content.ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));

            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives a zero-based index
            // 0..6 into the opening-hours lists. On a Tuesday, for example, 3 - 1 = 2.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            if (day < 0) {
                day = 0;
            }

            // A list that is null, or too short to hold today's index, counts as having no hours
            // for today.
            boolean hasPickupHours = store.getAttributes().openingHoursPickup != null && day < store.getAttributes().openingHoursPickup.size();
            boolean hasDeliveryHours = store.getAttributes().openingHoursDeliver != null && day < store.getAttributes().openingHoursDeliver.size();
            boolean hasUtcHours = store.getAttributes().openingHoursUtc != null && day < store.getAttributes().openingHoursUtc.size();

            boolean open;
            // UTC hours are used only when neither pickup nor delivery hours exist for today. If
            // none of the three lists has hours for today, the else branch runs and hides every
            // hours view.
            if (!hasPickupHours && !hasDeliveryHours && hasUtcHours) {
                // using utc times when there are no pickup or delivery hours
                open = store.getAttributes().getOpen();

                // An empty formatted result is shown as "-" so the hours line never appears blank.
                String hour = PriceFormatter2.formatStoreHours(store);
                if (hour.isEmpty()) {
                    hour = "-";
                }
                hours.setText(hour);
                hours.setVisibility(View.VISIBLE);
                deliveryHours.setVisibility(View.GONE);
                pickupHours.setVisibility(View.GONE);
                // Only the open styling is set here. The closed styling comes from the shared
                // !open block further down.
                if (open) {
                    openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                    com.checkout.frames.di.component.TranslatedTexts.setTranslatedText("open_caps", "OPEN", openClosed);
                    openClosed.setTextColor(Color.parseColor("#10C735"));
                }
            } else {
                hours.setVisibility(View.GONE);
                // set times
                if (hasDeliveryHours) {
                    String hour = PriceFormatter2.formatHours(store.getAttributes().openingHoursDeliver.get(day).getOpen(), store.getAttributes().openingHoursDeliver.get(day).getClosed());

                    deliveryHours.setText(AppCache.getInstance().translateWithFallback("delivery", "Delivery") + ": " + hour);
                    deliveryHours.setVisibility(View.VISIBLE);
                } else {
                    deliveryHours.setVisibility(View.GONE);
                }

                if (hasPickupHours) {
                    String hour = PriceFormatter2.formatHours(store.getAttributes().openingHoursPickup.get(day).getOpen(), store.getAttributes().openingHoursPickup.get(day).getClosed());

                    pickupHours.setText(AppCache.getInstance().translateWithFallback("pickup", "Pickup") + ": " + hour);
                    pickupHours.setVisibility(View.VISIBLE);

                    // The badge follows only the store's pickup-open flag. Delivery hours are
                    // shown as text but never change open or closed.
                    open = store.getAttributes().getOpenPickup();
                    if (open) {
                        openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                        com.checkout.frames.di.component.TranslatedTexts.setTranslatedText("open_caps", "OPEN", openClosed);
                        openClosed.setTextColor(Color.parseColor("#10C735"));
                    } else {
                        openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                        com.checkout.frames.di.component.TranslatedTexts.setTranslatedText("closed_caps", "CLOSED", openClosed);
                        openClosed.setTextColor(Color.parseColor("#F22424"));
                    }
                } else {
                    // Without pickup hours for today the store is shown as closed, even when it
                    // has delivery hours.
                    open = false;
                    pickupHours.setVisibility(View.GONE);
                }
            }
            // One closed styling for both branches. It overwrites any color that setupViews gave
            // openClosed.
            if (!open) {
                // closed
                openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                com.checkout.frames.di.component.TranslatedTexts.setTranslatedText("closed_caps", "CLOSED", openClosed);
                openClosed.setTextColor(Color.parseColor("#F22424"));
            }

            this.card.setStrokeColor(selected ? Color.parseColor(AppCache.getInstance().getColorMain()) : androidx.core.content.ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));

            // getAdapterPosition is read when the tap happens, not when the row is bound, so the
            // position stays right after items move.
            this.container.setOnClickListener(v -> presenter.onRowToggled(highlighted, getAdapterPosition()));
            // set store name
            name.setText(store.getAttributes().getName());

            // The mask drops the alpha byte of the primary color and puts 0x0D (about 5% opacity)
            // in its place. A primary of 0xFF1E88E5 gives "#0D1E88E5".
            this.distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", (ViewUtils.getPrimaryColor(itemView.getContext()) & 0xFFFFFF))));

            name.setText(store.getAttributes().getName());

            // get address
            String line1 = store.getAttributes().getLine1();
            if (line1.isEmpty()) {
                line1 = "";
            }

            address.setText(line1);

            distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", (0xFFFFFF & ViewUtils.getPrimaryColor(itemView.getContext())))));

            // A distance of -1.0 means the store has no distance. That case, and an empty
            // formatted string, both hide the distance text.
            if (store.getAttributes().getDistance().doubleValue() != -1.0) {
                String d = PriceFormatter2.formatDistance(store.getAttributes().getDistance());
                if (!d.isEmpty()) {
                    distance.setText(d);
                    distance.setVisibility(View.VISIBLE);
                } else {
                    distance.setVisibility(View.GONE);
                }
            } else {
                distance.setVisibility(View.GONE);
            }

            // set telephone
            String phone = store.getAttributes().getTelephone();
            // An empty phone number is shown as "-".
            if (phone.isEmpty()) {
                phone = "-";
            }

            telephone.setText(phone);

            // A tap on the phone number calls updateSelection, not the onRowToggled that the row
            // container calls.
            telephone.setOnClickListener(v -> presenter.updateSelection(highlighted, getAdapterPosition()));

            // An empty facility list hides the whole facilities row.
            if (store.getFacilities().size() > 0) {
                this.facilities.setVisibility(View.VISIBLE);
                // Holders are recycled, so the chips from an earlier bind must be removed first.
                // Otherwise they would pile up.
                this.facilities.removeAllViews();

                // Duplicates are removed with List.contains, which relies on Facility.equals. The
                // first occurrence of each facility is kept, in its original order.
                ArrayList<Facility> facilityList = new ArrayList<>();
                for (Facility f : store.getFacilities()) {
                    if (!facilityList.contains(f)) {
                        facilityList.add(f);
                    }
                }

                for (Facility facility : facilityList) {
                    LayoutInflater layoutInflater = (LayoutInflater) this.facilities.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The chip is inflated with no parent and is attached later with addView.
                    View view = layoutInflater.inflate(R.layout.item_facility, null);

                    MaterialCardView facilityContainer = (MaterialCardView) view.findViewById(R.id.facility_container);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    ImageView icon = (ImageView) view.findViewById(com.tazaj.tazaapp.R.id.icon);

                    // This puts the alpha 0x26 (about 15%) in front of the color. It only gives a
                    // valid color when the main color is in #RRGGBB form: "#FF5722" becomes
                    // "#26FF5722".
                    facilityContainer.setCardBackgroundColor(Color.parseColor(AppCache.getInstance().getColorMain().replace("#", "#26")));
                    name.setTextColor(Color.parseColor(AppCache.getInstance().getColorMain()));

                    name.setText(facility.getAttributes().getName());

                    // Glide loads the icon URL into the chip's ImageView, center-cropped, tied to
                    // the lifecycle of the facilities view's context.
                    Glide.with(facilities.getContext())
                            .load(facility.getAttributes().getIcon())
                            .apply(RequestOptions.centerCropTransform())
                            .into(icon);


                    this.facilities.addView(view);
                }
            } else {
                this.facilities.setVisibility(View.GONE);
            }

            this.card.setVisibility(View.VISIBLE);
        } else {
            this.card.setVisibility(View.GONE);
        }
    }

    /**
     * This callback and the other empty AddressView callbacks below do nothing, so the presenter's
     * map and order calls have no effect on this holder.
     */
    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showStatuses(ArrayList<OrderStatus> statuses) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subTitle) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void highlightStore(Store store) {

    }

    @Override
    public void showStores(ArrayList<Store> inRange, ArrayList<Store> outOfRange) {

    }

    @Override
    public void updateStoreAt(int index, Store store, boolean selected) {

    }

    @Override
    public void showAddressLists(ArrayList<Address> pickUp, ArrayList<Address> delivery) {

    }

    @Override
    public void setDeliveryAddress(Address address) {

    }

    @Override
    public void moveCamera(LatLng latLng) {

    }

    @Override
    public void showStoreName(Store store, String name) {

    }

    @Override
    public void preloadImage(String url, RequestOptions loadCallback) {

    }

    @Override
    public void markAddress(Address address) {

    }

    @Override
    public void removeAddress(Address address) {

    }

    @Override
    public void filterOrderTypes(Set<OrderType> values) {

    }

    @Override
    public void zoomToBounds(OrderType orderType, LatLng bounds1, LatLng bounds2, LatLngBounds convertedBounds) {

    }

    @Override
    public void clearMap() {

    }

    @Override
    public void showAddress(Address address, boolean markerEnabled) {

    }

    @Override
    public void selectAddress(Address address, boolean vertical) {

    }

    @Override
    public void loadAddressFor(LatLng location, String hint) {

    }

    @Override
    public void showDeliveryAddress(Address deliveryAddress) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showInfo(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the argument is not an OrderMapPresenter.
        this.presenter = (OrderMapPresenter) presenter;
    }

    @Override
    public void setupFonts() {

    }

    /**
     * Runs once, from the constructor. bindStore later overrides the openClosed color with green
     * or red.
     */
    @Override
    public void setupViews() {
        int color = Color.parseColor(AppCache.getInstance().getColorMain());
        this.name.setTextColor(color);
        this.openClosed.setTextColor(color);
        this.distance.setTextColor(color);
    }

    @Override
    public void setupTranslations() {

    }
}
