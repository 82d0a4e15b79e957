package clicks;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.ConfirmRemoveItemAction;

import app.util.ActivityRunner;

/**
 * Delete button of the cart's promo-item card: asks first, then removes the applied campaign,
 * which drops the promo item from the cart.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final CartFragment fragment;
    public final int kind;

    public ViewClickListener(CartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ActivityRunner.withActivity(fragment.getActivity() instanceof BaseActivity ? (BaseActivity) fragment.getActivity() : null, new ConfirmRemoveItemAction(fragment));
    }
}
