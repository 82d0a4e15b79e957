package com.ixravel.subscription.subhome.views;

import binding.DebouncingClickListener;

/**
 * Forwards blocker clicks to SubscriptionHomeFragment.blocker(), which does nothing with them.
 */
public final class BlockerClickListener extends DebouncingClickListener {
    public final SubscriptionHomeFragment fragment;

    public BlockerClickListener(SubscriptionHomeFragment subscriptionHomeFragment) {
        this.fragment = subscriptionHomeFragment;
    }

    @Override
    public void onClick() {
        this.fragment.blocker();
    }
}
