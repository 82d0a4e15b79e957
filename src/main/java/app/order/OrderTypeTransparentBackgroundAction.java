/*
 * Kotlin one-argument function that sets the fragment's sliding panel background to the platform's
 * transparent color, resolved through the given BaseActivity. The fragment's binding must be set,
 * or UninitializedPropertyAccessException is thrown before anything changes. The argument must be
 * a non-null BaseActivity, or the check or the cast throws.
 */
package app.order;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.OrderTypeFragment;

import app.binding.OrderTypeFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;
import kotlin.Unit;

public final class OrderTypeTransparentBackgroundAction extends Lambda implements Function1 {
    public final OrderTypeFragment fragment;

    public OrderTypeTransparentBackgroundAction(OrderTypeFragment orderTypeFragment) {
        super(1);
        this.fragment = orderTypeFragment;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        OrderTypeFragmentBinding playerBinding = this.fragment.binding;
        if (playerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = playerBinding.slidingPanel;
        view.setBackgroundColor(ContextCompat.getColor(baseActivity, android.R.color.transparent));
        return Unit.INSTANCE;
    }
}
