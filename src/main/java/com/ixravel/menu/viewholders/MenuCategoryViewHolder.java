/*
 * Category row: shows the category's name in the current app language and sets the view's selected
 * state for the marked category.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.tazaj.tazaapp.R;

import app.core.LocaleManager;

/** A category row of the legacy menu list: its name, marked when selected. */
public class MenuCategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView name;

    public MenuCategoryViewHolder(View itemView) {
        super(itemView);
        this.name = itemView.findViewById(R.id.size_name);
    }

    public void bind(int position, MenuCategory category, boolean isSelected) {
        name.setText(category.getName(LocaleManager.getInstance().getLanguage()));
        // Setting the selected state lets the layout's state-based drawables show the mark; the
        // text is left unchanged.
        name.setSelected(isSelected);
    }
}
