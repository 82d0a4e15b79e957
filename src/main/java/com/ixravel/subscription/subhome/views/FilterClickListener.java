/*
 * Forwards debounced taps on the filter button to the fragment's filter method, which opens the
 * filter options dialog as a child fragment.
 */
package com.ixravel.subscription.subhome.views;

import butterknife.internal.DebouncingOnClickListener;

public final class FilterClickListener extends DebouncingOnClickListener {
    public final SubscriptionHomeFragment fragment;

    public FilterClickListener(SubscriptionHomeFragment subscriptionHomeFragment) {
        this.fragment = subscriptionHomeFragment;
    }

    @Override
    public void doClick(android.view.View v) {
        this.fragment.filter();
    }
}
