/*
 * Row holder for place predictions in the address picker. create inflates item_place without
 * attaching it, and the constructor caches the context, presenter and child views for the adapter
 * to fill.
 */
package com.ixravel.addresses.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import app.addresses.picker.AddressPickerPresenter;

/**
 * One place search prediction (layout item_place): its name and full address in a card that is
 * outlined while selected. A tap goes to the presenter.
 */
public class PlaceViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final AddressPickerPresenter presenter;
    public final MaterialCardView card;
    public final View container;
    public final TextView name;
    public final TextView address;

    public PlaceViewHolder(View itemView, AddressPickerPresenter presenter) {
        super(itemView);
        this.context = itemView.getContext();
        this.presenter = presenter;
        // Uses the same ids card, container and address as the saved-address row, each looked up
        // in item_place. A missing id leaves its field null rather than throwing.
        this.card = itemView.findViewById(R.id.card);
        this.container = itemView.findViewById(R.id.container);
        this.name = itemView.findViewById(R.id.name);
        this.address = itemView.findViewById(R.id.address);
    }

    public static PlaceViewHolder create(ViewGroup parent, AddressPickerPresenter presenter) {
        // attachToRoot is false because the RecyclerView attaches rows itself. The parent is given
        // only so its layout params apply.
        return new PlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false), presenter);
    }
}
