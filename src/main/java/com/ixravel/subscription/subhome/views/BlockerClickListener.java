/*
 * Routes debounced taps on the blocker view to the fragment's blocker method, so the fragment
 * needs no listener of its own.
 */
package com.ixravel.subscription.subhome.views;

import butterknife.internal.DebouncingOnClickListener;

public final class BlockerClickListener extends DebouncingOnClickListener {
    public final SubscriptionHomeFragment fragment;

    public BlockerClickListener(SubscriptionHomeFragment subscriptionHomeFragment) {
        this.fragment = subscriptionHomeFragment;
    }

    @Override
    public void doClick(android.view.View v) {
        this.fragment.blocker();
    }
}
