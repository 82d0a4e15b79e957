/*
 * Action run with the host activity that shows a delete-style confirmation using the translated
 * "prompt_remove_item" text. Choosing yes runs ClearCartClickListener for this fragment, while no
 * only closes the dialog.
 */
package com.ixravel.cart.views;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.core.AppCache;

public final class ConfirmRemoveItemAction extends Lambda implements Function1 {
    public final CartFragment fragment;

    public ConfirmRemoveItemAction(CartFragment cartFragment) {
        super(1);
        this.fragment = cartFragment;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        // The host is cast to BaseActivity, so any other activity type fails with a
        // ClassCastException.
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).showDeleteAlertDialog("", AppCache.getInstance().translate("prompt_remove_item"), AppCache.getInstance().translate("yes_caps"), new ClearCartClickListener(this.fragment), AppCache.getInstance().translate("no_caps"), DismissDialogClickListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
