/*
 * Replaces SupportMapFragment.getMapAsync under Robolectric, so a screen that asks for a map gets
 * one at once, built from dynamic proxies. getMapAsync first gives proxies to the icon and camera
 * factories, then hands the callback a GoogleMap that wraps a map proxy. stand builds every proxy.
 * A call whose return type is zzx yields a new marker proxy holding its own MarkerOptions and
 * title; every other call gets a fixed answer picked by its return type.
 */
package com.tazaj.tazaapp;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Map rendering stand-in (the host has no Google Play services): a map fragment hands its screen a
 * map that keeps the markers put on it (title, position) and draws nothing; icons and camera moves
 * are accepted as they are.
 */
@Implements(SupportMapFragment.class)
public class MapStandIn {

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        BitmapDescriptorFactory.zza(stand(zzi.class, null));
        CameraUpdateFactory.zza(stand(ICameraUpdateFactoryDelegate.class, null));
        callback.onMapReady(new GoogleMap(stand(IGoogleMapDelegate.class, null)));
    }

    /** An object of the map library's interface: markers keep their options, other calls answer empty. */
    @SuppressWarnings("unchecked")
    static <T> T stand(Class<T> type, MarkerOptions marker) {
        // A one-element array lets the lambda below change the title, since captured locals must
        // be effectively final. Each marker proxy gets its own cell, which starts with the
        // options' title.
        Object[] title = {marker != null ? marker.getTitle() : null};
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Class<?> result = method.getReturnType();
            // Each call returning zzx makes a fresh marker proxy from the MarkerOptions in its
            // first argument. For example, adding options titled "Store" gives a marker whose zzl
            // answers "Store" until zzy sets another title.
            if (result == zzx.class) {
                return stand(zzx.class, (MarkerOptions) args[0]);
            }
            if (result == IUiSettingsDelegate.class) {
                return stand(IUiSettingsDelegate.class, null);
            }
            // The name checks for zzl, zzy and zzi apply only to marker proxies; proxies built
            // with a null marker fall through to the defaults below.
            if (marker != null && method.getName().equals("zzl")) {
                return title[0];
            }
            if (marker != null && method.getName().equals("zzy")) {
                title[0] = (String) args[0];
                return null;
            }
            if (marker != null && method.getName().equals("zzi")) {
                return marker.getPosition();
            }
            // zzC answers true only when its argument is this same proxy instance.
            if (method.getName().equals("zzC")) {
                return self == args[0];
            }
            if (result == com.google.android.gms.dynamic.IObjectWrapper.class) {
                return ObjectWrapper.wrap(args != null && args.length > 0 ? args[0] : new Object());
            }
            // A proxy that returns null for a primitive return type throws NullPointerException on
            // unboxing, so boolean, int and float calls get explicit zero values.
            if (result == boolean.class) {
                return false;
            }
            if (result == int.class) {
                return method.getName().equals("zzg") ? System.identityHashCode(self) : 0;
            }
            if (result == float.class) {
                return 0f;
            }
            if (result == String.class) {
                return "";
            }
            // Void calls and any other object types end here with null.
            return null;
        });
    }
}
