/*
 * Copies the chronometer's current text into the order fragment's notice label on each tick.
 * OrderCountdownTimer.onFinish installs it on the fragment's timer once the countdown has run out,
 * so the label keeps counting past zero.
 */
package app.order.nav;

import android.widget.Chronometer;

import com.ixravel.history.views.OrderFragment;

import app.binding.DashboardBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ChronometerTickUpdater implements Chronometer.OnChronometerTickListener {

    public final OrderFragment fragment;

    public ChronometerTickUpdater(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        OrderFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DashboardBinding binding = fragment.binding;
        // Throws if the binding is null when a tick arrives.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.noticeLabel.setText(String.valueOf(chronometer != null ? chronometer.getText() : null));
    }
}
