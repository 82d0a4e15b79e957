/*
 * Expands or collapses an order item's modifier list on each tap by flipping a shared flag and
 * then updating the list, the separator and the chevron to match.
 */
package orders;

import android.view.View;

import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.tazaj.tazaapp.R;

public final class ModifierToggleListener implements View.OnClickListener {
    public final OrderMenuItemViewHolder holder;
    /**
     * A one-element array so the state outlives each click and is shared with the caller; element
     * 0 must be non-null, because negating a null Boolean throws.
     */
    public final Boolean[] expandedFlags;

    public ModifierToggleListener(OrderMenuItemViewHolder holder, Boolean[] flags) {
        this.holder = holder;
        this.expandedFlags = flags;
    }

    @Override
    public final void onClick(View view) {
        // Example: false becomes true, so items and separator turn VISIBLE and the chevron points
        // up.
        expandedFlags[0] = !expandedFlags[0];
        holder.modifierItems.setVisibility(expandedFlags[0] ? View.VISIBLE : View.GONE);
        holder.modifierLineSeparator.setVisibility(expandedFlags[0] ? View.VISIBLE : View.GONE);
        holder.icModifierItemsDropDown.setImageResource(expandedFlags[0] ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down);
    }
}
