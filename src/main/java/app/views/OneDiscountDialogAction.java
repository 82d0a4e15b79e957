/*
 * When invoked with the activity, asks the user to confirm that the currently applied discount
 * will be replaced, since only one can be active. Yes hands off to a PromotionConfirmListener
 * bound to the fragment, which clears the coupon and sends the avail result. No only dismisses the
 * dialog.
 */
package app.views;

import com.ixravel.base.BaseActivity;
import com.ixravel.promotions.views.PromotionFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AppCache;

import kotlin.Unit;

public final class OneDiscountDialogAction extends Lambda implements Function1 {

    public final PromotionFragment fragment;

    public OneDiscountDialogAction(PromotionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).showAlertDialog("", AppCache.getInstance().translateWithFallback("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"), AppCache.getInstance().translate("yes_caps"), new PromotionConfirmListener(this.fragment), AppCache.getInstance().translate("no_caps"), DismissDialogListener.instance);
        return Unit.INSTANCE;
    }
}
