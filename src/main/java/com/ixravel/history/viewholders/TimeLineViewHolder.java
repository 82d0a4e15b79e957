/*
 * Draws one step of an order's status timeline: a marker with lines on each side, the step's time
 * and its description. The constructor binds the views, shapes the line for the given view type
 * and applies the app typeface. bindStatus is then called for each row; it formats the server time
 * into the device zone and colours the step as done, cancelled or pending. Done steps take their
 * colour from the shared AppCache, so that cache must hold a parseable colour string before a done
 * step is bound.
 */
package com.ixravel.history.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.orders.tracking.OrderDetailsPresenter;
import app.orders.tracking.OrderHistoryView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.core.AppCache;

public class TimeLineViewHolder extends RecyclerView.ViewHolder implements OrderDetailsPresenter {

    /**
     * Context used to load marker drawables and, in logEvent, to reach the hosting base activity.
     */
    public Context context;
    /**
     * OrderHistoryView passed in at construction and held for the holder's lifetime.
     */
    public OrderHistoryView presenter;

    @BindView(R.id.timeline)
    public TimelineView timelineView;
    @BindView(R.id.timelineDummy)
    public TimelineView dummyTimeline;
    @BindView(R.id.chatDriverLabel)
    public TextView chatDriverLabel;
    @BindView(R.id.driverChatButton)
    public ConstraintLayout driverChatButton;
    /**
     * Hidden on every bindStatus call, together with the chat button, so a recycled row never
     * shows chat views.
     */
    @BindView(R.id.driverChat)
    public ConstraintLayout driverChat;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.description)
    public TextView description;

    /**
     * viewType is used here only to shape the line; the colour calls in bindStatus pass
     * getItemViewType() instead.
     */
    public TimeLineViewHolder(@NonNull Context context, OrderHistoryView presenter, @NonNull View itemView, int viewType) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.context = context;
        this.presenter = presenter;

        // Must follow binding, because timelineView is null until ButterKnife has assigned it.
        timelineView.initLine(viewType);

        // Applied once per holder after binding, because it writes to the time and description
        // views.
        setupFonts();
    }

    @Override
    public void showOrderList(boolean updateView, ArrayList<OrderHistory> orders) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showRatings(OrderStatus status, List<Rating> ratings) {

    }

    @Override
    public void showRatingAt(int position) {

    }

    @Override
    public void showOrderDetails(OrderDetails order, Store store) {

    }

    @Override
    public void showPhone(String phoneNumber) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCurrentStatus(OrderDetails order, OrderStatus currentStatus) {

    }

    @Override
    public void showStatusHistory(ArrayList<OrderStatus> orderStatusList, boolean updateView) {

    }

    @Override
    public void showItems(OrderDetails orderDetails, ArrayList<MenuItem> history) {

    }

    @Override
    public void showOrder(OrderHistory order) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void drawRoute(LatLng origin, LatLng destination) {

    }

    @Override
    public void updateDriverLocation(LatLng location, String rotation) {

    }

    @Override
    public void showNotice(String notice) {


    }

    @Override
    public void setupFonts() {
        // Both text views get the typeface returned by FontManager, set once here rather than on
        // each bind.
        time.setTypeface(FontManager.getTypeface());
        description.setTypeface(FontManager.getTypeface());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /** Events of a row are logged by its screen's activity. */
    @Override
    public void logEvent(String eventName, java.util.HashMap<String, String> attributes, String metricName, double metricValue) {
        if (context instanceof com.ixravel.base.BaseActivity) {
            ((com.ixravel.base.BaseActivity) context).logEventAttributesMetric(eventName, attributes, metricName, metricValue);
        }
    }

    @Override
    public void setPresenter(OrderHistoryView presenter) {
    }

    @Override
    public String formatDate(String time) {
        return "";
    }

    /**
     * isCancelled changes only how done steps look, giving them the cancelled marker and a fixed
     * colour, while pending steps look the same either way. status must be non-null, since its
     * description is read outside the try block.
     */
    @SuppressLint("SimpleDateFormat")
    public void bindStatus(boolean isCancelled, OrderStatus status) {
        try {
            // A null time, the text "null" in any letter case, or an empty string skips parsing
            // and leaves the time view blank.
            if (status.getTime() != null && !status.getTime().equalsIgnoreCase("null") && !status.getTime().isEmpty()) {
                // the server time carries no zone, it is read as GMT and shown in the local zone
                String cd = status.getTime().replace("T", " ") + " GMT";

                // The z pattern reads the appended GMT, so the parsed instant is in GMT whatever
                // zone the parser is set to. Anything between the seconds and that zone, such as
                // fractional seconds, makes parsing fail.
                DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                isoFormat.setTimeZone(TimeZone.getDefault());
                Date date = isoFormat.parse(cd);

                // For example, a value ending T14:05:00 becomes "… 14:05:00 GMT"; on a device two
                // hours ahead of GMT this pattern prints it as 4:05 with the locale's PM marker.
                DateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                outputFormat.setTimeZone(TimeZone.getDefault());

                String time = outputFormat.format(date);

                this.time.setText(time);
            } else {
                this.time.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.time.setText("");
        }

        // Set whatever happened with the time, so a row with an unreadable time still shows its
        // text.
        description.setText(status.getDescription());

        driverChat.setVisibility(View.GONE);
        driverChatButton.setVisibility(View.GONE);

        // Done steps share one colour for the marker lines and the description: the cached main
        // colour, or a fixed colour when the order is cancelled. The time text gets a separate
        // fixed colour.
        if (status.isDone()) {
            timelineView.setMarker(ContextCompat.getDrawable(
                    context,
                    (!isCancelled ? R.drawable.ic_marker_timeline_done : R.drawable.ic_marker_timeline_cancelled)
            ));

            // Color.parseColor throws IllegalArgumentException for an invalid cached colour
            // string; this call is outside the try, so that error reaches the caller.
            timelineView.setStartLineColor(
                    Color.parseColor(
                            !isCancelled ? AppCache.getInstance().getColorMain() : "#F22424"
                    )
                    , getItemViewType()
            );

            timelineView.setEndLineColor(
                    Color.parseColor(
                            !isCancelled ? AppCache.getInstance().getColorMain() : "#F22424"
                    )
                    , getItemViewType()
            );

            time.setTextColor(Color.parseColor("#141414"));
            description.setTextColor(Color.parseColor(!isCancelled ? AppCache.getInstance().getColorMain() : "#F22424"));
        } else {
            // Any step not yet done gets the pending marker and a single fixed colour for both
            // lines, the time and the description, whatever isCancelled is.
            timelineView.setMarker(ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_marker_timeline_pending
            ));

            timelineView.setStartLineColor(
                    Color.parseColor(
                            "#B5B5B5"
                    )
                    , getItemViewType()
            );

            timelineView.setEndLineColor(
                    Color.parseColor(
                            "#B5B5B5"
                    )
                    , getItemViewType()
            );

            time.setTextColor(Color.parseColor("#B5B5B5"));
            description.setTextColor(Color.parseColor("#B5B5B5"));
        }
    }
}
