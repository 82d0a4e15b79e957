/*
 * When invoked with the current activity, gives the promotion fragment's action button the
 * disabled tint. The activity supplies the context used to resolve the colour state list.
 */
package app.views;

import com.ixravel.base.BaseActivity;
import com.ixravel.promotions.views.PromotionFragment;

import app.binding.FragmentPromotionBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DisabledTintAction extends Lambda implements Function1 {

    public final PromotionFragment fragment;

    public DisabledTintAction(PromotionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity activity = (BaseActivity) it;
        FragmentPromotionBinding fragmentPromotionBinding = this.fragment.binding;
        // The fragment's binding must be set before this runs. If it is still null, an
        // uninitialized-property exception is thrown and no tint is applied.
        if (fragmentPromotionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentPromotionBinding.actionButton.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(activity, com.tazaj.tazaapp.R.color.disabled));
        return Unit.INSTANCE;
    }
}
