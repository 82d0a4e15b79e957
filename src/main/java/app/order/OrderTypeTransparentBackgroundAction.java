package app.order;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.OrderTypeFragment;

import app.binding.PlayerBinding;
import ir.Intrinsics;
import ir.Lambda;
import hr.Function1;
import u2.ContextCompat;
import vq.Unit;

/**
 * Makes the volume layout's background transparent, resolving the color through the given
 * BaseActivity.
 */
public final class OrderTypeTransparentBackgroundAction extends Lambda implements Function1 {
    public final OrderTypeFragment this$0;

    public OrderTypeTransparentBackgroundAction(OrderTypeFragment orderTypeFragment) {
        super(1);
        this.this$0 = orderTypeFragment;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.f(it, "it");
        BaseActivity baseActivity = (BaseActivity) it;
        PlayerBinding playerBinding = this.this$0.binding;
        // Fails with an exception if invoked while binding is null.
        if (playerBinding == null) {
            Intrinsics.o("binding");
            throw null;
        }
        View view = playerBinding.volumeLayout;
        Object ignored = ContextCompat.a;
        view.setBackgroundColor(ContextCompat.d_2.a(baseActivity, android.R.color.transparent));
        return Unit.a;
    }
}
