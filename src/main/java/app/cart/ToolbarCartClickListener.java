/*
 * Click handler that ignores the clicked view and calls expandPanel on its cart fragment;
 * CartToolbarSetup attaches it to the toolbar cart button.
 */
package app.cart;

import android.view.View;

import com.ixravel.cart.views.CartFragment;

public final class ToolbarCartClickListener implements View.OnClickListener {
    public final CartFragment $this_withActivity;

    public ToolbarCartClickListener(CartFragment cartFragment) {
        this.$this_withActivity = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        this.$this_withActivity.expandPanel();
    }
}
