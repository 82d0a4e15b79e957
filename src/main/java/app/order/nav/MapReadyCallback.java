/*
 * Configures the map once it is ready. It stores the map on the order fragment and turns off the
 * compass, zoom controls and map toolbar. It then applies an Arabic or English locale and hands
 * the map fragment a CallbackDispatcher for the order fragment.
 */
package app.order.nav;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrderSupportMapFragment;

import java.util.Locale;

import app.core.LocaleManager;

import app.payment.dispatch.CallbackDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class MapReadyCallback implements com.google.android.gms.maps.OnMapReadyCallback {

    public final OrderFragment fragment;
    public final OrderSupportMapFragment mapFragment;

    public MapReadyCallback(OrderFragment orderFragment, OrderSupportMapFragment orderSupportMapFragment) {
        this.fragment = orderFragment;
        this.mapFragment = orderSupportMapFragment;
    }

    @Override
    public final void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        OrderFragment fragment = this.fragment;
        OrderSupportMapFragment mapFragment = this.mapFragment;
        int defaultCount = OrderFragment.DEFAULT_COUNT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The later settings calls go through fragment.dialogHolder, so the map must be stored
        // here first; checkNotNull fails if it were null.
        fragment.dialogHolder = map;
        map.getUiSettings().setCompassEnabled(false);
        com.google.android.gms.maps.GoogleMap mapWrapper = fragment.dialogHolder;
        Intrinsics.checkNotNull(mapWrapper);
        mapWrapper.getUiSettings().setZoomControlsEnabled(false);
        com.google.android.gms.maps.GoogleMap mapWrapper2 = fragment.dialogHolder;
        Intrinsics.checkNotNull(mapWrapper2);
        mapWrapper2.getUiSettings().setMapToolbarEnabled(false);
        // Only an exact "ar" language gives Arabic; every other value, including null, falls back
        // to English.
        String language = Intrinsics.areEqual(LocaleManager.getInstance().getLanguage(), "ar") ? "ar" : "en";
        Locale locale = new Locale(language);
        // Changes the JVM-wide default locale, then sets the same locale on the configuration
        // object of the activity's base context resources.
        Locale.setDefault(locale);
        Resources resources = fragment.requireActivity().getBaseContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        mapFragment.callback = new CallbackDispatcher(fragment, 15);
    }
}
