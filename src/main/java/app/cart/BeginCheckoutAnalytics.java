/*
 * Logs a begin_checkout analytics event for the cart, then starts a remote config fetch whose
 * completion goes to InitiatedCheckoutListener. CheckoutCallback.onConfirm runs it through
 * ActivityRunner.withActivity with a BaseActivity. It reads the cart presenter's menu items and
 * the fragment's amount field, and builds one Bundle per item plus an event Bundle holding
 * currency, value and the item list. The cart presenter must be set before invoke runs; otherwise
 * an UninitializedPropertyAccessException is thrown before anything is logged.
 */
package app.cart;

import android.os.Bundle;

import analytics.InitiatedCheckoutListener;
import app.core.AppCache;
import app.core.LocaleManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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

public final class BeginCheckoutAnalytics extends Lambda implements Function1 {
    public final CartFragment $this_withActivity;

    public BeginCheckoutAnalytics(CartFragment cartFragment) {
        super(1);
        this.$this_withActivity = cartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        BaseActivity baseActivity = (BaseActivity) obj;
        CartPresenter presenter = this.$this_withActivity.cartPresenter;
        // A null presenter means the lateinit property was never set; the helper always throws, so
        // throw null is never reached.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
            throw null;
        }
        ArrayList<MenuItem> menuItemsList = presenter.getMenuItemsList();
        Intrinsics.checkNotNullExpressionValue(menuItemsList, "cartPresenter.menuItemsList");
        double amount = this.$this_withActivity.amount;
        // Holds one Bundle per cart line; an empty cart gives an empty list, and the event is
        // still logged with the amount as value.
        ArrayList items = new ArrayList();
        for (MenuItem menuItem : menuItemsList) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", menuItem.getId());
            // The item name is localized with the current language from LocaleManager.
            bundle.putString("item_name", menuItem.getName(LocaleManager.getInstance().getLanguage()));
            bundle.putDouble("price", menuItem.getAttributes().getPrice());
            bundle.putLong("quantity", menuItem.getAttributes().getQuantity());
            items.add(bundle);
        }
        Bundle bundle = new Bundle();
        bundle.putString("currency", AppCache.getInstance().getConcept().getCurrencyCode());
        bundle.putDouble("value", amount);
        // The item Bundles go in as a parcelable list; for example, two cart lines give a list of
        // two Bundles, each with id, name, price and quantity.
        bundle.putParcelableArrayList("items", items);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(baseActivity);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(it)");
        firebaseAnalytics.logEvent("begin_checkout", bundle);
        CartPresenter presenter2 = this.$this_withActivity.cartPresenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
            throw null;
        }
        // The list and the amount are read again from the fragment and passed, with the activity,
        // to the completion listener below.
        ArrayList<MenuItem> menuItemsList2 = presenter2.getMenuItemsList();
        Intrinsics.checkNotNullExpressionValue(menuItemsList2, "cartPresenter.menuItemsList");
        double amount2 = this.$this_withActivity.amount;
        FirebaseRemoteConfig taskExecutorInstance = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(taskExecutorInstance, "getInstance()");
        // fetchAndActivate runs asynchronously, so the listener gets the config, items, activity
        // and amount only when the task completes, after invoke has returned.
        taskExecutorInstance.fetchAndActivate().addOnCompleteListener(new InitiatedCheckoutListener(taskExecutorInstance, menuItemsList2, baseActivity, amount2));
        return Unit.INSTANCE;
    }
}
