/*
 * Lists campaigns as cards and marks the row at selectedPosition with the checked state and a
 * stroke of 4. The listener is kept as a plain Object and is tested on each tap against the two
 * callback interfaces nested here; an object implementing neither makes taps do nothing. The
 * adapter never changes selectedPosition itself: the owner sets it and rebinds, so a tap changes
 * nothing visible until then.
 */
package com.ixravel.cart.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tazaj.tazaapp.R;

import java.util.List;

/**
 * The campaigns offered in the cart's promo dialog; one row is selected (selectedPosition, -1 for
 * none). A tap reports the row to the dialog, which updates the selection.
 */
public class CartPromoAdapter extends RecyclerView.Adapter<CartPromoAdapter.PromoViewHolder> {

    public final Context context;
    public List<Campaign> promos;
    public int selectedPosition = -1;
    private final Object listener;

    /** @param listener a {@link PromoListener} or a {@link PromoSelectListener} */
    public CartPromoAdapter(Context context, List<Campaign> promos, Object listener) {
        this.context = context;
        this.promos = promos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PromoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PromoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_promo_campaign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PromoViewHolder holder, int position) {
        Campaign campaign = promos.get(position);
        // A campaign without attributes shows its id as the name and an empty description.
        holder.name.setText(campaign.getAttributes() != null ? campaign.getAttributes().getName() : campaign.getId());
        String description = campaign.getAttributes() != null ? campaign.getAttributes().getDescription() : null;
        holder.description.setText(description != null ? description : "");
        holder.card.setChecked(position == selectedPosition);
        // Unselected rows get a stroke width of 0, so only the selected card has a border.
        holder.card.setStrokeWidth(position == selectedPosition ? 4 : 0);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time; NO_POSITION means the row is going away, so the
            // tap is dropped.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            // PromoListener is tested first, so a listener implementing both interfaces gets only
            // onPromoToggled.
            if (listener instanceof PromoListener) {
                ((PromoListener) listener).onPromoToggled(promos.get(at), at);
            } else if (listener instanceof PromoSelectListener) {
                ((PromoSelectListener) listener).selectPromo(promos.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is counted as empty rather than throwing.
        return promos == null ? 0 : promos.size();
    }

    /** The row of one campaign. */
    public static class PromoViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final TextView name;
        public final TextView description;

        public PromoViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.promo_card);
            name = itemView.findViewById(R.id.promo_name);
            description = itemView.findViewById(R.id.promo_description);
        }
    }

    /** A row of the list was tapped (CartPromoDialogFragment). */
    public interface PromoListener {
        void onPromoToggled(Campaign campaign, int position);
    }

    /** A row of the list was tapped (PromoDialogFragment). */
    public interface PromoSelectListener {
        void selectPromo(Campaign campaign, int position);
    }
}
