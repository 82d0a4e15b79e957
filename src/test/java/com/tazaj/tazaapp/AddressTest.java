/*
 * Tests adding, choosing and bookmarking delivery addresses from the order type screen, with the
 * map and the geocoder replaced by two Robolectric shadows. DraggableMap keeps a camera target in
 * a static field and fires the stored camera-idle listener when dragTo moves it. StreetNames
 * answers geocoder lookups only for spots registered in its static map. The helpers chain
 * together: deliveryScreen signs in and opens delivery, and pickOnMap registers a street, opens
 * the map and drags to the spot. useThisLocation then opens the details dialog, and handBack
 * passes the map's result back to the screen.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.core.AppCache;
import app.core.AuthManager;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.order.views.BookmarkAddressDialogFragment;
import com.ixravel.order.views.UpdateAddAddressDialogFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import standin.AddressApi;
import standin.CustomerApi;

/** A new delivery address placed on the map (AddressActivity), opened by the "add" of the order type screen that the menu opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AddressTest.DraggableMap.class, AddressTest.StreetNames.class}, instrumentedPackages = "com.google.android.gms.maps")
public class AddressTest extends AppRun {

    /** Tahlia Street, inside branch 501's delivery zone. */
    static final LatLng TAHLIA = new LatLng(24.7005, 46.6820);

    /** Opens delivery on the order type screen of a signed-in customer, once the saved addresses show. */
    static NavigationActivity deliveryScreen() {
        // Signs in as the customer whose addresses are stored under id 9001 on the server.
        MainActivity main = startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        NavigationActivity screen = OrderTypeTest.openOrderType(main, OrderType.DELIVERY);
        View root = screen.getWindow().getDecorView();
        // Lays the screen out on each round, since the address rows only appear after layout;
        // layout also fails on raw translation keys.
        runUntil(() -> {
            layout(root);
            return !texts(root, R.id.address_line).isEmpty();
        });
        return screen;
    }

    /** Presses "add" and opens the address map the screen asked for. */
    static AddressActivity addAddress(NavigationActivity screen) {
        screen.getWindow().getDecorView().findViewById(R.id.add).performClick();
        // The screen started the map for a result; the test builds the activity from that recorded
        // intent, since Robolectric only records it.
        return Robolectric.buildActivity(AddressActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Presses "add" and drags the map to a spot with this street name, until the map shows it. */
    static AddressActivity pickOnMap(NavigationActivity screen, LatLng spot, String street) {
        // Registered before the map opens, so the geocoder answers for exactly this spot once the
        // camera settles on it.
        StreetNames.streets.put(spot, street);
        AddressActivity picker = addAddress(screen);
        DraggableMap.dragTo(spot);
        // The subtitle shows the street only after the geocoder has answered for the dragged
        // target.
        runUntil(() -> picker.subtitle.getText().toString().equals(street));
        return picker;
    }

    /** Waits for the map screen to close and hands its result back to the order type screen. */
    static void handBack(NavigationActivity screen, AddressActivity picker) {
        runUntil(picker::isFinishing);
        // Robolectric does not deliver activity results itself, so the map's result code and
        // intent are passed back here.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Presses "use this location" and returns the details dialog it opens. */
    static UpdateAddAddressDialogFragment useThisLocation(AddressActivity picker) {
        picker.use.performClick();
        // Runs the queued fragment transaction so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (UpdateAddAddressDialogFragment) picker.getSupportFragmentManager().findFragmentByTag("UpdateAddAddressDialogFragment");
    }

    @Test
    public void aNewAddressPlacedOnTheMapIsSavedWithItsDetailsAndTakenForDeliveryWithItsBranch() {
        NavigationActivity screen = deliveryScreen();
        AddressActivity picker = pickOnMap(screen, TAHLIA, "Tahlia St, Al Sulimaniyah, Riyadh");
        UpdateAddAddressDialogFragment details = useThisLocation(picker);
        details.note.setText("Blue door, second floor");
        // Chooses the "Work" label that is checked on the saved record below.
        details.ivWork.performClick();
        details.confirm.performClick();
        handBack(screen, picker);

        // Customer 9001 already has one address, as the last test expects a count of 1 when
        // nothing is saved; the new one is expected at index 0.
        JsonObject saved = server.area(AddressApi.class).addresses("9001").get(0);
        assertEquals("Tahlia St, Al Sulimaniyah, Riyadh", saved.get("line1").getAsString());
        assertEquals("Work", saved.get("label").getAsString());
        assertEquals("Blue door, second floor", saved.get("instructions").getAsString());
        // The signed-in number 500000001 is saved with 966 in front.
        assertEquals("966500000001", saved.get("telephone").getAsString());
        assertEquals("24.7005", saved.get("lat").getAsString());

        // Taking a deliverable address closes the screen and sets order type, address and branch
        // in AppCache.
        runUntil(screen::isFinishing);
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());
        assertEquals(saved.get("id").getAsString(), AppCache.getInstance().getOrderAddress().getId());
        // Branch 501 is the one whose zone holds TAHLIA.
        assertEquals("501", AppCache.getInstance().getOrderStore().getId());
        assertEquals("Tahlia St, Al Sulimaniyah, Riyadh",
                ((TextView) screen.findViewById(R.id.order_type_location)).getText().toString());
    }

    @Test
    public void aMobileThatRepeatsTheDialingCodeIsSavedWhole() {
        // Registers a new customer so its phone, 509669661, holds the digits 966 inside it.
        MainActivity main = startHome();
        main.findViewById(R.id.home_account).performClick();
        runUntil(() -> current(main) instanceof AuthFragment && main.findViewById(R.id.sign_in) != null);
        AuthFragment auth = (AuthFragment) current(main);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        ((EditText) main.findViewById(R.id.register_first_name)).setText("Lina");
        ((EditText) main.findViewById(R.id.register_last_name)).setText("Saleh");
        ((EditText) main.findViewById(R.id.register_phone_number)).setText("509669661");
        ((EditText) main.findViewById(R.id.register_email)).setText("lina@example.com");
        ((EditText) main.findViewById(R.id.register_password)).setText("lina1234");
        main.findViewById(R.id.register).performClick();
        // Waits for both the dialog fragment and its view, since the code field is read from that
        // view.
        runUntil(() -> auth.getChildFragmentManager().findFragmentByTag("VerifyCodeDialogFragment") != null
                && auth.getChildFragmentManager().findFragmentByTag("VerifyCodeDialogFragment").getView() != null);
        // The code is read from the last one the server issued for the full number 966509669661.
        View verify = auth.getChildFragmentManager().findFragmentByTag("VerifyCodeDialogFragment").requireView();
        ((EditText) verify.findViewById(R.id.verify_code)).setText(server.area(CustomerApi.class).lastCode("966509669661"));
        verify.findViewById(R.id.verify_submit).performClick();
        runUntil(() -> !(current(main) instanceof AuthFragment));

        NavigationActivity screen = OrderTypeTest.openOrderType(main, OrderType.DELIVERY);
        AddressActivity picker = pickOnMap(screen, TAHLIA, "Tahlia St, Al Sulimaniyah, Riyadh");
        useThisLocation(picker).confirm.performClick();
        // There is no handBack here, so the test waits for the server to hold the new address
        // instead.
        runUntil(() -> !server.area(AddressApi.class).addresses(AuthManager.getInstance().getId()).isEmpty());

        JsonObject saved = server.area(AddressApi.class).addresses(AuthManager.getInstance().getId()).get(0);
        // The number gets 966 put in front once, and the 966 inside it is kept.
        assertEquals("966509669661", saved.get("telephone").getAsString());
    }

    @Test
    public void aNewAddressOutsideEveryDeliveryZoneStaysSavedButIsRefusedWithTheNoDeliveryMessage() {
        NavigationActivity screen = deliveryScreen();
        // No branch zone covers these coordinates.
        AddressActivity picker = pickOnMap(screen, new LatLng(26.29, 50.21), "Corniche Rd, Al Khobar");
        useThisLocation(picker).confirm.performClick();
        handBack(screen, picker);
        runUntil(() -> "Sorry, we do not deliver to this address yet".equals(CheckoutTest.latestMessage()));
        // Two addresses: the one stored before and the new one, kept although refused.
        assertEquals(2, server.area(AddressApi.class).addresses("9001").size());
        assertEquals(null, AppCache.getInstance().getOrderAddress());
        assertEquals(null, AppCache.getInstance().getOrderStore());
        // The refusal leaves the screen open with nothing chosen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anUnlabelledAddressIsBookmarkedWithTheLabelChosen() {
        JsonObject used = new JsonObject();
        used.addProperty("line1", "Tahlia St, Al Sulimaniyah, Riyadh");
        used.addProperty("lat", "24.7005");
        used.addProperty("longt", "46.6820");
        // Stored on the server before the screen opens, with no label, so it shows in the
        // other-addresses list.
        String id = server.area(AddressApi.class).save("9001", used).get("id").getAsString();
        NavigationActivity screen = deliveryScreen();
        View root = screen.getWindow().getDecorView();
        RecyclerView others = root.findViewById(R.id.other_addresses_recycler_view);
        others.getChildAt(0).findViewById(R.id.bookmark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BookmarkAddressDialogFragment bookmark = (BookmarkAddressDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("BookmarkAddressDialogFragment");
        assertEquals("Bookmark this address", bookmark.title.getText().toString());
        bookmark.ivWork.performClick();
        bookmark.save.performClick();
        View bookmarked = root.findViewById(R.id.bookmarked_addresses_recycler_view);
        runUntil(() -> {
            layout(root);
            return texts(bookmarked, R.id.address_label).size() == 2;
        });
        assertEquals("Work", server.area(AddressApi.class).address("9001", id).get("label").getAsString());
        // The label "Work" now sits first in the bookmarked list, before the "home" one stored
        // before.
        assertEquals("[Work, home]", texts(bookmarked, R.id.address_label).toString());
        // The other-addresses list is hidden once its only entry has been bookmarked.
        assertEquals(View.GONE, others.getVisibility());
    }

    @Test
    public void anAddressOutsideEveryDeliveryZoneIsRefusedWithTheNoDeliveryMessage() {
        JsonObject far = new JsonObject();
        far.addProperty("line1", "Corniche Rd, Al Khobar");
        far.addProperty("lat", "26.2900");
        far.addProperty("longt", "50.2100");
        server.area(AddressApi.class).save("9001", far);
        NavigationActivity screen = deliveryScreen();
        RecyclerView others = screen.getWindow().getDecorView().findViewById(R.id.other_addresses_recycler_view);
        others.getChildAt(0).findViewById(R.id.address_row).performClick();
        // Asserted straight after the click with no wait.
        assertEquals("Sorry, we do not deliver to this address yet", CheckoutTest.latestMessage());
        assertEquals(null, AppCache.getInstance().getOrderAddress());
        assertEquals(null, AppCache.getInstance().getOrderStore());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSpotWithoutAStreetIsNotSavedAndTheUserIsTold() {
        NavigationActivity screen = deliveryScreen();
        AddressActivity picker = addAddress(screen);
        // This spot has no entry in StreetNames, so the geocoder returns an empty list; pickOnMap
        // would wait for a subtitle that never comes, so the map is dragged directly.
        DraggableMap.dragTo(new LatLng(21.0, 49.5));
        useThisLocation(picker).confirm.performClick();
        TextView[] alert = new TextView[1];
        // The array lets the lambda keep the message view it found for the assert below.
        runUntil(() -> (alert[0] = ShadowDialog.getLatestDialog().findViewById(android.R.id.message)) != null
                && alert[0].getText().length() > 0);
        assertEquals("The address line is required.", alert[0].getText().toString());
        // Only the address stored before remains, and the map stays open.
        assertEquals(1, server.area(AddressApi.class).addresses("9001").size());
        assertFalse(picker.isFinishing());
    }

    /**
     * The map stand-in (see {@link MapStandIn}) with a camera: it keeps the camera's target as the app
     * moves it, and a user's drag is a new target followed by the map's "camera idle".
     */
    @Implements(SupportMapFragment.class)
    public static class DraggableMap {
        /**
         * Static, so dragTo can change it from the test thread while the proxy reads it for the
         * app.
         */
        static LatLng target = new LatLng(0, 0);
        /**
         * Filled only once the app registers a camera-idle listener; dragTo needs it set.
         */
        static zzp idle;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            new MapStandIn().getMapAsync(map -> { });
            // Calls other than the three camera calls below go to this plain delegate.
            IGoogleMapDelegate plain = MapStandIn.stand(IGoogleMapDelegate.class, null);
            IGoogleMapDelegate camera = (IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                    new Class<?>[]{IGoogleMapDelegate.class}, (self, method, args) -> {
                        switch (method.getName()) {
                            case "getCameraPosition":
                                // Zoom 15, with tilt and bearing 0, around the current target.
                                return new CameraPosition(target, 15, 0, 0);
                            case "moveCamera":
                            case "animateCamera":
                                // Takes the LatLng wrapped in the camera update as the new target,
                                // so the app's own camera moves are kept.
                                target = (LatLng) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]);
                                return null;
                            case "setOnCameraIdleListener":
                                // Kept so that dragTo can fire the listener the app registered.
                                idle = (zzp) args[0];
                                return null;
                            default:
                                return method.invoke(plain, args);
                        }
                    });
            // The app gets a GoogleMap backed by this proxy, so its camera calls land in the cases
            // above.
            callback.onMapReady(new GoogleMap(camera));
        }

        /** The user drags the map until the pin is on this spot. */
        static void dragTo(LatLng spot) {
            // Set before the listener fires, so the app reads the new spot from getCameraPosition.
            target = spot;
            try {
                idle.zzb();
            } catch (android.os.RemoteException e) {
                // RemoteException is checked, so it is rethrown as a test failure.
                throw new AssertionError(e);
            }
            // Runs the work the idle listener posted to the main thread, such as the street
            // lookup.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The device's geocoder: the street names of a few spots, none elsewhere. */
    @Implements(Geocoder.class)
    public static class StreetNames {
        /**
         * Keyed by LatLng, whose equality compares the coordinate values, so a lookup matches only
         * the exact spot registered.
         */
        static final Map<LatLng, String> streets = new LinkedHashMap<>();

        @Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<android.location.Address> found = new ArrayList<>();
            // A spot with no entry gives an empty list; at most one address is ever returned,
            // whatever maxResults is.
            String street = streets.get(new LatLng(latitude, longitude));
            if (street != null) {
                android.location.Address address = new android.location.Address(Locale.ENGLISH);
                address.setAddressLine(0, street);
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                found.add(address);
            }
            return found;
        }
    }
}
