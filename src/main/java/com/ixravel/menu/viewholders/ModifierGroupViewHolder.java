/*
 * Binds one modifier group row. It sets the translated title, a rule line worked out from the
 * group's minimum and maximum, and a nested list of the group's modifiers. The rule line is marked
 * activated while the group is not valid, so the layout can style it. Each bind gives the inner
 * list a fresh ModifierItemAdapter, so a recycled row never shows the previous group's modifiers.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.adapters.ModifierItemAdapter;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import app.core.LocaleManager;
import app.menu.MenuPresenter;

/**
 * A modifier group of the item screen: its name, its rule ("Choose 1", "Up to 3") and its
 * modifiers.
 */
public class ModifierGroupViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView rules;
    public final RecyclerView items;
    public final MenuPresenter presenter;

    public ModifierGroupViewHolder(View itemView, MenuPresenter presenter) {
        super(itemView);
        this.title = itemView.findViewById(R.id.modifier_group_title);
        this.rules = itemView.findViewById(R.id.modifier_group_rules);
        this.items = itemView.findViewById(R.id.modifier_group_items);
        this.presenter = presenter;
        // The layout manager is set once per holder. Nested scrolling is turned off so the inner
        // list moves with the outer one.
        items.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        items.setNestedScrollingEnabled(false);
    }

    /** valid is false while the group's minimum or maximum is not met. */
    public void bind(ModifierGroup group, int position, boolean valid) {
        title.setText(group.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()));
        // Each limit is the larger of the group's own value and its attributes' value; for example
        // getMin 0 and minimum 1 give 1.
        int min = Math.max(group.getMin(), group.getAttributes().getMinimum());
        int max = Math.max(group.getMax(), group.getAttributes().getMaximum());
        String rule;
        // Min 1 and max 1 give "Choose 1". Min 0 and max 3, or min 2 and max 3, give "Up to 3".
        // Both zero give "Optional".
        if (min > 0 && min == max) {
            rule = AppCache.getInstance().translateWithFallback("choose_x", "Choose (x)").replace("(x)", String.valueOf(min));
        } else if (max > 0) {
            rule = AppCache.getInstance().translateWithFallback("up_to_x", "Up to (x)").replace("(x)", String.valueOf(max));
        } else {
            rule = AppCache.getInstance().translateWithFallback("optional", "Optional");
        }
        rules.setText(rule);
        // Activated means the group is not valid.
        rules.setActivated(!valid);
        // The position is passed on as the group's index in the outer list, which the presenter
        // receives with each quantity change.
        items.setAdapter(new ModifierItemAdapter(itemView.getContext(), presenter, group, position));
    }
}
