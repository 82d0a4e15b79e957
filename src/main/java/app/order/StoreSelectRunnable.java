/*
 * Applies a store choice from the order type screen, or shows why the store can't be used. With no
 * error, it sets the order type for pickup, curbside or dine-in. It logs an OrderTypeSelection
 * event for pickup or dine-in, caches the store and resumes the curbside flow on the fragment.
 * With an error, it runs an alert action holding the store and the error on the host BaseActivity.
 */
package app.order;

import androidx.fragment.app.FragmentActivity;

import app.binding.OrderTypeFragmentBinding;
import app.core.AppCache;
import app.util.ActivityRunner;

import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class StoreSelectRunnable implements Runnable {

    private final boolean isPickup;
    private final OrderTypeFragment fragment;
    private final Store store;
    private final String error;

    public StoreSelectRunnable(OrderTypeFragment fragment, Store store, String error) {
        // A null or empty error means the store can be used; isPickup is true then even in dine-in
        // mode, and it is derived once at construction.
        this.isPickup = error == null || error.isEmpty();
        this.fragment = fragment;
        this.store = store;
        this.error = error;
    }

    @Override
    public void run() {
        boolean isPickup = this.isPickup;
        OrderTypeFragment fragment = this.fragment;
        Store store = this.store;
        String error = this.error;
        int i = OrderTypeFragment.defaultValue;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(store, "$store");
        Intrinsics.checkNotNullParameter(error, "$error");

        if (isPickup) {
            // Outside dine-in, curbside is chosen only when the curbside layout is visible and a
            // car is already cached. Otherwise pickup is set and any cached car is cleared. In
            // dine-in, the order type is left as it is and only the car is cleared.
            if (!fragment.isDineIn()) {
                OrderTypeFragmentBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (ActivityRunner.isVisible(binding.curbsideLayout) && AppCache.getInstance().getCurbsideCar() != null)
                    AppCache.getInstance().setOrderType(OrderType.CURBSIDE);
                else {
                    AppCache.getInstance().setOrderType(OrderType.PICKUP);
                    AppCache.getInstance().setCurbsideCar(null);
                }
            } else {
                AppCache.getInstance().setCurbsideCar(null);
            }

            HashMap<String, String> params = new HashMap<>();
            // The event key follows the order type now cached: PICKUP logs Pickup and DINE_IN logs
            // DineIn with the store name. CURBSIDE leaves params empty, so no event is logged.
            if (AppCache.getInstance().getOrderType() == OrderType.PICKUP) {
                params.put("Pickup", store.getAttributes().getName());
            }
            else if (AppCache.getInstance().getOrderType() == OrderType.DINE_IN)
                params.put("DineIn", store.getAttributes().getName());

            if (!params.isEmpty())
                fragment.logEvent("OrderTypeSelection", params, "", 0);

            // The store is cached only on this path, so an error leaves the cached store
            // unchanged.
            AppCache.getInstance().setOrderStore(store);
            fragment.resumeCurbsideFlow();
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // A fragment with no activity shows no alert. For a host that is not a
                // BaseActivity, the cast gives null, which is passed to ActivityRunner.run as it
                // is.
                ActivityRunner.run(
                        (BaseActivity) (activity instanceof BaseActivity ? activity : null),
                        new OrderTypeStoreAlertAction(store, error)
                );
            }
        }
    }
}
