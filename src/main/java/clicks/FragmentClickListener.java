package clicks;

import android.view.View;

import app.cart.CartPromoTask;

import com.ixravel.cart.views.CartFragment;

/**
 * Edit button of the cart's promo-item card: opens the promo item for customization through
 * {@link CartPromoTask} of the given kind.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final CartFragment fragment;
    public final int kind;

    public FragmentClickListener(CartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        new CartPromoTask(fragment, 1).run();
    }
}
