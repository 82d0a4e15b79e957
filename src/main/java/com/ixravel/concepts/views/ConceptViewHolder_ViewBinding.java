/*
 * Fills the five view fields of a ConceptViewHolder from its row view.
 */
package com.ixravel.concepts.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class ConceptViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup searches source for the resource id and casts the result to the field's declared
     * type. ButterKnife's required lookups throw IllegalStateException if a view is missing or of
     * the wrong class, naming the field from the given description. The row layout therefore has
     * to contain all five ids.
     */
    public ConceptViewHolder_ViewBinding(ConceptViewHolder target, View source) {
        target.card = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
        target.container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.image = Utils.findRequiredViewAsType(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.image, "field 'image'"), com.tazaj.tazaapp.R.id.image, "field 'image'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.icon, "field 'icon'"), com.tazaj.tazaapp.R.id.icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    }

    @Override public void unbind() {

    }
}
