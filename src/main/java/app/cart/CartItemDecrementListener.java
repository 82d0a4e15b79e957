/*
 * Click listener for a cart row's decrease button; it asks the row's presenter to lower the
 * quantity at the holder's current adapter position.
 */
package app.cart;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

public final class CartItemDecrementListener implements View.OnClickListener {
  public final CartMenuItemViewHolder holder;

  public CartItemDecrementListener(CartMenuItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    holder.presenter.setQuantity(holder.getAdapterPosition(), false);
  }

}
