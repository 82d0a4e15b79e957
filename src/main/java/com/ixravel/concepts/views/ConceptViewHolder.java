/*
 * Holds one row of the concepts list. It binds the row's card, container, image, icon and name
 * views, keeps the context and presenter it was created with, and sets the name's font once at
 * construction. Of the ConceptsView callbacks it implements, only setPresenter and setupFonts have
 * bodies here.
 */
package com.ixravel.concepts.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import concepts.ConceptsPresenter;
import concepts.ConceptsView;

public class ConceptViewHolder extends RecyclerView.ViewHolder implements ConceptsView {

    public Context             context;
    public ConceptsPresenter   presenter;

    public @BindView(R.id.card)
    MaterialCardView card;
    public @BindView(R.id.container)
    ConstraintLayout container;
    public @BindView(com.tazaj.tazaapp.R.id.image)
    ImageView        image;
    public @BindView(com.tazaj.tazaapp.R.id.icon)
    ImageView        icon;
    public @BindView(R.id.name)
    TextView name;

    public ConceptViewHolder(Context context, ConceptsPresenter presenter, View view) {
        super(view);
        // Binding comes first because setupFonts below reads the name field, which stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this, view);
        this.context = context;
        this.presenter = presenter;
        setupFonts();
    }

    @Override
    public final void openSplash() {

    }

    @Override
    public final void openLink() {

    }

    @Override
    public final void showToast(String message) {

    }

    @Override
    public final void updateSelection(int selectedIndex, boolean isVisible) {

    }

    @Override
    public final void setPresenter(Object presenter) {
        // The cast throws ClassCastException if the argument is not a ConceptsPresenter.
        this.presenter = (ConceptsPresenter) presenter;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {
        name.setTypeface(FontManager.getRegularTypeface());
    }

    @Override
    public final void setupTranslations() {

    }

}
