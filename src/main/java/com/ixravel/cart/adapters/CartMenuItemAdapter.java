/*
 * Binds each MenuItem of the cart list to a row: its localized name, quantity, line total,
 * selected size and modifiers, image and note. Listeners are attached once per holder in
 * onCreateViewHolder and read the row's current adapter position when fired, so they stay right
 * after rows move or are recycled. Plus and minus go through listener objects built on the holder,
 * while delete, note edits and prices go through the SignInPresenter. Edit taps go to onEdit,
 * which the owner must set before any row is tapped. setItems replaces the whole list and redraws
 * every row.
 */
package com.ixravel.cart.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixravel.cart.views.CartMenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;

import app.cart.CartItemDecrementListener;
import app.cart.CartItemIncrementListener;
import app.contract.SignInPresenter;
import app.core.AppCache;
import app.core.LocaleManager;
import app.core.PriceFormatter2;

/**
 * The cart's lines: name, chosen size and modifiers, line price, quantity with plus and minus,
 * remove, and the item's note.
 */
public class CartMenuItemAdapter extends RecyclerView.Adapter<CartMenuItemViewHolder> {

    private final Context context;
    private final SignInPresenter presenter;
    /**
     * Starts empty so getItemCount returns 0 before setItems; setItems keeps the caller's list
     * object itself.
     */
    private ArrayList<MenuItem> items = new ArrayList<>();
    /** Takes the position of a line whose edit button was tapped. */
    public java.util.function.IntConsumer onEdit;

    public CartMenuItemAdapter(Context context, SignInPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setItems(ArrayList<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CartMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_menu_item, parent, false);
        CartMenuItemViewHolder holder = new CartMenuItemViewHolder(context, presenter, view);
        holder.plus.setOnClickListener(new CartItemIncrementListener(holder));
        holder.minus.setOnClickListener(new CartItemDecrementListener(holder));
        // The position is read at tap time, not captured at bind time, so a row that has moved
        // still removes its own line.
        holder.delete.setOnClickListener(v -> presenter.removeItem(false, holder.getAdapterPosition()));
        // onEdit has no default, so it must be assigned before an edit button can be tapped.
        holder.edit.setOnClickListener(v -> onEdit.accept(holder.getAdapterPosition()));
        holder.notes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = holder.getAdapterPosition();
                // The focus check keeps the setText done in onBindViewHolder from writing back to
                // the presenter, so only typing in the focused field saves a note; NO_POSITION
                // skips a row that is being removed or not yet laid out.
                if (position != RecyclerView.NO_POSITION && holder.notes.hasFocus()) {
                    presenter.setItemNotes(position, s.toString());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CartMenuItemViewHolder holder, int position) {
        MenuItem item = items.get(position);
        String language = LocaleManager.getInstance().getLanguage();
        String name = item.getName(language);
        // Falls back to the untranslated attribute name when the item has no name for the current
        // language.
        holder.name.setText(name != null ? name : item.getAttributes().getName());
        int quantity = item.getAttributes().getQuantity();
        holder.quantity.setText(PriceFormatter2.localizeDigits(String.valueOf(quantity)));
        // The price from getItemPrice (asked with -1) is multiplied by the quantity, e.g. 12.5 at
        // quantity 3 shows the formatted 37.5.
        holder.totalPrice.setText(PriceFormatter2.formatPrice(presenter.getItemPrice(item, -1) * quantity));
        holder.modifierItems.setText(options(item, language));
        // Hidden when options returned an empty string, so an item with no choices takes no space.
        holder.modifierItems.setVisibility(holder.modifierItems.getText().length() > 0 ? View.VISIBLE : View.GONE);
        holder.ingredients.setVisibility(View.GONE);
        holder.oldPrice.setVisibility(View.GONE);
        holder.oldPriceView.setVisibility(View.GONE);
        holder.edit.setVisibility(item.getAttributes().isCustomizable() ? View.VISIBLE : View.GONE);
        // With no concept loaded notes are shown; only a loaded concept that disables them hides
        // the box.
        boolean notesEnabled = AppCache.getInstance().getConcept() == null || AppCache.getInstance().getConcept().isCartItemsNotesEnabled();
        holder.notesContainer.setVisibility(notesEnabled ? View.VISIBLE : View.GONE);
        String notes = item.getAttributes().getNotes();
        // Setting identical text again would reset the cursor and fire the watcher; a null note is
        // compared as empty.
        if (!holder.notes.getText().toString().equals(notes == null ? "" : notes)) {
            holder.notes.setText(notes);
        }
        String image = item.getAttributes().getImage();
        // A Glide failure is printed and swallowed so one bad image does not stop the row from
        // binding.
        if (image != null && !image.isEmpty()) {
            try {
                Glide.with(context).load(image).into(holder.image);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            // Holders are recycled, so without clearing, a row with no image could keep the
            // previous row's picture.
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
        }
    }

    /** The chosen size and modifiers, e.g. "Large, Cheese(2)". */
    static String options(MenuItem item, String language) {
        StringBuilder text = new StringBuilder();
        // Sizes are read first, so a selected size always leads the text, before any modifier.
        if (item.getSizes() != null && item.getSizes().getModifierItems() != null) {
            for (ModifierItem size : item.getSizes().getModifierItems()) {
                if (size.getAttributes().isSelected()) {
                    text.append(size.getAttributes().getTranslatedName().getValue(language));
                }
            }
        }
        if (item.getModifierGroups() != null) {
            for (ModifierGroup group : item.getModifierGroups()) {
                for (ModifierItem modifier : group.getModifierItems()) {
                    if (!modifier.getAttributes().isSelected()) {
                        continue;
                    }
                    // A comma is added only when text already holds something, so the first entry,
                    // size or modifier, has none before it.
                    text.append(text.length() > 0 ? ", " : "").append(modifier.getAttributes().getTranslatedName().getValue(language));
                    int units = modifier.getAttributes().getQuantity();
                    // A quantity of 1 or less adds no count, so a single unit shows just the name.
                    if (units > 1) {
                        text.append('(').append(units).append(')');
                    }
                }
            }
        }
        return text.toString();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
