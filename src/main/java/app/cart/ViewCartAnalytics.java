/*
 * Logs a view_cart analytics event for the cart when invoked with a BaseActivity. It reads the
 * cart presenter's menu items and the fragment's amount, and turns each item into a Bundle with
 * id, localized name, price and quantity. It logs those with the concept's currency code, using
 * the amount as value. Unlike BeginCheckoutAnalytics, it does no remote config work.
 */
package app.cart;

import android.os.Bundle;

import app.core.AppCache;
import app.core.LocaleManager;
import app.presenter.CartPresenter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ViewCartAnalytics extends Lambda implements Function1 {
    public final CartFragment $this_withActivity;

    public ViewCartAnalytics(CartFragment cartFragment) {
        super(1);
        this.$this_withActivity = cartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        BaseActivity baseActivity = (BaseActivity) obj;
        CartPresenter presenter = this.$this_withActivity.cartPresenter;
        // An unset presenter throws UninitializedPropertyAccessException, so nothing is logged.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
            throw null;
        }
        ArrayList<MenuItem> menuItemsList = presenter.getMenuItemsList();
        Intrinsics.checkNotNullExpressionValue(menuItemsList, "cartPresenter.menuItemsList");
        double amount = this.$this_withActivity.amount;
        ArrayList items = new ArrayList();
        // An empty cart still logs the event, with an empty items list.
        for (MenuItem menuItem : menuItemsList) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", menuItem.getId());
            bundle.putString("item_name", menuItem.getName(LocaleManager.getInstance().getLanguage()));
            bundle.putDouble("price", menuItem.getAttributes().getPrice());
            bundle.putLong("quantity", menuItem.getAttributes().getQuantity());
            items.add(bundle);
        }
        Bundle bundle = new Bundle();
        bundle.putString("currency", AppCache.getInstance().getConcept().getCurrencyCode());
        // value is the fragment's amount field, not a sum of the item prices computed here.
        bundle.putDouble("value", amount);
        bundle.putParcelableArrayList("items", items);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(baseActivity);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(it)");
        firebaseAnalytics.logEvent("view_cart", bundle);
        return Unit.INSTANCE;
    }
}
