/*
 * Confirms an order type choice made in a dialog. If the host activity is a BaseActivity, its
 * dialogs are dismissed. This dialog is then closed, and the order type held since construction is
 * stored in the app cache.
 */
package app.order;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.AppCache;

import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.DismissDialogsAction;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeConfirmListener implements DialogInterface.OnClickListener {

    private final OrderTypeFragment fragment;
    private final OrderType orderType;

    public OrderTypeConfirmListener(OrderTypeFragment fragment, OrderType orderType) {
        this.fragment = fragment;
        this.orderType = orderType;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonIndex) {
        Fragment fragment = this.fragment;
        OrderType orderType = this.orderType;
        int i = OrderTypeFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Any other host class skips the dismiss action, but this dialog is still closed and
            // the order type still saved.
            BaseActivity baseActivity = (BaseActivity) (activity instanceof BaseActivity ? activity : null);
            DismissDialogsAction action = new DismissDialogsAction();
            if (baseActivity != null) {
                action.invoke(baseActivity);
            }
        }

        dialogInterface.dismiss();
        // The order type is stored last, after the dialogs are closed.
        AppCache.getInstance().setOrderType(orderType);
    }
}
