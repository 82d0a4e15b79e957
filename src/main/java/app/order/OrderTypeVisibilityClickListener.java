/*
 * Click handler for two order-type controls, with the action chosen by actionId. Action 0 forwards
 * the click to the binding's add view, but only while the empty-addresses view is visible. Any
 * other value sets the pickup label, shows the non-curbside layout and hides the curbside
 * container. Unlike OrderTypeNonCurbsideClickListener, it leaves the curbside layout alone and
 * never calls showPickupLayout. Both paths throw UninitializedPropertyAccessException if the
 * binding is unset.
 */
package app.order;

import android.view.View;

import com.ixravel.order.views.OrderTypeFragment;

import app.binding.OrderTypeFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeVisibilityClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is told apart from the rest.
     */
    public final int actionId;
    public final OrderTypeFragment fragment;

    public OrderTypeVisibilityClickListener(OrderTypeFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean visible = false;
        switch (this.actionId) {
            case 0:
                OrderTypeFragment orderTypeFragment = this.fragment;
                int defaultValue = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
                OrderTypeFragmentBinding playerBinding = orderTypeFragment.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = playerBinding.emptyAddresses;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.emptyAddresses");
                // Only 0 (View.VISIBLE) counts, so INVISIBLE and GONE both leave the click
                // unforwarded.
                if (view2.getVisibility() == 0) {
                    visible = true;
                }
                if (visible) {
                    OrderTypeFragmentBinding playerBinding2 = orderTypeFragment.binding;
                    if (playerBinding2 != null) {
                        playerBinding2.add.performClick();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                OrderTypeFragment orderTypeFragment2 = this.fragment;
                int defaultValue2 = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderTypeFragment2, "this$0");
                OrderTypeFragmentBinding playerBinding3 = orderTypeFragment2.binding;
                if (playerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The label changes before the layouts, so the screen reads pickup even while the
                // views are still switching.
                androidx.recyclerview.widget.Translations.setTranslatedText("pickup_from_caps", playerBinding3.orderTypeLabel);
                OrderTypeFragmentBinding playerBinding4 = orderTypeFragment2.binding;
                if (playerBinding4 != null) {
                    View view3 = playerBinding4.nonCurbsideLayout;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.nonCurbsideLayout");
                    // 0 shows the non-curbside layout, and 8 (View.GONE) below removes the
                    // curbside container from the layout.
                    view3.setVisibility(0);
                    OrderTypeFragmentBinding playerBinding5 = orderTypeFragment2.binding;
                    if (playerBinding5 != null) {
                        View view4 = playerBinding5.curbsideContainer;
                        Intrinsics.checkNotNullExpressionValue(view4, "binding.curbsideContainer");
                        view4.setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
