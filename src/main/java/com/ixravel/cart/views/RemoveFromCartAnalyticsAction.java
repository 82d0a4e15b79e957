/*
 * Action run with the host activity that logs a Firebase Analytics "remove_from_cart" event for
 * one menu item. The inner item bundle is nested in an event bundle that also carries the cache's
 * currency code. A null item logs nothing.
 */
package com.ixravel.cart.views;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.core.AppCache;
import app.core.LocaleManager;

public final class RemoveFromCartAnalyticsAction extends Lambda implements Function1 {
    public final MenuItem item;
    /**
     * Supplied by the caller and not recomputed here, so it can differ from the item's price times
     * its quantity.
     */
    public final double price;

    public RemoveFromCartAnalyticsAction(MenuItem menuItem, double d) {
        super(1);
        this.item = menuItem;
        this.price = d;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        if (this.item != null) {
            // The event value is the price passed in, as a number. The item
            // bundle instead carries the item's own price and quantity.
            Bundle bundle = new Bundle();
            Bundle bundle2 = new Bundle();
            bundle.putString("item_id", this.item.getId());
            // The name is taken in the current app language, so the same item can be logged under
            // different names.
            bundle.putString("item_name", this.item.getName(LocaleManager.getInstance().getLanguage()));
            bundle.putDouble("price", this.item.getAttributes().getPrice());
            bundle.putLong("quantity", this.item.getAttributes().getQuantity());
            bundle2.putString("currency", AppCache.getInstance().getConcept().getCurrencyCode());
            bundle2.putDouble("value", this.price);
            // The items array holds exactly one bundle, the removed item.
            bundle2.putParcelableArray("items", new Parcelable[]{bundle});
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(baseActivity);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(it)");
            instance.logEvent("remove_from_cart", bundle2);
        }
        return Unit.INSTANCE;
    }
}
