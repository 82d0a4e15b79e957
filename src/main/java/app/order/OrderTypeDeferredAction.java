/*
 * Runnable that performs one of two deferred steps on the order-type fragment, chosen by actionId.
 * Action 0 collapses the sliding panel. Any other value reports that the location is unavailable.
 */
package app.order;

import com.ixravel.order.views.OrderTypeFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.binding.OrderTypeFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeDeferredAction implements Runnable {
    /**
     * Fixed at construction; only 0 is told apart from the rest.
     */
    public final int actionId;
    public final OrderTypeFragment fragment;

    public OrderTypeDeferredAction(OrderTypeFragment orderTypeFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = orderTypeFragment;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                OrderTypeFragment orderTypeFragment = this.fragment;
                int defaultValue = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
                OrderTypeFragmentBinding playerBinding = orderTypeFragment.binding;
                // Running action 0 before the binding is set throws
                // UninitializedPropertyAccessException instead of collapsing the panel.
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                return;
            default:
                OrderTypeFragment orderTypeFragment2 = this.fragment;
                int defaultValue2 = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderTypeFragment2, "this$0");
                // Unlike action 0, this path never touches the binding, so it works even before
                // the binding is set.
                orderTypeFragment2.onLocationUnavailable();
                return;
        }
    }
}
