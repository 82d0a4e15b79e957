/*
 * Dialog button handler that closes the dialog and then asks the cart fragment's presenter to
 * remove the cart line at the position captured when the listener was built.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;

import app.presenter.CartPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyDiscountClickListener implements DialogInterface.OnClickListener {
    public final CartFragment fragment;
    /**
     * Position of the cart line to remove. It is fixed at construction and handed to removeItem
     * unchanged.
     */
    public final int index;

    public ApplyDiscountClickListener(CartFragment cartFragment, int i) {
        this.fragment = cartFragment;
        this.index = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // cartPresenter is a late-set property, so reading it before the fragment assigns it
        // throws instead of passing null on.
        CartPresenter cartPresenter = this.fragment.cartPresenter;
        if (cartPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
            throw null;
        }
        cartPresenter.removeItem(true, this.index);
    }
}
