/*
 * Debounced click handler that forwards a tap to PickupBranchActivity.location(), which runs the
 * location settings and permission checks again.
 */
package com.ixravel.subscription.branch;

import butterknife.internal.DebouncingOnClickListener;

public final class LocationClickListener extends DebouncingOnClickListener {
    public final PickupBranchActivity target;

    public LocationClickListener(PickupBranchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(android.view.View v) {
        target.location();
    }
}
