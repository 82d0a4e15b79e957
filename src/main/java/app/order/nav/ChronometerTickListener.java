/*
 * Mirrors a chronometer's displayed time into the order fragment's notice label on every tick, so
 * the label shows the same text the chronometer would.
 */
package app.order.nav;

import android.widget.Chronometer;

import com.ixravel.history.views.OrderFragment;

import app.binding.DashboardBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {

    public final OrderFragment fragment;

    public ChronometerTickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        OrderFragment fragment = this.fragment;
        int defaultCount = OrderFragment.DEFAULT_COUNT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DashboardBinding binding = fragment.binding;
        // The fragment's binding must be set before ticks arrive; if it is null this throws
        // instead of writing to the label.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.noticeLabel.setText(String.valueOf(chronometer != null ? chronometer.getText() : null));
    }
}
