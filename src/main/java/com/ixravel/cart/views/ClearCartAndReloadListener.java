/*
 * Dialog button handler that dismisses the dialog and clears all four campaign entries in the app
 * cache. It then re-applies the now-cleared campaign to the fragment and runs the fragment's
 * promo-code apply step.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;

import app.core.AppCache;

public final class ClearCartAndReloadListener implements DialogInterface.OnClickListener {
    public final CartFragment fragment;

    public ClearCartAndReloadListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AppCache.getInstance().setCampaignPromo(null);
        AppCache.getInstance().setCampaignPromotion(null);
        AppCache.getInstance().setCampaignPromotionMenuItem(null);
        AppCache.getInstance().setCampaignToAddItem(null);
        // The promo is read back after it has been cleared, so the fragment receives the cleared
        // value.
        this.fragment.applyCampaign(AppCache.getInstance().getCampaignPromo());
        CartFragment.applyPromoCode(this.fragment);
    }
}
