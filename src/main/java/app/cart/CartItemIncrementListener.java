/*
 * Click listener for a cart row's increase button; it asks the row's presenter to raise the
 * quantity at the holder's current adapter position.
 */
package app.cart;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

public final class CartItemIncrementListener implements View.OnClickListener {
  public final CartMenuItemViewHolder holder;

  public CartItemIncrementListener(CartMenuItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    holder.presenter.setQuantity(holder.getAdapterPosition(), true);
  }

}
