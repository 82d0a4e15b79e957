/*
 * Ingredient row: shows the ingredient's name and checks the box when its attributes mark it
 * selected.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.tazaj.tazaapp.R;

/** An ingredient row: its name and whether it is kept. */
public class IngredientViewHolder extends RecyclerView.ViewHolder {

    /**
     * These use the size row's view ids, so the inflated layout must contain size_check and
     * size_name.
     */
    public final CompoundButton check;
    public final TextView name;

    public IngredientViewHolder(View itemView) {
        super(itemView);
        this.check = itemView.findViewById(R.id.size_check);
        this.name = itemView.findViewById(R.id.size_name);
    }

    public void bind(Ingredient ingredient) {
        name.setText(ingredient.getAttributes().getName());
        check.setChecked(ingredient.getAttributes().isSelected());
    }
}
