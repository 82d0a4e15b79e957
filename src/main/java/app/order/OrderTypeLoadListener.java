/*
 * Serves as the fragment's map-ready callback and, when built with kind 5, as a click listener for
 * an order type tile. When the map is ready, it stores the map in the fragment and turns off the
 * compass, zoom controls and map toolbar. It then sets the default and configuration locale from
 * the app language. Finally it installs the map-loaded and marker-click callbacks that carry on
 * the fragment's flow.
 */
package app.order;

import app.core.LocaleManager;

import com.ixravel.order.views.OrderTypeFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.UiSettings;
import com.ixravel.solosdk.api.models.objects.OrderType;

import android.view.View;

public final class OrderTypeLoadListener implements OnMapReadyCallback, View.OnClickListener {

    private final OrderTypeFragment fragment;

    private OrderType orderType;
    private int kind;

    /**
     * Built this way, kind stays 0 and orderType stays null, so clicks do nothing and only
     * onMapReady is useful.
     */
    public OrderTypeLoadListener(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    /** Kind 5: a click on an order type tile selects that order type. */
    public OrderTypeLoadListener(OrderTypeFragment fragment, OrderType orderType, int kind) {
        this.fragment = fragment;
        this.orderType = orderType;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 5 selects; any other kind ignores the click.
        if (kind == 5) {
            fragment.selectOrderType(orderType);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        OrderTypeFragment fragment = this.fragment;
        int i = OrderTypeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The map is stored first because the later steps read it back through fragment.getMap.
        fragment.setMap(googleMap);
        UiSettings map = googleMap.getUiSettings();
        if (map != null) {
            map.setCompassEnabled(false);
        }
        // The remaining settings go through fragment.getMap rather than the argument, and a null
        // map or null settings skips that step.
        GoogleMap mapWrapper = fragment.getMap();
        if (mapWrapper != null) {
            map = mapWrapper.getUiSettings();
        } else {
            map = null;
        }
        if (map != null) {
            map.setZoomControlsEnabled(false);
        }
        mapWrapper = fragment.getMap();
        if (mapWrapper != null) {
            map = mapWrapper.getUiSettings();
        } else {
            map = null;
        }
        if (map != null) {
            map.setMapToolbarEnabled(false);
        }

        String languageToLoad;
        // Only Arabic is kept, and any other app language falls back to English; for example, a
        // language of fr loads en.
        if (!Intrinsics.areEqual(LocaleManager.getInstance().getLanguage(), "ar")) {
            languageToLoad = "en";
        } else {
            languageToLoad = "ar";
        }
        Locale locale = new Locale(languageToLoad);
        // Both the JVM default locale and the fragment's resource configuration object are
        // changed.
        Locale.setDefault(locale);

        android.content.res.Configuration config = fragment.getResources().getConfiguration();
        config.setLocale(locale);

        GoogleMap map2 = fragment.getMap();
        if (map2 != null) {
            // Once the map finishes loading, OrderTypeLocationCallback takes over with this
            // fragment, and marker clicks go to OrderTypeStoreSelectCallback.
            map2.setOnMapLoadedCallback(new OrderTypeLocationCallback(fragment));
        }

        map2 = fragment.getMap();
        if (map2 != null) {
            map2.setOnMarkerClickListener(new OrderTypeStoreSelectCallback(fragment));
        }
    }
}
