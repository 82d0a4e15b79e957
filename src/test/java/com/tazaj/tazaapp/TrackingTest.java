/*
 * Checks the analytics events the app emits while shopping, from two sides. One side is events
 * logged to Firebase Analytics, captured in process by a listener. The other is events the tracker
 * library posts to the server's TrackerApi area, reached through a system property set once for
 * the class. Each test first registers the permissions and measurement components the Firebase
 * library needs. It then runs a flow built from the CartTest and OrderTypeTest helpers, waits with
 * runUntil for each event and compares its fields with the item or order. The static
 * AnalyticsManager clients are cleared after each test.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsManager;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.gson.JsonObject;
import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.upsell.UpsellFragment;
import com.kochava.tracker.Tracker;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.OrderApi;
import standin.TrackerApi;

/**
 * The analytics events the app sends, with the tracker that the app starts at launch pointed at the
 * backend stand-in's tracker endpoint through its setting.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends AppRun {

    @BeforeClass
    public static void pointTheTrackerAtTheStandIn() {
        // server is static, so its URL is known before any test runs; set here, the property holds
        // for every test in the class.
        System.setProperty(Tracker.ENDPOINT_PROPERTY, server.url());
    }

    @AfterClass
    public static void forgetTheEndpoint() {
        // Cleared after the class so later test classes do not send tracker events to this server.
        System.clearProperty(Tracker.ENDPOINT_PROPERTY);
    }

    /**
     * The host's grants and the analytics library's receiver and services, which its own manifest declares
     * (this build does not merge library manifests); without them the library logs no event.
     */
    @Before
    public void registerTheMeasurementParts() {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // This runs before every test; the IfNotPresent calls keep repeated runs from adding the
        // same component twice.
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(new android.content.ComponentName(app, "com.google.android.gms.measurement.AppMeasurementReceiver"));
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(new android.content.ComponentName(app, "com.google.android.gms.measurement.AppMeasurementService"));
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(new android.content.ComponentName(app, "com.google.android.gms.measurement.AppMeasurementJobService"));
    }

    @After
    public void endTheEventClient() {
        // AnalyticsManager keeps its clients in static fields that outlive a test; clearing them
        // stops the next test from reusing one made in this test's context.
        AnalyticsManager.mixpanel = null;
        AnalyticsManager.tracker = null;
    }

    @Test
    public void addingAnItemToTheCartSendsTheAddToCartEventWithTheItem() {
        MainActivity main = startHome();
        // The event client the app makes at start for a returning user (an application key stored).
        new AnalyticsManager(main.getApplicationContext());
        // The listener is registered right after start, so only events from the steps below are
        // captured.
        Map<String, Bundle> logged = firebaseEvents(main);
        CartTest.addFromMenu(main, "Classic Burger");
        runUntil(() -> logged.containsKey("add_to_cart"));
        // One Classic Burger at 24.0 gives value 24.0 × 1 = 24.0; the first entry of items carries
        // the same price with quantity 1.
        assertEquals(24.0, logged.get("add_to_cart").getDouble("value"), 0.001);
        Bundle item = (Bundle) logged.get("add_to_cart").getParcelableArray("items")[0];
        assertEquals("601", item.getString("item_id"));
        assertEquals("Classic Burger", item.getString("item_name"));
        assertEquals(24.0, item.getDouble("price"), 0.001);
        assertEquals(1L, item.getLong("quantity"));

        TrackerApi tracker = server.area(TrackerApi.class);
        // The tracker's events reach the server asynchronously, so the test waits for the first
        // Add to Cart before reading its data.event_data object.
        runUntil(() -> !tracker.events("Add to Cart").isEmpty());
        JsonObject event = tracker.events("Add to Cart").get(0).getAsJsonObject("data").getAsJsonObject("event_data");
        assertEquals("601", event.get("content_id").getAsString());
        assertEquals("Classic Burger", event.get("name").getAsString());
        assertEquals(1.0, event.get("quantity").getAsDouble(), 0.001);

        // flush pushes the event client's queue to the server, which the test then waits on, and
        // the event must carry the application key taza-sa.
        AnalyticsManager.tracker.flush();
        runUntil(() -> !tracker.analyticsEvents("add_to_cart").isEmpty());
        assertEquals("taza-sa", tracker.analyticsEvents("add_to_cart").get(0).get("application_key").getAsString());
    }

    @Test
    public void signingInOpeningTheCartAndRemovingALineLogTheirEventsWithTheItem() {
        MainActivity main = startHome();
        Map<String, Bundle> logged = firebaseEvents(main);
        CartTest.addFromMenu(main, "Classic Burger");
        SignInPage auth = signIn("500000001", "secret123");
        // Both must hold: the sign-in page has finished and Firebase has the sign_in event, whose
        // customer_id is then checked.
        runUntil(() -> auth.isFinishing() && logged.containsKey("sign_in"));
        assertEquals("9001", logged.get("sign_in").getString("customer_id"));

        CartTest.openCart(main);
        runUntil(() -> logged.containsKey("view_cart"));
        // The cart holds the one 24.0 burger, so view_cart reports 24.0 in SAR.
        assertEquals(24.0, logged.get("view_cart").getDouble("value"), 0.001);
        assertEquals("SAR", logged.get("view_cart").getString("currency"));
        assertEquals("601", ((Bundle) logged.get("view_cart").getParcelableArray("items")[0]).getString("item_id"));

        View root = main.getWindow().getDecorView();
        // The cart list has no child views until the window is laid out, so layout runs before
        // getChildAt(0) picks the first line's delete button.
        layout(root);
        ((RecyclerView) root.findViewById(R.id.cart_items)).getChildAt(0).findViewById(R.id.delete).performClick();
        // Removing a line asks for confirmation, and the event is expected only after it is
        // confirmed.
        CartTest.confirm();
        runUntil(() -> logged.containsKey("remove_from_cart"));
        Bundle line = (Bundle) logged.get("remove_from_cart").getParcelableArray("items")[0];
        assertEquals("Classic Burger", line.getString("item_name"));
        assertEquals(1L, line.getLong("quantity"));
        assertEquals(24.0, logged.get("remove_from_cart").getDouble("value"), 0.001);
    }

    @Test
    public void checkingOutTheCartAndPlacingACashOrderSendTheirEventsWithTheOrderFigures() {
        MainActivity main = startHome();
        new AnalyticsManager(main.getApplicationContext());
        Map<String, Bundle> logged = firebaseEvents(main);
        // Waiting for the sign-in page to finish makes the rest of the order run as a signed-in
        // customer.
        runUntil(signIn("500000001", "secret123")::isFinishing);
        // A pickup branch is chosen before anything goes into the cart.
        OrderTypeTest.pickupFrom(main, "Olaya");
        CartTest.addFromMenu(main, "Classic Burger");
        CartTest.openCart(main);
        main.findViewById(R.id.cart_checkout).performClick();
        CartTest.checkoutSchedule(main).requireView().findViewById(R.id.schedule_asap).performClick();
        // Choosing ASAP on the schedule sheet starts checkout; both the upsell page and the
        // begin_checkout event must appear before going on.
        runUntil(() -> logged.containsKey("begin_checkout") && current(main) instanceof UpsellFragment);
        assertEquals(24.0, logged.get("begin_checkout").getDouble("value"), 0.001);
        assertEquals("601", ((Bundle) logged.get("begin_checkout").getParcelableArray("items")[0]).getString("item_id"));

        PaymentActivity payment = CartTest.upsellToPayment(main);
        payment.findViewById(R.id.cash_payment).performClick();
        payment.findViewById(R.id.payment_place_order).performClick();
        // The order id comes from the intent the payment screen starts after placing the order.
        // That order's stored total on the server is the expected figure in every later assertion,
        // not a fixed price.
        String orderId = nextStarted(payment).getStringExtra("order_id");
        double total = server.area(OrderApi.class).order(orderId).get("total").getAsDouble();

        runUntil(() -> logged.containsKey("purchase"));
        assertEquals(total, logged.get("purchase").getDouble("value"), 0.001);
        assertEquals("SAR", logged.get("purchase").getString("currency"));
        assertEquals("601", ((Bundle) logged.get("purchase").getParcelableArray("items")[0]).getString("item_id"));

        TrackerApi tracker = server.area(TrackerApi.class);
        runUntil(() -> !tracker.events("Purchase").isEmpty() && !tracker.events("Payment Attempt").isEmpty());
        JsonObject purchase = tracker.events("Purchase").get(0).getAsJsonObject("data").getAsJsonObject("event_data");
        assertEquals(total, purchase.get("price").getAsDouble(), 0.001);
        assertEquals("Classic Burger", purchase.get("name").getAsString());
        assertEquals("601", purchase.get("content_id").getAsString());
        List<JsonObject> attempts = tracker.events("Payment Attempt");
        // The last recorded Payment Attempt is the one checked, whatever came before it.
        JsonObject attempt = attempts.get(attempts.size() - 1).getAsJsonObject("data").getAsJsonObject("event_data");
        assertEquals(total, attempt.get("total").getAsDouble(), 0.001);
        assertEquals("601", attempt.getAsJsonArray("items").get(0).getAsJsonObject().get("item-id").getAsString());

        AnalyticsManager.tracker.flush();
        // purchase and ItemPurchased arrive as separate events, so the wait covers both.
        runUntil(() -> !tracker.analyticsEvents("purchase").isEmpty() && !tracker.analyticsEvents("ItemPurchased").isEmpty());
        assertEquals(total, tracker.analyticsEvents("ItemPurchased").get(0).get("Price").getAsDouble(), 0.001);
        JsonObject order = tracker.analyticsEvents("purchase").get(0);
        assertEquals(orderId, order.get("order_id").getAsString());
        // The purchase event must name this order and the cash payment chosen above.
        assertEquals("cash", order.get("payment_type").getAsString());
    }

    /** The events the app logs to Firebase Analytics from now on, by name (the latest of each). */
    private static Map<String, Bundle> firebaseEvents(android.content.Context context) {
        // The listener writes into this map while test conditions read it, hence a concurrent map;
        // a later event with the same name replaces the earlier one under that key.
        Map<String, Bundle> logged = new ConcurrentHashMap<>();
        AppMeasurement.getInstance(context).registerOnMeasurementEventListener((origin, name, params, time) -> logged.put(name, params));
        return logged;
    }
}
