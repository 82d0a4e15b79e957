package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.AblyChannelManager;
import app.core.AppCache;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderStatusActivity;
import com.ixravel.order.views.OrderTrackActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import io.ably.lib.realtime.ChannelState;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.HistoryApi;

/** Past and live orders of the signed-in customer: history, tracking, cancel, reorder, ratings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppRun {

    /** Signs the seeded customer in and opens the home page. */
    private static MainActivity signedInHome() {
        // signIn returns the sign-in activity; its finishing marks a completed sign-in, after
        // which the home page shows the customer's data.
        MainActivity main = startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        return main;
    }

    @Test
    public void theHistoryListsTheCustomersOrdersKeepsThemCurrentSortsAndOpensOne() {
        MainActivity main = signedInHome();
        RecyclerView list = openHistory(main);
        View root = main.getWindow().getDecorView();
        // The history's default order of the seeded orders, by code; the newest live order,
        // #A-1004, shows first with status "Order received".
        assertEquals(List.of("#A-1004", "#A-1005", "#A-1002", "#A-1001"), texts(list, R.id.id));
        assertEquals("Order received", texts(list, R.id.status).get(0));
        // The clock is advanced only once the app is attached to the order's channel, so the
        // published status reaches a listening app.
        runUntil(() -> attached(server.area(HistoryApi.class).updateChannel("30004")));
        // Two minutes moves order 30004 from received to preparing, and the list row updates
        // without reloading.
        server.area(HistoryApi.class).advance(Duration.ofMinutes(2));
        runUntil(() -> {
            layout(root);
            return texts(list, R.id.status).get(0).equals("Preparing your order");
        });
        // Sorting toggles to oldest first, giving the reverse of the default order and relabelling
        // the sort control.
        main.findViewById(R.id.sort_container).performClick();
        layout(root);
        assertEquals(List.of("#A-1001", "#A-1002", "#A-1005", "#A-1004"), texts(list, R.id.id));
        assertEquals("Oldest to newest", ((TextView) main.findViewById(R.id.sort_label)).getText().toString());
        // After the re-sort row 1 is #A-1002, whose details open the order screen titled with its
        // code.
        list.getChildAt(1).findViewById(R.id.details).performClick();
        runUntil(() -> current(main) instanceof OrderFragment);
        TextView title = main.binding.mainToolbar.title;
        runUntil(() -> title.getText().toString().equals("ORDER #A-1002"));
    }

    @Test
    public void aStatusChangeOnTheBackendShowsOnTheTrackingScreenWithTheDriver() {
        MainActivity main = signedInHome();
        OrderFragment order = openOrder(main, "#A-1004");
        TextView status = main.findViewById(R.id.order_statusText);
        runUntil(() -> "Order received".equals(status.getText().toString()));
        // The notice shows a countdown between 00:00 and 07:59, the assertion message being the
        // text itself.
        assertTrue(order.binding.noticeLabel.getText().toString(), order.binding.noticeLabel.getText().toString().matches("0[0-7]:[0-5][0-9]"));
        runUntil(() -> attached(server.area(HistoryApi.class).updateChannel("30004")));

        // Two steps of two minutes each move the status from received to preparing and then to on
        // the way.
        server.area(HistoryApi.class).advance(Duration.ofMinutes(2));
        runUntil(() -> "Preparing your order".equals(status.getText().toString()));
        server.area(HistoryApi.class).advance(Duration.ofMinutes(2));
        runUntil(() -> "On the way".equals(status.getText().toString()));
        // Once on the way, the footer card shows the driver's name and phone number.
        assertEquals(View.VISIBLE, order.binding.footerCard.getVisibility());
        assertEquals("Khalid", order.binding.footerText.getText().toString());
        assertEquals("966500007001", order.binding.dateText.getText().toString());
        layout(main.getWindow().getDecorView());
        // The status history lists every step of a delivery order, including those not reached
        // yet.
        assertEquals(List.of("Order received", "Preparing your order", "On the way", "Driver has arrived", "Delivered"),
                texts(order.binding.historyList, R.id.description));
        assertEquals(View.VISIBLE, order.binding.timerCard.getVisibility());
        // The driver's location channel is created only after the order is on the way, so both
        // null and attachment are waited for.
        runUntil(() -> order.ordersPresenter.driverChannel != null && attached(order.ordersPresenter.driverChannel));

        // Clears queued intents so the next started intents are those of the two taps below: a
        // dial with the driver's number, then directions.
        shadowOf(main).clearNextStartedActivities();
        order.binding.transactionCard.performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:966500007001", call.getDataString());
        order.binding.primaryButton.performClick();
        Uri directions = shadowOf(main).getNextStartedActivity().getData();
        // The directions link's origin and destination parameters carry the two coordinates as
        // "lat,lng".
        assertEquals("24.7136,46.6753", directions.getQueryParameter("origin"));
        assertEquals("24.6951,46.6853", directions.getQueryParameter("destination"));
    }

    @Test
    public void anOverdueOrdersTimerCountsOnFromItsOverdueTime() {
        MainActivity main = signedInHome();
        OrderFragment order = openOrder(main, "#A-1005");
        // Order #A-1005 is already past its due time when it loads.
        runUntil(() -> "On the way".equals(order.binding.statusText.getText().toString()));
        String overdue = order.binding.timer.getText().toString();
        // An overdue timer shows a negative time of four or five minutes, counting on from when it
        // became due.
        assertTrue(overdue, overdue.matches("-0[45]:[0-5][0-9]"));
        // the window shows, as the host shows it, and the timer's ticks reach the notice
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        runUntil(() -> order.binding.noticeLabel.getText().toString().matches("-0[45]:[0-5][0-9]"));
        // The overdue notice turns red.
        assertEquals(main.getColor(R.color.red), order.binding.noticeLabel.getCurrentTextColor());
    }

    @Test
    public void theLegacyStatusScreenTicksTheBackendsStatusesAndOffersLiveTracking() {
        signedInHome();
        // no screen of the app opens it (README)
        OrderStatusActivity legacy = Robolectric.buildActivity(OrderStatusActivity.class,
                new Intent().putExtra("order_id", "30004")).setup().get();
        // The legacy screen checks only the steps reached: confirmed on load, preparing after two
        // minutes, and not yet on the way.
        runUntil(() -> legacy.confirmed.isChecked());
        assertFalse(legacy.preparing.isChecked());
        runUntil(() -> attached(server.area(HistoryApi.class).updateChannel("30004")));
        server.area(HistoryApi.class).advance(Duration.ofMinutes(2));
        runUntil(() -> legacy.preparing.isChecked());
        assertFalse(legacy.onTheWay.isChecked());

        // Clears queued intents so the track tap's intent is the next one; it opens the track
        // screen with the same order id.
        shadowOf(legacy).clearNextStartedActivities();
        legacy.track.performClick();
        Intent track = shadowOf(legacy).getNextStartedActivity();
        assertEquals(OrderTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("30004", track.getStringExtra("order_id"));
    }

    @Test
    public void aLiveOrderIsCancelledFromItsTrackingScreen() {
        MainActivity main = signedInHome();
        OrderFragment order = openOrder(main, "#A-1004");
        runUntil(() -> "Order received".equals(order.binding.statusText.getText().toString()));
        order.binding.secondaryButton.performClick();
        // The cancel button opens a confirm dialog held by the order's adapter; both may be
        // created after the click, hence the wait.
        runUntil(() -> order.orderAdapter != null && order.orderAdapter.getDialog() != null);
        order.orderAdapter.getDialog().findViewById(R.id.btn_cancel).performClick();
        // A successful cancel sets the status to Cancelled, shows a toast and hides the cancel
        // button.
        runUntil(() -> "Cancelled".equals(order.binding.statusText.getText().toString()));
        assertEquals("Your order was cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, order.binding.secondaryButton.getVisibility());
    }

    @Test
    public void cancellingAnOrderDeliveredMeanwhileIsRefusedWithTheBackendsReason() {
        MainActivity main = signedInHome();
        OrderFragment order = openOrder(main, "#A-1004");
        runUntil(() -> "Order received".equals(order.binding.statusText.getText().toString()));
        order.binding.secondaryButton.performClick();
        runUntil(() -> order.orderAdapter != null && order.orderAdapter.getDialog() != null);
        runUntil(() -> attached(server.area(HistoryApi.class).updateChannel("30004")));
        // Ten minutes carries order 30004 to Delivered while the cancel dialog is still open.
        server.area(HistoryApi.class).advance(Duration.ofMinutes(10));
        runUntil(() -> "Delivered".equals(order.binding.statusText.getText().toString()));
        order.orderAdapter.getDialog().findViewById(R.id.btn_cancel).performClick();
        // Confirming after delivery is refused, and the alert shows the backend's message.
        runUntil(() -> alertMessage().equals("This order can no longer be cancelled."));
    }

    @Test
    public void aPastOrderIsReorderedIntoTheCart() {
        MainActivity main = signedInHome();
        RecyclerView list = openHistory(main);
        // Row 3 is #A-1001 in the default order; reorder fills the cart and navigates to the cart
        // destination.
        list.getChildAt(3).findViewById(R.id.reorder).performClick();
        runUntil(() -> main.navController.getCurrentDestination().getId() == R.id.nav_cart);
        List<String> cart = new java.util.ArrayList<>();
        for (com.ixravel.solosdk.api.models.objects.MenuItem item : AppCache.getInstance().getCartMenuItems()) {
            cart.add(item.getQuantity() + " " + item.getAttributes().getName());
        }
        // Each line is the quantity and item name, in the order the cart holds them.
        assertEquals(List.of("2 Classic Burger", "1 Fries"), cart);
    }

    @Test
    public void aDeliveredOrderIsRatedOnEachTopic() {
        MainActivity main = signedInHome();
        OrderFragment order = openOrder(main, "#A-1001");
        runUntil(() -> order.binding.confirmButton.getVisibility() == View.VISIBLE);
        order.binding.confirmButton.performClick();
        runUntil(() -> order.getChildFragmentManager().findFragmentByTag("ratings") != null);
        RatingsBottomSheetDialogFragment sheet = (RatingsBottomSheetDialogFragment) order.getChildFragmentManager().findFragmentByTag("ratings");
        RecyclerView topics = sheet.getDialog().findViewById(R.id.ratings_list);
        layout(sheet.getDialog().getWindow().getDecorView());
        // One star count per topic, by row; this assumes the sheet lists at most three topics.
        int[] stars = {5, 4, 3};
        for (int i = 0; i < topics.getChildCount(); i++) {
            RatingBar bar = topics.getChildAt(i).findViewById(R.id.rating_bar);
            bar.setRating(stars[i]);
            // setRating alone does not report a user change, so the listener is called with
            // fromUser true as a touch would.
            bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars[i], true);
        }
        sheet.getDialog().findViewById(R.id.ratings_submit).performClick();
        runUntil(() -> order.binding.infoCard.getVisibility() == View.VISIBLE);
        // Once submitted, the ratings show one line per topic as "name: stars/5" and the rate
        // button hides.
        assertEquals("Food: 5/5\nDelivery: 4/5\nPackaging: 3/5", order.binding.infoText.getText().toString());
        assertEquals(View.GONE, order.binding.confirmButton.getVisibility());
    }

    @Test
    public void feedbackWithAPickedPhotoReachesTheBackend() {
        signedInHome();
        // no screen of the app opens it (README)
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Only the digits of the prefilled phone number are compared, so formatting and country
        // code do not matter.
        assertTrue(feedback.binding.phoneNumber.getText().toString().replaceAll("\\D", "").endsWith("500000001"));
        feedback.binding.comment.setText("The burger was great.");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8x8 PNG is registered as the content behind the photo URI, so the app can open a
        // stream for it after the pick.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fmeal.png");
        shadowOf(feedback.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(png.toByteArray()));
        feedback.binding.uploadImage.performClick();
        // The upload button asks for content with ACTION_GET_CONTENT; the result delivered back
        // holds the photo URI and shows the image container.
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(feedback).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(View.VISIBLE, feedback.binding.imgContainer.getVisibility());

        feedback.binding.submit.performClick();
        runUntil(() -> !server.area(HistoryApi.class).feedback().isEmpty());
        com.google.gson.JsonObject sent = server.area(HistoryApi.class).feedback().get(0);
        assertEquals("The burger was great.", sent.get("comment").getAsString());
        assertEquals("image", sent.getAsJsonObject("image").get("part").getAsString());
        assertTrue(sent.getAsJsonObject("image").get("size").getAsInt() > 0);
    }

    /** Whether the app's realtime client is attached to the channel, so that what is published on it reaches the app. */
    private static boolean attached(String channel) {
        // Reads the channel's state from the realtime client's channel map; only the attached
        // state counts.
        return AblyChannelManager.instance.ablyClient.channels.get(channel).state == ChannelState.attached;
    }

    /** The message of the alert dialog shown last, or "" when none shows. */
    private static String alertMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" both when no dialog was shown and when the latest one has been dismissed, so
        // callers can compare without a null check.
        TextView message = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return message != null ? message.getText().toString() : "";
    }

    @Test
    public void theQuickOrderButtonReopensTheOrderJustPlaced() throws Exception {
        MainActivity home = signedInHome();
        // Chooses pickup from Olaya, adds a burger and checks out, so a real order can be placed
        // with cash.
        OrderTypeTest.pickupFrom(home, "Olaya");
        CartTest.addFromMenu(home, "Classic Burger");
        CartTest.openCart(home);
        PaymentActivity payment = CartTest.checkoutNow(home);
        payment.findViewById(R.id.cash_payment).performClick();
        payment.findViewById(R.id.payment_place_order).performClick();
        // Placing the order starts MainActivity with the new order's id; that intent is built into
        // an activity so the app handles it.
        Intent placed = nextStarted(payment);
        shadowOf(payment).clearNextStartedActivities();
        Robolectric.buildActivity(MainActivity.class, placed).setup();
        // the app is left and started again
        MainActivity main = startHome();
        // On a fresh start the home page offers the order just placed through its quick-order
        // button, labelled "Track order".
        TextView quickOrder = main.findViewById(R.id.quick_order);
        assertEquals(View.VISIBLE, quickOrder.getVisibility());
        assertEquals("Track order", quickOrder.getText().toString());
        quickOrder.performClick();
        runUntil(() -> current(main) instanceof OrderFragment);
        // The quick-order tap opens the order screen with the same order_id the placed order
        // carried.
        assertEquals(placed.getStringExtra("order_id"), current(main).requireArguments().getString("order_id"));
    }

    /** Taps the home page's orders entry (the customer is signed in) and returns the history's list once the orders show. */
    private static RecyclerView openHistory(MainActivity main) {
        main.findViewById(R.id.home_orders).performClick();
        runUntil(() -> current(main) instanceof OrdersFragment);
        RecyclerView list = main.findViewById(R.id.orders_list);
        // Waits until the adapter has items, then lays out so rows exist for callers to index.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(main.getWindow().getDecorView());
        return list;
    }

    /** Opens the order with this code from the history, with its row's details button. */
    private static OrderFragment openOrder(MainActivity main, String code) {
        RecyclerView list = openHistory(main);
        // The code must be listed; indexOf gives -1 otherwise and getChildAt(-1) returns null.
        View row = list.getChildAt(texts(list, R.id.id).indexOf(code));
        row.findViewById(R.id.details).performClick();
        runUntil(() -> current(main) instanceof OrderFragment);
        return (OrderFragment) current(main);
    }
}
