/*
 * A Runnable bound to a CartFragment whose run branches on the kind fixed at construction. It
 * reads the fragment only when run, so the fragment's activity and binding must be in place by
 * then.
 */
package app.cart;

import androidx.fragment.app.FragmentActivity;

import app.binding.CardBinding;
import app.binding.ProfileBinding;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.CheckoutWithSchedulingAction;
import kotlin.jvm.internal.Intrinsics;

public final class CartHideTask implements Runnable {
    public final int kind;
    public final CartFragment fragment;

    public CartHideTask(CartFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentActivity activity0;
        int type = this.kind;
        CartFragment fragment = this.fragment;
        // 0 starts the scheduled checkout, anything else hides the empty-cart animation
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                activity0 = fragment.getActivity();
                // Nothing happens when the fragment has no activity or its activity is not a
                // BaseActivity; the action is built either way but invoked only with a
                // BaseActivity.
                if (activity0 != null) {
                    BaseActivity baseActivity = activity0 instanceof BaseActivity ? (BaseActivity) activity0 : null;
                    CheckoutWithSchedulingAction action = new CheckoutWithSchedulingAction(fragment);
                    if (baseActivity != null) {
                        action.invoke(baseActivity);
                    }
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CardBinding cardBinding0 = fragment.binding;
                // The binding is lateinit, so running this before it is set throws
                // UninitializedPropertyAccessException. Visibility 8 is View.GONE.
                if (cardBinding0 != null) {
                    ((ProfileBinding) cardBinding0.content).emptyAnimation.setVisibility(8);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
