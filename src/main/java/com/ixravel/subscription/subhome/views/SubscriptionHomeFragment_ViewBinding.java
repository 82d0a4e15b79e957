package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinder;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tazaj.tazaapp.R;

public class SubscriptionHomeFragment_ViewBinding implements Unbinder {

   public SubscriptionHomeFragment_ViewBinding(SubscriptionHomeFragment subscriptionHomeFragment, View view) {
       subscriptionHomeFragment.listSubs = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.list_subs, "field 'listSubs'"), R.id.list_subs, "field 'listSubs'", RecyclerView.class);
       // The title id comes from com.checkout.R, not the app's R, so the layout must use that id.
       subscriptionHomeFragment.title = ViewBinder.castView(ViewBinder.findRequiredView(view, com.checkout.R.id.title, "field 'title'"), com.checkout.R.id.title, "field 'title'", AppCompatTextView.class);
        // The blocker is kept as a plain View without a cast, and it also gets the click listener.
        View blockerView = ViewBinder.findRequiredView(view, R.id.blocker, "field 'blocker' and method 'blocker'");
        subscriptionHomeFragment.blocker = blockerView;
       blockerView.setOnClickListener(new BlockerClickListener(subscriptionHomeFragment));
       subscriptionHomeFragment.shimmerFrameLayout = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'"), R.id.new_sub_home_item_shimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        // filter_button has no field; only its click is wired.
        ViewBinder.findRequiredView(view, R.id.filter_button, "method 'filter'").setOnClickListener(new FilterClickListener(subscriptionHomeFragment));
    }

    @Override
    public void unbind() {
    }
}
