package app.order;

import app.core.LocaleManager;

import com.ixravel.order.views.OrderTypeFragment;

import ir.Intrinsics;

import java.util.Locale;

import jb.a_2;
import jb.c_2;

import v4.n0_2;

public final class OrderTypeLoadListener implements c_2 {

    private final OrderTypeFragment fragment;

    public OrderTypeLoadListener(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called with the map once it is ready. It keeps the map on the fragment, then attaches the
     * location and store-select callbacks.
     */
    @Override
    public void a(a_2 googleMap) {
        OrderTypeFragment fragment = this.fragment;
        int i = OrderTypeFragment.defaultValue;
        Intrinsics.f(fragment, "this$0");

        fragment.map = googleMap;
        n0_2 map = googleMap.d();
        if (map != null) {
            map.f();
        }
        a_2 mapWrapper = fragment.map;
        if (mapWrapper != null) {
            map = mapWrapper.d();
        } else {
            map = null;
        }
        if (map != null) {
            map.h();
        }
        mapWrapper = fragment.map;
        if (mapWrapper != null) {
            map = mapWrapper.d();
        } else {
            map = null;
        }
        if (map != null) {
            map.g();
        }

        String languageToLoad;
        // Any language other than "ar" falls back to "en". The choice also becomes the
        // process-wide default Locale.
        if (!Intrinsics.a(LocaleManager.getInstance().getLanguage(), "ar")) {
            languageToLoad = "en";
        } else {
            languageToLoad = "ar";
        }
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);

        // The configuration returned by getResources() is changed in place.
        android.content.res.Configuration config = fragment.getResources().getConfiguration();
        config.setLocale(locale);

        // Both callbacks are attached only after the locale has been set.
        a_2 map2 = fragment.map;
        if (map2 != null) {
            map2.g(new OrderTypeLocationCallback(fragment));
        }

        map2 = fragment.map;
        if (map2 != null) {
            map2.h(new OrderTypeStoreSelectCallback(fragment));
        }
    }
}
