/*
 * Click handler for two order-type controls, with the action chosen by actionId. Action 0 forwards
 * the click to the binding's add view. Any other value switches the screen to pickup: it sets the
 * order type label to the translated pickup_from_caps text and hides the curbside container and
 * curbside layout. It then shows the non-curbside layout and calls showPickupLayout. Each step
 * rereads the binding and throws UninitializedPropertyAccessException if it is unset.
 */
package app.order;

import android.view.View;

import com.ixravel.order.views.OrderTypeFragment;

import app.binding.OrderTypeFragmentBinding;
import ordermap.OrderMapPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeNonCurbsideClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is told apart from the rest.
     */
    public final int actionId;
    public final OrderTypeFragment fragment;

    public OrderTypeNonCurbsideClickListener(OrderTypeFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                OrderTypeFragment orderTypeFragment = this.fragment;
                int defaultValue = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
                OrderTypeFragmentBinding playerBinding = orderTypeFragment.binding;
                if (playerBinding != null) {
                    // performClick runs whatever handler the add view has, as if the user had
                    // tapped it.
                    playerBinding.add.performClick();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                OrderTypeFragment orderTypeFragment2 = this.fragment;
                int defaultValue2 = OrderTypeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(orderTypeFragment2, "this$0");
                OrderTypeFragmentBinding playerBinding2 = orderTypeFragment2.binding;
                if (playerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The label is changed first, so if the binding were missing the throw would come
                // before any visibility change.
                androidx.recyclerview.widget.Translations.setTranslatedText("pickup_from_caps", playerBinding2.orderTypeLabel);
                OrderTypeFragmentBinding playerBinding4 = orderTypeFragment2.binding;
                if (playerBinding4 != null) {
                    View view2 = playerBinding4.curbsideContainer;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.curbsideContainer");
                    // 8 is View.GONE, so the curbside views take no space; the 0 below is
                    // View.VISIBLE.
                    view2.setVisibility(8);
                    OrderTypeFragmentBinding playerBinding5 = orderTypeFragment2.binding;
                    if (playerBinding5 != null) {
                        View view3 = playerBinding5.curbsideLayout;
                        Intrinsics.checkNotNullExpressionValue(view3, "binding.curbsideLayout");
                        view3.setVisibility(8);
                        OrderTypeFragmentBinding playerBinding6 = orderTypeFragment2.binding;
                        if (playerBinding6 != null) {
                            View view4 = playerBinding6.nonCurbsideLayout;
                            Intrinsics.checkNotNullExpressionValue(view4, "binding.nonCurbsideLayout");
                            view4.setVisibility(0);
                            // The presenter is only checked for being set before showPickupLayout.
                            // If it is missing, the throw comes after the layout views have
                            // already been switched.
                            OrderMapPresenter orderMapView = orderTypeFragment2.orderPresenter;
                            if (orderMapView != null) {
                                orderTypeFragment2.showPickupLayout();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
