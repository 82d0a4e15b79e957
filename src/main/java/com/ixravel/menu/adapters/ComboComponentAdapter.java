/*
 * Shows each part of a combo as one SizeViewHolder row, reading from a list of MenuItemComponents
 * that it shares with whoever built the adapter. The two update methods change that list in place,
 * either replacing a part's choices or copying modifier groups onto one choice, and then redraw
 * only that part's row. Callers must pass positions that match this list. When a row is bound, it
 * works out which of the part's choices to show.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

import app.core.LocaleManager;
import app.core.PriceFormatter2;
import app.menu.MenuPresenter;

/**
 * The parts of a combo ("meal deal") on the item screen, one row per part showing the chosen
 * item; the presenter sends the choices of each part as they load or change.
 */
public class ComboComponentAdapter extends RecyclerView.Adapter<SizeViewHolder> {

    public final Context context;
    /**
     * Kept by reference, so the creator and this adapter see the same parts. Positions outside
     * this list make the update methods do nothing.
     */
    public final ArrayList<MenuItemComponents> components;
    public final MenuPresenter presenter;

    public ComboComponentAdapter(Context context, ArrayList<MenuItemComponents> components, MenuPresenter presenter) {
        this.context = context;
        this.components = components;
        this.presenter = presenter;
    }

    /** Replaces the choices of the part at componentPosition. */
    public void updateComponents(int menuItemId, List<ComponentModifierItem> items, int componentPosition) {
        // A position outside the list is ignored, with no redraw.
        if (componentPosition >= 0 && componentPosition < components.size()) {
            // The choices are copied into a new list, so later changes to the caller's list do not
            // reach this part.
            components.get(componentPosition).items = new ArrayList<>(items);
            notifyItemChanged(componentPosition);
        }
    }

    /** Sets the modifier groups of the chosen item of a part. */
    public void updateModifiers(int menuItemId, List<ComponentModifierItem> items, int componentModifierItemPosition, int componentPosition) {
        if (componentPosition >= 0 && componentPosition < components.size()) {
            ArrayList<ComponentModifierItem> choices = components.get(componentPosition).items;
            // Only the first entry's modifier groups are used. An empty list or a bad choice
            // position leaves the choices as they were, but the row is still redrawn.
            if (componentModifierItemPosition >= 0 && componentModifierItemPosition < choices.size() && !items.isEmpty()) {
                choices.get(componentModifierItemPosition).modifierGroups = items.get(0).modifierGroups;
            }
            notifyItemChanged(componentPosition);
        }
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets no size listener, because this adapter fills the row's views itself
        // instead of calling the holder's bind.
        return new SizeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_size, parent, false), null);
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        MenuItemComponents component = components.get(position);
        String language = LocaleManager.getInstance().getLanguage();
        ComponentModifierItem chosen = null;
        // The last item flagged selected wins, and with none flagged the first item is kept: [A,
        // B(selected), C] shows B, and [A, B, C] shows A.
        for (ComponentModifierItem item : component.items) {
            if (item.selected || chosen == null) {
                chosen = item;
            }
        }
        // A part with no items shows only its own name, a blank price and an unchecked box.
        holder.name.setText(component.name.getValue(language) + (chosen != null ? ": " + chosen.name.getValue(language) : ""));
        // The price appears, with a "+" prefix, only when it is above zero.
        holder.price.setText(chosen != null && chosen.price > 0 ? "+ " + PriceFormatter2.formatPrice(chosen.price) : "");
        holder.check.setChecked(chosen != null);
    }

    @Override
    public int getItemCount() {
        return components.size();
    }
}
