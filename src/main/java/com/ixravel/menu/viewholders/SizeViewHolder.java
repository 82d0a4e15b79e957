package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.tazaj.tazaapp.R;

import app.core.LocaleManager;
import app.core.PriceFormatter2;

/**
 * A size row of the item screen (used when an item has more than three sizes): a check, the size's
 * name and its extra price.
 */
public class SizeViewHolder extends RecyclerView.ViewHolder {

    /** Told when the user picks a size. */
    public interface SizeListener {
        void onSizeSelected(ModifierItem item);
    }

    public final CompoundButton check;
    public final TextView name;
    public final TextView price;
    public SizeListener listener;

    public SizeViewHolder(View itemView, SizeListener listener) {
        super(itemView);
        this.check = itemView.findViewById(R.id.size_check);
        this.name = itemView.findViewById(R.id.size_name);
        this.price = itemView.findViewById(R.id.size_price);
        this.listener = listener;
    }

    /** Shows the size; a tap on the row or the check picks it. */
    public void bind(ModifierItem item) {
        name.setText(item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()));
        price.setText(item.getAttributes().getPrice() > 0 ? "+ " + PriceFormatter2.formatPrice(item.getAttributes().getPrice()) : "");
        check.setChecked(item.getAttributes().isSelected());
        check.setOnClickListener(new SizeItemSelectListener(this, item));
        itemView.setOnClickListener(new SizeItemTapListener(this, item));
    }
}
