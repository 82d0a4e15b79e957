/*
 * Click handler that ignores the clicked view and calls expandPanel on its cart fragment;
 * CartNavSetup attaches it to the cart bar button.
 */
package app.cart;

import android.view.View;

import com.ixravel.cart.views.CartFragment;

public final class AdvanceOrderClickListener implements View.OnClickListener {
    public final CartFragment $this_withActivity;

    public AdvanceOrderClickListener(CartFragment cartFragment) {
        this.$this_withActivity = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        this.$this_withActivity.expandPanel();
    }
}
