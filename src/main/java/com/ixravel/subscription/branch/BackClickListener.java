package com.ixravel.subscription.branch;

import binding.DebouncedClickListener;

/**
 * Click hook that forwards to the activity's back(), which finishes without setting a result.
 */
public final class BackClickListener extends DebouncedClickListener {
    public final PickupBranchActivity target;

    public BackClickListener(PickupBranchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick() {
        target.back();
    }
}
