/*
 * Check-only modifier row: shows the modifier's translated name and checks the box when its
 * attributes mark it selected.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.tazaj.tazaapp.R;

import app.core.LocaleManager;

/** A modifier row with a check only (one unit per modifier). */
public class ModifierItemViewHolder extends RecyclerView.ViewHolder {

    public final CompoundButton check;
    public final TextView name;

    public ModifierItemViewHolder(View itemView) {
        super(itemView);
        this.check = itemView.findViewById(R.id.size_check);
        this.name = itemView.findViewById(R.id.size_name);
    }

    public void bind(ModifierGroup group, ModifierItem item, int groupPosition) {
        name.setText(item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()));
        // Only the selected flag is shown, with no quantity or price. This holder attaches no
        // click listener.
        check.setChecked(item.getAttributes().isSelected());
    }
}
