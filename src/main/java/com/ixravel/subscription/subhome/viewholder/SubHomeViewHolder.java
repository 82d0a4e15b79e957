package com.ixravel.subscription.subhome.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.SubscriptionAdapter;

/**
 * Row of the subscription home list, holding its binding and the adapter it belongs to.
 */
public class SubHomeViewHolder extends RecyclerView.ViewHolder {
    public final ItemSubHomeBinding binding;
    public final SubscriptionAdapter adapter;

    public SubHomeViewHolder(@NonNull ItemSubHomeBinding binding, SubscriptionAdapter adapter) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }
}
