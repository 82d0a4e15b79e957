package com.ixravel.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tazaj.tazaapp.R;

import presenters.AccountPresenter;

/** A saved address row of the account screen: its label and its first line. */
public final class LocationViewHolder extends RecyclerView.ViewHolder {

    public final AccountPresenter presenter;
    public final boolean selectable;
    public final TextView label;
    public final TextView address;

    public LocationViewHolder(AccountPresenter presenter, boolean selectable, View view) {
        super(view);
        this.presenter = presenter;
        this.selectable = selectable;
        this.label = view.findViewById(R.id.address_label);
        this.address = view.findViewById(R.id.address_line);
    }

    /** Shows one address; an empty label is hidden. */
    public void bind(String labelText, String addressText) {
        label.setText(labelText);
        label.setVisibility(labelText.isEmpty() ? View.GONE : View.VISIBLE);
        address.setText(addressText);
    }
}
