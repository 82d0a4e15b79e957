package com.ixravel.concepts.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import binding.ViewBinder;

/**
 * Fills card, container, image, icon and name from the row view. A row layout missing any of these
 * ids fails when the holder is built.
 */
public class ConceptViewHolder_ViewBinding implements Unbinder {
    public ConceptViewHolder_ViewBinding(ConceptViewHolder target, View source) {
        target.card = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
        target.container = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.image = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, com.checkout.R.id.image, "field 'image'"), com.checkout.R.id.image, "field 'image'", ImageView.class);
        target.icon = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, com.checkout.R.id.icon, "field 'icon'"), com.checkout.R.id.icon, "field 'icon'", ImageView.class);
        target.name = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    }

    /**
     * References are kept, not released, on unbind.
     */
    @Override public void unbind() {

    }
}
