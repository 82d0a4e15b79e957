/*
 * Binds the subscription home fragment's list, title, blocker and shimmer views, and wires taps on
 * the blocker and the filter button to the fragment through debounced listeners. A missing id
 * makes findRequiredView throw, and unbind leaves everything in place.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tazaj.tazaapp.R;

public class SubscriptionHomeFragment_ViewBinding implements Unbinder {

   public SubscriptionHomeFragment_ViewBinding(SubscriptionHomeFragment subscriptionHomeFragment, View view) {
       subscriptionHomeFragment.listSubs = Utils.castView(Utils.findRequiredView(view, R.id.list_subs, "field 'listSubs'"), R.id.list_subs, "field 'listSubs'", RecyclerView.class);
       subscriptionHomeFragment.title = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.title, "field 'title'"), com.tazaj.tazaapp.R.id.title, "field 'title'", AppCompatTextView.class);
        // The blocker stays a plain View with no cast, since only its visibility and click are
        // used.
        View blockerView = Utils.findRequiredView(view, R.id.blocker, "field 'blocker' and method 'blocker'");
        subscriptionHomeFragment.blocker = blockerView;
       blockerView.setOnClickListener(new BlockerClickListener(subscriptionHomeFragment));
       subscriptionHomeFragment.shimmerFrameLayout = Utils.castView(Utils.findRequiredView(view, R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'"), R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        // The filter button is not stored in a field; only its listener ties it to filter.
        Utils.findRequiredView(view, R.id.filter_button, "method 'filter'").setOnClickListener(new FilterClickListener(subscriptionHomeFragment));
    }

    @Override
    public void unbind() {
    }
}
