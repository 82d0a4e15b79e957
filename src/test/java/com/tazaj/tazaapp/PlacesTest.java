/*
 * Robolectric tests for picking a delivery position on a map screen and for saving an address
 * found through Places search. The map tests swap SupportMapFragment for the PannableMap shadow,
 * which hands the screen a GoogleMap backed by a dynamic proxy. That proxy tracks the camera
 * target and fires the camera-idle listener, so panning triggers the screen's reverse geocoding.
 * The address test drives AddressPickerPresenterImpl with a proxy view that records each call's
 * arguments by method name, and waits on those keys to order its steps. Outcomes are checked in
 * AppCache and on the local address API.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import app.addresses.picker.AddressPickerPresenterImpl;
import app.addresses.picker.AddressPickerView;
import app.core.AppCache;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonObject;
import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.places.PlacesActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import java.lang.reflect.Proxy;
import java.util.HashMap;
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
import org.robolectric.shadows.ShadowToast;
import standin.AddressApi;
import standin.places.LocalPlacesClient;

/**
 * The map place picker (PlacesActivity) and adding an address found through Places search
 * (AddAddressDialogFragment with the address picker's presenter). Nothing in the app opens either, so
 * the tests start them as their code expects.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest extends AppRun {

    @Test
    @Config(shadows = PannableMap.class, instrumentedPackages = "com.google.android.gms.maps")
    public void thePlaceUnderTheMapIsPickedAsTheDeliveryPosition() {
        startHome();
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        // The device's geocoding service (none on this host) knows this address for the position.
        Geocoder geocoder = new Geocoder(places);
        android.location.Address found = new android.location.Address(Locale.ENGLISH);
        found.setAddressLine(0, "King Fahd Rd, Al Olaya, Riyadh");
        shadowOf(geocoder).setFromLocation(List.of(found));
        // The geocoder is injected into the presenter before any pan, so the lookup after a camera
        // settle uses its canned result.
        places.presenter.setGeocoder(geocoder);
        // Drains the settle that PannableMap posts when the map first shows at (0,0), so the
        // test's own pan is the last one.
        shadowOf(Looper.getMainLooper()).idle();

        PannableMap.pan(new LatLng(24.7113, 46.6744));
        // The search field fills asynchronously after the idle callback, so the assertions wait
        // for it.
        runUntil(() -> places.search.getText().length() > 0);
        assertEquals("King Fahd Rd, Al Olaya, Riyadh", places.search.getText().toString());
        assertEquals(new LatLng(24.7113, 46.6744), places.map.getCameraPosition().target);
        // Selecting stores latitude and longitude as strings in AppCache, along with the geocoded
        // line, then finishes the screen; 24.7113 is kept as "24.7113".
        places.selectLocation.performClick();

        assertTrue(places.isFinishing());
        assertEquals("24.7113", AppCache.getInstance().getOrderLatitude());
        assertEquals("46.6744", AppCache.getInstance().getOrderLongitude());
        assertEquals("King Fahd Rd, Al Olaya, Riyadh", AppCache.getInstance().getOrderDeliveryAddress());
    }

    @Test
    @Config(shadows = PannableMap.class, instrumentedPackages = "com.google.android.gms.maps")
    public void aPositionWithoutAnAddressCannotBePicked() {
        startHome();
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        // No geocoder result is supplied here, so a settle at the panned position ends in the
        // "Unable to find this address" toast.
        shadowOf(Looper.getMainLooper()).idle();

        PannableMap.pan(new LatLng(24.7113, 46.6744));
        runUntil(() -> "Unable to find this address".equals(ShadowToast.getTextOfLatestToast()));
        places.selectLocation.performClick();

        // Without an address the select button neither finishes the screen nor writes a position,
        // so the order latitude stays "".
        assertFalse(places.isFinishing());
        assertEquals("", AppCache.getInstance().getOrderLatitude());
    }

    @Test
    public void anAddressFoundInPlacesSearchIsSavedForTheCustomer() {
        MainActivity main = startHome();
        // The customer must be signed in first: the saved address is later read back under
        // customer "9001" and the dialog pre-fills that customer's phone.
        runUntil(signIn("500000001", "secret123")::isFinishing);
        Map<String, Object[]> shown = new HashMap<>();
        // Each view call stores its argument array under the method name, so a repeated call keeps
        // only its latest arguments.
        AddressPickerView picker = (AddressPickerView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AddressPickerView.class}, (self, method, args) -> shown.put(method.getName(), args));
        AddressPickerPresenterImpl presenter = new AddressPickerPresenterImpl(picker);
        LocalPlacesClient placesService = LocalPlacesClient.riyadh();

        presenter.searchPlaces(placesService, "kingdom centre");
        runUntil(() -> shown.containsKey("showPredictions"));
        // A real view holder bound to prediction 0 checks the shown name. Clicking it reports
        // onPredictionSelected, whose first argument is the position the test then passes to
        // fetchPlaceDetails.
        PlaceViewHolder result = PlaceViewHolder.create(new FrameLayout(main), presenter);
        presenter.bindPredictionView(0, result, false);
        assertEquals("Kingdom Centre", result.name.getText().toString());
        result.container.performClick();
        presenter.fetchPlaceDetails(placesService, (int) shown.get("onPredictionSelected")[0]);
        runUntil(() -> shown.containsKey("showPlace"));
        Place place = (Place) shown.get("showPlace")[0];

        AddAddressDialogFragment dialog = AddAddressDialogFragment.newInstance(
                (shownDialog, phone, label, note) -> presenter.saveNewAddress(place, null, label, phone, note));
        dialog.show(main.getSupportFragmentManager(), "add_address");
        shadowOf(Looper.getMainLooper()).idle();
        // The pre-filled number is the sign-in number with 966 put in front: 500000001 becomes
        // 966500000001.
        assertEquals("966500000001", dialog.phoneNumber.getText().toString());
        dialog.note.setText("Gate 3");
        dialog.submit.performClick();
        runUntil(() -> shown.containsKey("showAddressDetails"));

        JsonObject saved = server.area(AddressApi.class).addresses("9001").get(0);
        assertEquals("Kingdom Centre", saved.get("line1").getAsString());
        assertEquals("24.7113", saved.get("lat").getAsString());
        // Checks three saved fields in one comparison: the label "Home", the typed note "Gate 3"
        // and the phone.
        assertEquals("Home Gate 3 966500000001", saved.get("label").getAsString() + " "
                + saved.get("instructions").getAsString() + " " + saved.get("telephone").getAsString());
        assertEquals(saved.get("id").getAsString(), ((Address) shown.get("showAddressDetails")[0]).getId());
        // Saving the address also sets the order store in AppCache, here id "501".
        assertEquals("501", AppCache.getInstance().getOrderStore().getId());
    }

    /**
     * The map stand-in (see MapStandIn) with a camera: it follows the screen's camera moves, settles
     * (camera idle) after each of them and after the map first shows, and can be panned as a user would.
     */
    @Implements(SupportMapFragment.class)
    public static class PannableMap {

        /**
         * Static, so pan can reach them without the fragment instance; getMapAsync resets target,
         * and sets idle only once the screen registers its listener.
         */
        private static LatLng target;
        private static zzp idle;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // Gives BitmapDescriptorFactory and CameraUpdateFactory delegates made by MapStandIn,
            // so the screen's marker and camera-update calls have something to run on.
            BitmapDescriptorFactory.zza(MapStandIn.stand(com.google.android.gms.internal.maps.zzi.class, null));
            CameraUpdateFactory.zza(MapStandIn.stand(ICameraUpdateFactoryDelegate.class, null));
            IGoogleMapDelegate drawn = MapStandIn.stand(IGoogleMapDelegate.class, null);
            target = new LatLng(0, 0);
            callback.onMapReady(new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(
                    IGoogleMapDelegate.class.getClassLoader(), new Class<?>[]{IGoogleMapDelegate.class}, (self, method, args) -> {
                        switch (method.getName()) {
                            // Registering the idle listener counts as the map first showing, so it
                            // also schedules a settle.
                            case "setOnCameraIdleListener":
                                idle = (zzp) args[0];
                                settle();
                                return null;
                            case "moveCamera":
                                // Takes the unwrapped camera-update object as the new target, so
                                // getCameraPosition reports where the screen last moved.
                                target = (LatLng) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                                settle();
                                return null;
                            case "getCameraPosition":
                                return CameraPosition.fromLatLngZoom(target, 15);
                            default:
                                // Every other map call is passed on to the delegate made by
                                // MapStandIn.
                                return method.invoke(drawn, args);
                        }
                    })));
        }

        /**
         * Posted instead of run directly, so the idle callback fires after the current map call
         * returns, as a real camera finishes after a move.
         */
        private static void settle() {
            new Handler(Looper.getMainLooper()).post(() -> pan(target));
        }

        /** Moves the camera to the position and lets it settle. */
        static void pan(LatLng to) {
            target = to;
            try {
                idle.zzb();
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
