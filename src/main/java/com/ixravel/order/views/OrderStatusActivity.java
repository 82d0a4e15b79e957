/*
 * Shows the progress of one order as four ticked steps with their times, plus a rating step, and
 * wires buttons for going back, live tracking, rating and cancelling. onCreate inflates the
 * layout, binds the views with ButterKnife and creates the presenter with this activity as its
 * view. On each resume it starts the presenter and, if the intent carries an order_id extra, asks
 * it for that order's status; otherwise it shows an error and closes. The view methods
 * showStatuses, showOrderStatus and showOrderDetails fill the screen, and most other view methods
 * here have empty bodies. A Handler field holds a single delayed task, which back navigation
 * cancels.
 */
package com.ixravel.order.views;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import app.core.ViewUtils;

import fonts.FontManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import com.bumptech.glide.request.RequestOptions;

import ordermap.AddressPresenterImpl;
import ordermap.OrderMapPresenter;
import ordermap.OrderMapView;

public class OrderStatusActivity extends BaseActivity implements OrderMapView {

    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.id_label)
    public TextView idLabel;
    @BindView(R.id.code)
    public TextView code;

    @BindView(R.id.confirmed_time)
    public TextView confirmedTime;
    @BindView(R.id.preparing_time)
    public TextView preparingTime;
    @BindView(R.id.on_the_way_time)
    public TextView onTheWayTime;
    @BindView(R.id.delivered_time)
    public TextView deliveredTime;

    @BindView(R.id.confirmed)
    public MaterialCheckBox confirmed;
    @BindView(R.id.preparing)
    public MaterialCheckBox preparing;
    @BindView(R.id.on_the_way)
    public MaterialCheckBox onTheWay;
    @BindView(R.id.delivered)
    public MaterialCheckBox delivered;
    @BindView(R.id.rating)
    public MaterialCheckBox rating;

    @BindView(R.id.track)
    public MaterialButton track;
    @BindView(R.id.rate)
    public MaterialButton rate;
    @BindView(R.id.cancel)
    public MaterialButton cancel;

    /**
     * Starts as an empty string and is replaced in onResume from the order_id extra. It is also
     * passed on to the tracking screen, so it still holds "" if no extra ever arrived.
     */
    public String orderId = "";
    /**
     * Stays null until showStatuses sees an order that has not reached ARRIVED_AT_CUSTOMER. Each
     * such call clears the old handler's callbacks and replaces it, so at most one delayed task is
     * pending.
     */
    public Handler handler;
    public OrderMapPresenter presenter;


    @Override
    public void setPresenter(OrderMapPresenter presenter) {
        this.presenter = (OrderMapPresenter) presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started on every resume, not just once, so the status request below
        // runs again each time the screen returns to the foreground.
        this.presenter.start();

        // onNewIntent stores the new intent with setIntent, so an order_id delivered to the
        // running activity is read here on the next resume.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("order_id"))
        {
            orderId = extras.getString("order_id");
            presenter.showStatusMessage(orderId);
        } else {
            // showError shows a toast, goes back (which also cancels the pending handler task) and
            // finishes the activity.
            showError(AppCache.getInstance().translate("retrieving_order_details_error"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        ButterKnife.bind(this);
        // onResume uses this presenter without a null check; this works because onCreate always
        // runs before the first onResume.
        presenter = new AddressPresenterImpl(this);
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking screen gets the same order_id key that this screen reads in
                // onResume.
                Intent intent = new Intent(OrderStatusActivity.this, OrderTrackActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
            }
        });

        rate.setOnClickListener(new RateClickListener());

        cancel.setOnClickListener(new CancelClickListener());
    }

    @Override
    public void setupFonts() {
        message.setTypeface(FontManager.getHeaderTypeface());
        code.setTypeface(FontManager.getBodyTypeface());
        confirmed.setTypeface(FontManager.getBodyTypeface());
        preparing.setTypeface(FontManager.getBodyTypeface());
        onTheWay.setTypeface(FontManager.getBodyTypeface());
        delivered.setTypeface(FontManager.getBodyTypeface());
        rating.setTypeface(FontManager.getBodyTypeface());
    }

    @Override
    public void setupTranslations() {
        // Each call pairs a translation key with the view it is meant for; the three buttons use a
        // different helper with the same argument shape.
        androidx.recyclerview.widget.Translations.setTranslatedText("order_status_caps", message);
        androidx.recyclerview.widget.Translations.setTranslatedText("your_order_id", idLabel);
        com.checkout.frames.di.component.d_2.setTranslatedText("live_tracking", track);
        // The checkbox labels are set directly from the cache. The four time views start with the
        // "on_progress" text, which showOrderStatus later replaces with a time or an empty string.
        confirmed.setText(AppCache.getInstance().translate("order_confirmed"));
        androidx.recyclerview.widget.Translations.setTranslatedText("on_progress", confirmedTime);
        preparing.setText(AppCache.getInstance().translate("preparing_food"));
        androidx.recyclerview.widget.Translations.setTranslatedText("on_progress", preparingTime);
        onTheWay.setText(AppCache.getInstance().translate("food_on_the_way"));
        androidx.recyclerview.widget.Translations.setTranslatedText("on_progress", onTheWayTime);
        delivered.setText(AppCache.getInstance().translate("delivered_to_you"));
        androidx.recyclerview.widget.Translations.setTranslatedText("on_progress", deliveredTime);
        rating.setText(AppCache.getInstance().translate("rating"));
        com.checkout.frames.di.component.d_2.setTranslatedText("rate_now", rate);
        com.checkout.frames.di.component.d_2.setTranslatedText("cancel_order", cancel);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void filterOrderTypes(Set<OrderType> types) {

    }

    @Override
    public void showDeliveryAddress(Address deliveryAddress) {

    }

    //show order statuses to user
    @Override
    public void showStatuses(ArrayList<OrderStatus> statuses) {

        // With an empty list nothing is ticked and no timer is set, but the progress bar is still
        // hidden and the content shown below.
        if (statuses.size() > 0) {

            for (OrderStatus status : statuses) {
                showOrderStatus(status);
            }

            //ask for the statuses again in a minute while the order has not arrived yet
            OrderStatus status = statuses.get(0);
            if (status.getSequence() < OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                if (handler != null) handler.removeCallbacksAndMessages(null);
                handler = new Handler();
                // The task fires once, 60000 ms later, and calls presenter.clearMarkers(); nothing
                // in this method schedules it again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.clearMarkers();
                    }
                }, 60000);  //the time is in miliseconds
            }

        }

        progress.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
    }

    //ticks the step of this status and every earlier step that has not been ticked yet
    @Override
    public void showOrderStatus(OrderStatus status) {

        // Parsing and formatting both use the default time zone, so the clock time is shown
        // unchanged. For example, "T14:05:00" in the string is displayed as "2:05 PM".
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getDefault());
        DateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        timeFormat.setTimeZone(TimeZone.getDefault());

        // The first three branches match one exact sequence value each. The last one uses >=, so
        // every sequence from ARRIVED_AT_CUSTOMER upward counts as delivered.
        if (status.getSequence() == OrderStatusType.POSTED.getValue())
        {
            try {
                // setChecked comes after parse, so an unparseable time leaves the step unticked
                // and only prints the stack trace.
                Date time = dateFormat.parse(status.getTime());
                confirmed.setChecked(true);
                confirmed.setTextColor(ViewUtils.getThemeColor(this));
                confirmedTime.setText(timeFormat.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (status.getSequence() == OrderStatusType.IN_KITCHEN.getValue())
        {
            // A later status also ticks any earlier step that is still unticked, giving it a blank
            // time. Since the POSTED branch writes its time unconditionally, a real time still
            // appears whatever order the statuses arrive in.
            if (!confirmed.isChecked()){
                confirmed.setChecked(true);
                confirmed.setTextColor(ViewUtils.getThemeColor(this));
                confirmedTime.setText("");
            }

            try {
                Date time = dateFormat.parse(status.getTime());
                preparing.setChecked(true);
                preparing.setTextColor(ViewUtils.getThemeColor(this));
                preparingTime.setText(timeFormat.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (status.getSequence() == OrderStatusType.DELIVERY_IN_PROGRESS.getValue())
        {

            if (!confirmed.isChecked()){
                confirmed.setChecked(true);
                confirmed.setTextColor(ViewUtils.getThemeColor(this));
                confirmedTime.setText("");
            }

            if (!preparing.isChecked()) {
                preparing.setChecked(true);
                preparing.setTextColor(ViewUtils.getThemeColor(this));
                preparingTime.setText("");
            }

            try {
                Date time = dateFormat.parse(status.getTime());
                onTheWay.setChecked(true);
                onTheWay.setTextColor(ViewUtils.getThemeColor(this));
                onTheWayTime.setText(timeFormat.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Reaching this branch ticks all earlier steps, enables rating and disables cancelling.
        if (status.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue())
        {
            if (!confirmed.isChecked()){
                confirmed.setChecked(true);
                confirmed.setTextColor(ViewUtils.getThemeColor(this));
                confirmedTime.setText("");
            }

            if (!preparing.isChecked()) {
                preparing.setChecked(true);
                preparing.setTextColor(ViewUtils.getThemeColor(this));
                preparingTime.setText("");
            }

            if (!onTheWay.isChecked()) {
                onTheWay.setChecked(true);
                onTheWay.setTextColor(ViewUtils.getThemeColor(this));
                onTheWayTime.setText("");
            }

            try {
                Date time = dateFormat.parse(status.getTime());
                delivered.setChecked(true);
                delivered.setTextColor(ViewUtils.getThemeColor(this));
                deliveredTime.setText(timeFormat.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            rating.setChecked(true);
            rating.setTextColor(ViewUtils.getThemeColor(this));

            rate.setTextColor(ContextCompat.getColor(this, R.color.white));
            rate.setBackgroundColor(ViewUtils.getThemeColor(this));
            // The first state means "not pressed" (the negative attribute). Both states use the
            // theme color, so the stroke does not change when the button is pressed.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_pressed}
                    },
                    new int[]{
                            ViewUtils.getThemeColor(this),
                            ViewUtils.getThemeColor(this),
                    }
            );
            rate.setStrokeColor(colorStateList);
            // The rate button only becomes clickable here, that is, once a status at or beyond
            // ARRIVED_AT_CUSTOMER has been shown.
            rate.setClickable(true);

            cancel.setBackgroundColor(ContextCompat.getColor(this, R.color.secondary_text));
            // After delivery the cancel button stays visible, because showStatuses shows it, but
            // it is greyed out and not clickable.
            cancel.setClickable(false);
        }

    }

    @Override
    public void showRatings(OrderStatus status, List<Rating> ratingList) {

    }

    @Override
    public void preloadImage(String imageUrl, RequestOptions imageCallback) {

    }

    @Override
    public void showNote(String text) {

    }

    @Override
    public void showError(String message) {
        // Dialogs are dismissed first so none is left attached when onBackPressed and finish close
        // the activity.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        onBackPressed();
        finish();
    }


    @Override
    public void showOrderDetails(OrderDetails details) {
        dismissDialogs();

        // The order's code is preferred. When it is empty the order id is shown instead, so the
        // label is never left empty for an order with an id.
        if (!details.getCode().isEmpty())
            code.setText(details.getCode());
        else
            code.setText(details.getId());

        // Called right after the code is shown; the same presenter call is what the delayed task
        // in showStatuses runs.
        presenter.clearMarkers();
    }

    @Override
    public void showInfo(String text) {

    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void selectAddress(Address address, boolean isQuoteTabVisible) {

    }

    @Override
    public void setDeliveryAddress(Address deliveryAddress) {

    }

    @Override
    public void showAddress(Address address, boolean isQuoteTabVisible) {

    }

    @Override
    public void showAddressLists(ArrayList<Address> addresses, ArrayList<Address> latLngs) {

    }

    @Override
    public void loadAddressFor(LatLng latLng, String arrived) {

    }

    @Override
    public void markAddress(Address deliveryAddress) {

    }

    @Override
    public void showStores(ArrayList<Store> stores, ArrayList<Store> storeSelections) {

    }

    @Override
    public void removeAddress(Address deliveryAddress) {

    }

    @Override
    public void clearMap() {

    }

    @Override
    public void zoomToBounds(OrderType clientSelectedOrderType, LatLng userSelectedLatLng, LatLng closestStoreLatlng, LatLngBounds build) {

    }

    @Override
    public void moveCamera(LatLng customerPosition) {

    }

    @Override
    public void showStoreName(Store closestStore, String note) {

    }

    @Override
    public void showTitle(String name) {

    }

    @Override
    public void showSubtitle(String distance) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void highlightStore(Store closestStore) {

    }

    @Override
    public void updateStoreAt(int previousStoreSelected, Store closestStore, boolean isDelivery) {

    }

    @Override
    public void showToast(String arrived) {

    }

    @Override
    public void onBackPressed() {
        // Removing every pending callback stops the delayed task from calling the presenter after
        // the user has left this screen.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        // finish is called as well as super.onBackPressed, so the activity closes even if the base
        // class's back handling does not finish it.
        finish();
    }
}
