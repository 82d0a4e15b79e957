/*
 * Confirm handler for replacing a discount. It clears every coupon field in AppCache, closes the
 * dialog, then sends the avail result through the fragment.
 */
package app.views;

import android.content.DialogInterface;

import com.ixravel.promotions.views.PromotionFragment;

import app.core.AppCache;

public final class PromotionConfirmListener implements DialogInterface.OnClickListener {

    public final PromotionFragment fragment;

    public PromotionConfirmListener(PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
        // Clearing all four coupon values leaves the promotion as the only applied discount.
        AppCache.getInstance().setCouponCode(null);
        AppCache.getInstance().setCouponName(null);
        AppCache.getInstance().setCouponMenuItem(null);
        AppCache.getInstance().setCouponToAdd(null);
        dialog.dismiss();
        this.fragment.sendResultAndDismiss("avail");
    }
}
