/*
 * Debounced click handler that forwards a tap to PickupBranchActivity.confirm(), which returns the
 * selected branch as the activity result.
 */
package com.ixravel.subscription.branch;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmClickListener extends DebouncingOnClickListener {
  public final PickupBranchActivity target;

  public ConfirmClickListener(PickupBranchActivity target) {
    this.target = target;
  }

  @Override
  public void doClick(android.view.View v) {
    target.confirm();
  }
}
