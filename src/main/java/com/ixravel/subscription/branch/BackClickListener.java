/*
 * Debounced click handler that forwards a tap to PickupBranchActivity.back(), which closes the
 * activity.
 */
package com.ixravel.subscription.branch;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    public final PickupBranchActivity target;

    public BackClickListener(PickupBranchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(android.view.View v) {
        target.back();
    }
}
