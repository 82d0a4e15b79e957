/*
 * Action run with the host activity that hides the soft keyboard from the fragment's edit text and
 * then applies the promo code, unless a campaign promotion is already active. In that case it
 * first shows a translated prompt asking whether to replace it. Yes runs
 * ClearCartAndReloadListener, which clears the campaign and then applies the promo code, and no
 * just closes the prompt.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixravel.base.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.ProfileBinding;
import app.binding.CardBinding;

import kotlin.Unit;

import app.core.AppCache;

public final class HideKeyboardAndApplyDiscountAction extends Lambda implements Function1 {
    public final CartFragment fragment;

    public HideKeyboardAndApplyDiscountAction(CartFragment cartFragment) {
        super(1);
        this.fragment = cartFragment;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        // "input_method" is Context.INPUT_METHOD_SERVICE. The check that follows throws if no
        // service is returned.
        Object systemService = baseActivity.getSystemService("input_method");
        Intrinsics.checkNotNull(systemService);
        CardBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // If the edit text is absent, a null window token is passed rather than failing.
        View editText = ((ProfileBinding) binding.cardHolder).editText;
        ((InputMethodManager) systemService).hideSoftInputFromWindow(editText != null ? editText.getWindowToken() : null, 0);
        if (AppCache.getInstance().getCampaignPromotion() != null) {
            baseActivity.showPromptAlertDialog("", AppCache.getInstance().translateWithFallback("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"), AppCache.getInstance().translate("yes_caps"), new ClearCartAndReloadListener(this.fragment), AppCache.getInstance().translate("no_caps"), DismissDialogSingletonListener.INSTANCE);
        } else {
            CartFragment.applyPromoCode(this.fragment);
        }
        return Unit.INSTANCE;
    }
}
