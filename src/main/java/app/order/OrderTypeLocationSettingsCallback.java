/*
 * Handles the two stages of a device location-settings check for the order-type fragment.
 * onComplete gets the settings task. On success it calls onLocationAvailable; on failure it calls
 * onLocationUnavailable and, for a resolvable failure, launches the resolution through
 * locationSettingsLauncher. onActivityResult acts only on RESULT_OK and moves toward delivery: it
 * asks for confirmation when the cart has items, and reloads the cart when resetting the cache
 * changes the store id.
 */
package app.order;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;

import app.core.AppCache;
import app.core.CacheHelper;
import app.dialog.PromptClickListener;
import ordermap.OrderMapPresenter;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public final class OrderTypeLocationSettingsCallback implements ActivityResultCallback<ActivityResult>, OnCompleteListener<LocationSettingsResponse> {
    public final OrderTypeFragment fragment;

    public OrderTypeLocationSettingsCallback(OrderTypeFragment orderTypeFragment) {
        this.fragment = orderTypeFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        OrderTypeFragment orderTypeFragment = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        int defaultValue = OrderTypeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
        if (result.getResultCode() == -1) {
            // The order type is captured before it may change below, so the confirm listener
            // receives the previous type.
            OrderType type = AppCache.getInstance().getOrderType();
            // The type switches to delivery only when an address or a store is already selected;
            // otherwise it stays as it was.
            if (AppCache.getInstance().getSelectedAddress() != null || AppCache.getInstance().getSelectedStore() != null) {
                AppCache.getInstance().setOrderType(OrderType.DELIVERY);
            }
            if (AppCache.getInstance().hasCart()) {
                // With items in the cart, the flow stops here and the user's choice in the confirm
                // dialog decides what follows.
                if (AppCache.getInstance().getCartItems().size() > 0) {
                    orderTypeFragment.showConfirmDialog(AppCache.getInstance().getTranslations("change_delivery_instead_label",
                            "Your current Pickup order will be removed from cart. Would you like to proceed and have your order delivered instead?"
                            ), new PromptClickListener(orderTypeFragment, 1),
                            new OrderTypeConfirmListener(orderTypeFragment, type));
                    return;
                }
                // For an empty cart, the store id is read before CacheHelper.reset and compared
                // with the id after it. If the id changed, the cart is emptied, a loading dialog
                // is shown, reloading is set and the presenter reloads the cart;
                // proceedWithDelivery is not called on that path.
                String storeId = AppCache.getInstance().getStoreId();
                CacheHelper.reset();
                if (!Intrinsics.areEqual(storeId, AppCache.getInstance().getStoreId())) {
                    AppCache.getInstance().setCartItems(new ArrayList<>());
                    orderTypeFragment.showLoadingDialog();
                    orderTypeFragment.reloading = true;
                    OrderMapPresenter orderMapView = orderTypeFragment.orderPresenter;
                    if (orderMapView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                        throw null;
                    }
                    orderMapView.loadCart();
                    return;
                }
            }
            // Reached with no cart, or with an empty cart whose store id did not change; reloading
            // is cleared before proceeding.
            orderTypeFragment.reloading = false;
            orderTypeFragment.proceedWithDelivery();
        }
    }

    @Override
    public final void onComplete(Task task) {
        OrderTypeFragment orderTypeFragment = this.fragment;
        int defaultValue = OrderTypeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            ((Task<?>) task).getResult(ApiException.class);
            orderTypeFragment.onLocationAvailable();
        } catch (ApiException e) {
            orderTypeFragment.onLocationUnavailable();
            e.printStackTrace();
            // Status code 6: the user can resolve the settings problem
            if (e.getStatusCode() == 6) {
                try {
                    PendingIntent pendingIntent = ((ResolvableApiException) e).getResolution();
                    Intrinsics.checkNotNullExpressionValue(pendingIntent, "resolvableApiException.resolution");
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    Intrinsics.checkNotNullExpressionValue(intentSender, "pendingIntent.intentSender");
                    IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 0);
                    orderTypeFragment.locationSettingsLauncher.launch(request);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
