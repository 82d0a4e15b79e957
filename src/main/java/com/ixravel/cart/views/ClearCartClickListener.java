/*
 * Dialog button handler that dismisses the dialog, marks the cart as changed and hides the bottom
 * frame. It then drops any applied campaign from both the fragment and the app cache, and finally
 * asks the cart presenter to reload the cart.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;
import android.view.View;

import app.presenter.CartPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ProfileBinding;
import app.binding.CardBinding;

import app.core.AppCache;

public final class ClearCartClickListener implements DialogInterface.OnClickListener {
    public final CartFragment fragment;

    public ClearCartClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        CartFragment cartFragment = this.fragment;
        // Set first, so the flag is already true by the time the reload is requested.
        cartFragment.cartDirty = true;
        CardBinding binding = cartFragment.binding;
        // binding and cartPresenter are both late-set. Reading either before the fragment assigns
        // it throws, and then none of the later steps run.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProfileBinding) binding.cardHolder).bottomFrame.setVisibility(View.GONE);
        this.fragment.applyCampaign(null);
        AppCache.getInstance().setCampaignPromo(null);
        AppCache.getInstance().setCampaignPromotion(null);
        AppCache.getInstance().setCampaignPromotionMenuItem(null);
        AppCache.getInstance().setCampaignToAddItem(null);
        CartPresenter cartPresenter = this.fragment.cartPresenter;
        if (cartPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
            throw null;
        }
        cartPresenter.reloadCart();
    }
}
