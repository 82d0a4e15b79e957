package com.ixravel.promotions.views;

import com.ixravel.base.BaseActivity;

import app.core.AppCache;
import app.util.ActivityRunner;
import app.views.OneDiscountDialogAction;

import kotlin.jvm.internal.Ref;

/**
 * The avail/remove button of a promotion (the click of app.listeners.PickupClickListener kind 6):
 * the applied promotion is removed; another one is availed, after a confirmation that replaces a
 * coupon code when one is applied (one discount per order).
 */
public final class PromotionAvailAction {

    private PromotionAvailAction() {
    }

    public static void onClick(Ref.BooleanRef isCurrentPromo, PromotionFragment fragment) {
        if (isCurrentPromo.element) {
            fragment.sendResultAndDismiss("remove");
            return;
        }
        if (AppCache.getInstance().getCouponCode() != null) {
            ActivityRunner.withActivity(fragment.getActivity() instanceof BaseActivity ? (BaseActivity) fragment.getActivity() : null, new OneDiscountDialogAction(fragment));
            return;
        }
        fragment.sendResultAndDismiss("avail");
    }
}
