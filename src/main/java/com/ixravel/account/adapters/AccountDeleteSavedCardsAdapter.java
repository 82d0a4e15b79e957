/*
 * Shows saved cards from a list it holds by reference, inflating one row per card. Each bind
 * writes the masked number and the expiry, then sets a click handler on the delete view that
 * passes that row's card to OnDeleteListener. The adapter never changes the list itself.
 */
package com.ixravel.account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.CustomerCardAttributes;
import com.tazaj.tazaapp.R;

import java.util.List;

/**
 * The account screen's saved cards, each with a delete button that hands the card to the
 * listener. The list is the caller's own: refill it and notify to change the rows.
 */
public final class AccountDeleteSavedCardsAdapter extends RecyclerView.Adapter<AccountDeleteSavedCardsAdapter.CardViewHolder> {

    /** Told which card the user wants to delete. */
    public interface OnDeleteListener {
        void onDelete(CustomerCard card);
    }

    private final List<CustomerCard> cards;
    private final OnDeleteListener listener;

    public AccountDeleteSavedCardsAdapter(List cards, OnDeleteListener listener) {
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params apply.
        return new CardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account_saved_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        CustomerCard card = cards.get(position);
        CustomerCardAttributes attributes = card.getAttributes();
        // Missing attributes or missing fields become empty text rather than null.
        String brand = attributes == null || attributes.getBrand() == null ? "" : attributes.getBrand();
        String last4 = attributes == null || attributes.getLast4Digits() == null ? "" : attributes.getLast4Digits();
        // Example: brand "visa" and last4 "4242" give "VISA **** 4242"; with no brand the prefix
        // is dropped, giving "**** 4242".
        holder.number.setText((brand.isEmpty() ? "" : brand.toUpperCase() + " ") + "**** " + last4);
        holder.expiry.setText(attributes == null || attributes.getExpiry() == null ? "" : attributes.getExpiry());
        // The lambda captures the card bound now, and rebinding a recycled row replaces the
        // handler, so a tap reports the card currently shown.
        holder.delete.setOnClickListener(v -> listener.onDelete(card));
    }

    /** One saved card row. */
    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public final TextView number;
        public final TextView expiry;
        public final View delete;

        public CardViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.tv_number);
            expiry = view.findViewById(R.id.tv_expiry);
            delete = view.findViewById(R.id.delete);
        }
    }
}
