package com.ixravel.promotions.views;

import androidx.appcompat.app.AlertDialog;

import app.core.AppCache;
import app.views.PromotionConfirmListener;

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
            AppCache cache = AppCache.getInstance();
            new AlertDialog.Builder(fragment.requireContext())
                    .setMessage(cache.translateWithFallback("one_discount_per_order",
                            "Only one discount can be applied per order. Replace your coupon with this promotion?"))
                    .setPositiveButton(cache.translateWithFallback("ok", "OK"), new PromotionConfirmListener(fragment))
                    .setNegativeButton(cache.translateWithFallback("cancel", "Cancel"), (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }
        fragment.sendResultAndDismiss("avail");
    }
}
