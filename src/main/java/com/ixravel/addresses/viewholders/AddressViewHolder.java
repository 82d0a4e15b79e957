/*
 * Row holder for the address picker list. create inflates a row without attaching it, and the
 * constructor caches the context, presenter and child views once. bind then only updates the
 * texts, the outline and the click listener for each item. The listener is replaced on every bind
 * and captures that bind's item, so a recycled row reports the address it currently shows.
 */
package com.ixravel.addresses.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tazaj.tazaapp.R;

import app.addresses.picker.AddressPickerPresenter;
import app.core.ViewUtils;

/**
 * One saved address (layout item_saved_address): its label and address line in a card that is
 * outlined while selected. A tap goes to the presenter's dispatchAddressClick.
 */
public class AddressViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final AddressPickerPresenter presenter;
    public final MaterialCardView card;
    public final View container;
    public final TextView label;
    public final TextView address;

    public AddressViewHolder(View itemView, AddressPickerPresenter presenter) {
        super(itemView);
        this.context = itemView.getContext();
        this.presenter = presenter;
        this.card = itemView.findViewById(R.id.card);
        this.container = itemView.findViewById(R.id.container);
        this.label = itemView.findViewById(R.id.label);
        this.address = itemView.findViewById(R.id.address);
    }

    public static AddressViewHolder create(ViewGroup parent, AddressPickerPresenter presenter) {
        // attachToRoot is false because the RecyclerView adds the row itself, but the parent is
        // still passed so its layout params apply.
        return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_address, parent, false), presenter);
    }

    /** Shows the address; a selected one gets the accent outline. */
    public void bind(final Address item, boolean isSelected) {
        // Attributes must be non-null, since both texts read them without a check.
        label.setText(item.getAttributes().getLabel());
        address.setText(item.getAttributes().getLine1());
        if (isSelected) {
            card.setStrokeWidth(ViewUtils.dpToPx(context, 2));
            card.setStrokeColor(ViewUtils.getAccentColor(context));
        } else {
            // Both branches set the width because a recycled row may still carry the outline of a
            // previously selected item. The colour is left as is, since zero width hides it.
            card.setStrokeWidth(0);
        }
        container.setOnClickListener(v -> {
            // NO_POSITION occurs when the row is being removed or not yet laid out. Position 0 is
            // sent then, while the item is still the bound one.
            int position = getBindingAdapterPosition();
            presenter.dispatchAddressClick(position == RecyclerView.NO_POSITION ? 0 : position, item);
        });
    }
}
