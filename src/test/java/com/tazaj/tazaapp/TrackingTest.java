package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.gson.JsonObject;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.views.NewMenuFragment;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.TrackerApi;

/**
 * The analytics events the app sends, with the tracker that the app starts at launch pointed at the
 * backend stand-in's tracker endpoint through its setting.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends AppRun {

    @BeforeClass
    public static void pointTheTrackerAtTheStandIn() {
        System.setProperty(Tracker.ENDPOINT_PROPERTY, server.url());
    }

    @AfterClass
    public static void forgetTheEndpoint() {
        System.clearProperty(Tracker.ENDPOINT_PROPERTY);
    }

    /**
     * The host's grants and the analytics library's receiver and services, which its own manifest declares
     * (this build does not merge library manifests); without them the library logs no event.
     */
    @Before
    public void registerTheMeasurementParts() {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(new android.content.ComponentName(app, "com.google.android.gms.measurement.AppMeasurementReceiver"));
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(new android.content.ComponentName(app, "com.google.android.gms.measurement.AppMeasurementService"));
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(new android.content.ComponentName(app, "com.google.android.gms.measurement.AppMeasurementJobService"));
    }

    @After
    public void endTheEventClient() {
        AnalyticsManager.mixpanel = null;
        AnalyticsManager.tracker = null;
    }

    @Test
    public void addingAnItemToTheCartSendsTheAddToCartEventWithTheItem() {
        MainActivity main = startHome();
        // The event client the app makes at start for a returning user (an application key stored).
        new AnalyticsManager(main.getApplicationContext());
        layout(main.getWindow().getDecorView());
        ((RecyclerView) main.findViewById(R.id.review_list)).getChildAt(0).performClick();
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return current(main) instanceof NewMenuFragment && !texts(main.getWindow().getDecorView(), R.id.item_name).isEmpty();
        });
        View name = withText(main.getWindow().getDecorView(), "Classic Burger");
        while (!name.hasOnClickListeners()) {
            name = (View) name.getParent();
        }
        name.performClick();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, nextStarted(main)).setup().get();
        runUntil(() -> {
            Fragment shown = nav.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof MenuItemFragment && shown.getView() != null
                    && ((MenuItemFragment) shown).binding.total.getText().length() > 0;
        });
        nav.findViewById(R.id.add).performClick();

        TrackerApi tracker = server.area(TrackerApi.class);
        runUntil(() -> !tracker.events("Add to Cart").isEmpty());
        List<JsonObject> sent = tracker.events("Add to Cart");
        JsonObject event = sent.get(0).getAsJsonObject("data").getAsJsonObject("event_data");
        assertEquals("601", event.get("content_id").getAsString());
        assertEquals("Classic Burger", event.get("name").getAsString());
        assertEquals(1.0, event.get("quantity").getAsDouble(), 0.001);

        AnalyticsManager.tracker.flush();
        runUntil(() -> !tracker.analyticsEvents("add_to_cart").isEmpty());
        assertEquals("taza-sa", tracker.analyticsEvents("add_to_cart").get(0).get("application_key").getAsString());
    }

    @Test
    public void signingInOpeningTheCartAndRemovingALineLogTheirEventsWithTheItem() {
        MainActivity main = startHome();
        Map<String, Bundle> logged = new ConcurrentHashMap<>();
        AppMeasurement.OnEventListener listener = (origin, name, params, time) -> logged.put(name, params);
        AppMeasurement.getInstance(main).registerOnMeasurementEventListener(listener);
        AuthActivity auth = signIn("500000001", "secret123");
        runUntil(() -> auth.isFinishing() && logged.containsKey("sign_in"));
        assertEquals("9001", logged.get("sign_in").getString("customer_id"));

        CartTest.addFromMenu("601", "");
        CartTest.openCart(main);
        runUntil(() -> logged.containsKey("view_cart"));
        assertEquals(24.0, logged.get("view_cart").getDouble("value"), 0.001);
        assertEquals("SAR", logged.get("view_cart").getString("currency"));
        assertEquals("601", ((Bundle) logged.get("view_cart").getParcelableArray("items")[0]).getString("item_id"));

        View root = main.getWindow().getDecorView();
        layout(root);
        ((RecyclerView) root.findViewById(R.id.cart_items)).getChildAt(0).findViewById(R.id.delete).performClick();
        CartTest.confirm();
        runUntil(() -> logged.containsKey("remove_from_cart"));
        Bundle line = (Bundle) logged.get("remove_from_cart").getParcelableArray("items")[0];
        assertEquals("Classic Burger", line.getString("item_name"));
        assertEquals(1L, line.getLong("quantity"));
        assertEquals("24.00 SR", logged.get("remove_from_cart").getString("value"));
        AppMeasurement.getInstance(main).unregisterOnMeasurementEventListener(listener);
    }

    /** The first text view under the view showing this text. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
