/*
 * Click handler for a concept view holder: each click tells the holder's presenter which adapter
 * position was selected.
 */
package app.concept;

import android.view.View;

import com.ixravel.concepts.views.ConceptViewHolder;

public final class ConceptClickListener implements View.OnClickListener {
    public final ConceptViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        ConceptViewHolder holder = this.viewHolder;
        holder.presenter.onConceptSelected(holder.getAdapterPosition());
    }

    public ConceptClickListener(ConceptViewHolder holder) {
        this.viewHolder = holder;
    }
}
