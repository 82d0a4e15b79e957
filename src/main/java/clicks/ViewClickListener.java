package clicks;

import android.view.View;

import com.ixravel.cart.views.CartFragment;

/**
 * Delete button of the cart's promo-item card: removes the applied campaign, which drops the
 * promo item from the cart.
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
        fragment.cartPresenter.applyCampaign(null);
    }
}
