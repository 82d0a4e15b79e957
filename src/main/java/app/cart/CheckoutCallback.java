/*
 * Receives the schedule dialog's result for the cart. Each of the three callbacks clears the
 * fragment's requestedCheckout flag and re-enables the content save button. onConfirm also shows a
 * loading dialog, logs begin_checkout through BeginCheckoutAnalytics and asks the cart presenter
 * to check out at the fragment's scheduledTime. onOrderTypeRequested instead navigates to the
 * order type screen. CheckoutLambda creates it with the activity that shows the dialog.
 */
package app.cart;

import androidx.fragment.app.FragmentActivity;

import app.binding.CardBinding;
import app.binding.ProfileBinding;
import app.presenter.CartPresenter;
import app.schedule.ScheduleDialog;
import app.util.ActivityRunner;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutCallback implements ScheduleDialog.Callback {
    public final CartFragment fragment;
    public final BaseActivity $activity;

    public CheckoutCallback(CartFragment cartFragment, BaseActivity baseActivity) {
        this.fragment = cartFragment;
        this.$activity = baseActivity;
    }

    @Override
    public final void onConfirm() {
        // A failure to show the loading dialog is printed and ignored, and checkout continues.
        try {
            this.$activity.showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CartFragment cartFragment = this.fragment;
        cartFragment.requestedCheckout = false;
        FragmentActivity activity = cartFragment.getActivity();
        if (activity != null) {
            // Analytics are logged before checkout is requested, and are skipped when the fragment
            // has no activity.
            ActivityRunner.withActivity(activity instanceof BaseActivity ? (BaseActivity) activity : null, new BeginCheckoutAnalytics(cartFragment));
        }
        // If the binding is unset this throws before presenter.checkout runs; by then
        // requestedCheckout is cleared and analytics are already logged.
        CardBinding cardBinding = this.fragment.binding;
        if (cardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProfileBinding) cardBinding.content).saveButton.setEnabled(true);
        CartFragment cartFragment2 = this.fragment;
        CartPresenter presenter = cartFragment2.cartPresenter;
        if (presenter != null) {
            presenter.checkout(cartFragment2.scheduledTime);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
            throw null;
        }
    }

    @Override
    public final void onOrderTypeRequested() {
        CartFragment cartFragment = this.fragment;
        cartFragment.requestedCheckout = false;
        CardBinding cardBinding = cartFragment.binding;
        if (cardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProfileBinding) cardBinding.content).saveButton.setEnabled(true);
        this.fragment.navigateToOrderType(false);
    }

    /**
     * Only clears the flag and re-enables the save button; no checkout or navigation happens.
     */
    @Override
    public final void close() {
        CartFragment cartFragment = this.fragment;
        cartFragment.requestedCheckout = false;
        CardBinding cardBinding = cartFragment.binding;
        if (cardBinding != null) {
            ((ProfileBinding) cardBinding.content).saveButton.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
