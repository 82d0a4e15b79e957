/*
 * A one-argument function that paints the order fragment's notice label red, setting the red text
 * color and the red countdown background. It styles the label exactly as ExpiredStyle does.
 */
package app.order.nav;

import android.widget.TextView;

import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;

import app.binding.DashboardBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OverdueStyle extends Lambda implements Function1 {

    public final OrderFragment fragment;

    public OverdueStyle(OrderFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument must be a BaseActivity; it is the Context the color and drawable are
        // resolved from, and another type fails the cast.
        BaseActivity baseActivity = (BaseActivity) it;
        DashboardBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding.noticeLabel;
        int color = androidx.core.content.ContextCompat.getColor(baseActivity, com.tazaj.tazaapp.R.color.red);
        textView.setTextColor(color);
        // The binding is checked before each of the two label updates; if it is null the call
        // throws.
        DashboardBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.noticeLabel.setBackground(androidx.core.content.ContextCompat.getDrawable(baseActivity, com.tazaj.tazaapp.R.drawable.bg_countdown_timer_red));
        return Unit.INSTANCE;
    }

}
