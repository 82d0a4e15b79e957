/*
 * Dialog button listener bound to a CartPromoDialogFragment; on click it reads the row position
 * selected in that fragment's adapter.
 */
package app.cart;

import android.content.DialogInterface;

public final class PromoDismissListener implements DialogInterface.OnClickListener {
  public final CartPromoDialogFragment owner;

  public PromoDismissListener(CartPromoDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final int id = owner.adapter.selectedPosition;
    throw null;
  }

}
