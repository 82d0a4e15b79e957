/*
 * A confirmed delete runs in three steps. confirmDelete shows DeleteCardDialogFragment on the
 * host's child fragment manager, the dialog's listener dismisses it and calls deleteCard, and
 * deleteCard's OrderApi callback edits the shared cards list. Selection lives in selectedCardId
 * here and in the host's selectedCard, and a successful delete of the selected card clears both.
 * Rows read editMode and selectedCardId only when they are bound, so a change shows after a
 * rebind.
 */
package com.ixravel.payment.savedcards.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import api.OrderApi;
import app.checkout.CustomerCardsCallback;
import app.core.AppCache;
import app.core.PriceFormatter2;
import app.network.ResponseCallback;
import app.ui.click.ActionClickListener;

import britevia.DeleteCardDialogFragment;
import britevia.SavedCardsDialogFragment;

import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.tazaj.tazaapp.R;

import java.util.List;

/**
 * The customer's saved cards in the saved-cards dialog. Outside edit mode a tap selects the card
 * (ActionClickListener); in edit mode each row shows a delete button that asks for confirmation
 * and deletes the card on the backend.
 */
public final class SavedCardsAdapter extends RecyclerView.Adapter<SavedCardsAdapter.CardViewHolder> {

    /** The host of the list: the saved-cards dialog. */
    public interface CardListener {
    }

    /**
     * Held as passed, not copied: deleteCard removes from it, so it must be mutable, and the
     * caller sees the removal.
     */
    public final List<CustomerCard> cards;
    /**
     * Must be a SavedCardsDialogFragment, because confirmDelete casts it; any other CardListener
     * throws ClassCastException there.
     */
    public final CardListener listener;
    public boolean editMode;
    /**
     * Matched case-insensitively against card ids; null selects no row, since
     * equalsIgnoreCase(null) is false.
     */
    public String selectedCardId;

    public SavedCardsAdapter(List<CustomerCard> cards, CardListener listener) {
        this.cards = cards;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        CustomerCard card = cards.get(position);
        holder.brand.setText(card.getAttributes().getBrand());
        // The number shows four bullets and the last four digits, e.g. "•••• 4242", with the
        // digits passed through PriceFormatter2.localizeDigits.
        holder.number.setText(PriceFormatter2.localizeDigits("•••• " + card.getAttributes().getLast4Digits()));
        holder.selected.setChecked(card.getId().equalsIgnoreCase(selectedCardId));
        holder.selected.setVisibility(editMode ? View.GONE : View.VISIBLE);
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Holders are recycled, so edit mode sets a null listener to drop one left from an earlier
        // binding.
        holder.itemView.setOnClickListener(editMode ? null
                : new ActionClickListener(this, card, position, ActionClickListener.ACTION_CLICK_LISTENER_SAVED_CARD));
        // Set on every bind so a recycled row always deletes the card it now shows; the button is
        // visible only in edit mode.
        holder.delete.setOnClickListener(v -> confirmDelete(card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /** Asks before deleting the card; a confirmed delete removes it on the backend and here. */
    public void confirmDelete(CustomerCard card) {
        SavedCardsDialogFragment host = (SavedCardsDialogFragment) listener;
        DeleteCardDialogFragment dialog = new DeleteCardDialogFragment();
        dialog.listener = new DeleteCardDialogFragment.DeleteCardDialogListener() {
            @Override
            public void onClose() {
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // throws once the host's state is saved.
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onDeleteConfirmed() {
                // Dismissed before the request starts; deleteCard returns at once, and the list
                // changes only when the callback arrives.
                dialog.dismissAllowingStateLoss();
                deleteCard(host, card);
            }
        };
        host.deleteCardDialog = dialog;
        dialog.show(host.getChildFragmentManager(), DeleteCardDialogFragment.class.getSimpleName());
    }

    private void deleteCard(SavedCardsDialogFragment host, CustomerCard card) {
        OrderApi.getInstance().deleteCustomerCard(androidx.activity.j_2.currentUserId(), card.getId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                new CustomerCardsCallback().onSuccess(data);
                // The index is looked up again instead of using the bound position, because
                // earlier removals may have shifted rows: with [A, B, C], after A is deleted C
                // sits at 1, not 2. A card that is already gone gives -1, and nothing is removed.
                int index = cards.indexOf(card);
                if (index >= 0) {
                    cards.remove(index);
                    notifyItemRemoved(index);
                }
                // Clears the selection only when the deleted card was the selected one, so the
                // host does not keep a card that was removed from the list.
                if (card.getId().equalsIgnoreCase(selectedCardId)) {
                    selectedCardId = null;
                    host.selectedCard = null;
                }
            }

            @Override
            public void onError(Object error) {
                // On failure the list and selection stay as they were; the message has English
                // fallback text.
                host.showAlertDialog("", AppCache.getInstance().translateWithFallback("card_delete_failed", "The card could not be deleted."));
            }
        });
    }

    /** One saved card: brand, masked number, selection mark and delete button. */
    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton selected;
        public final TextView brand;
        public final TextView number;
        public final View delete;

        public CardViewHolder(View itemView) {
            super(itemView);
            selected = itemView.findViewById(R.id.card_selected);
            brand = itemView.findViewById(R.id.card_brand);
            number = itemView.findViewById(R.id.card_number);
            delete = itemView.findViewById(R.id.card_delete);
        }
    }
}
