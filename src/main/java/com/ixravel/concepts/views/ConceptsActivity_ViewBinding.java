/*
 * Fills the four view fields of a ConceptsActivity from its content view.
 */
package com.ixravel.concepts.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class ConceptsActivity_ViewBinding implements Unbinder {
    /**
     * Each id is required under source and cast to the field's type. ButterKnife's lookups throw
     * IllegalStateException naming the field if the view is missing or has another class, so the
     * activity layout must define back, select_store_label, stores and save.
     */
    public ConceptsActivity_ViewBinding(ConceptsActivity target, View source) {
        target.back = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        target.selectStoreLabel = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.select_store_label, "field 'selectStoreLabel'"), R.id.select_store_label, "field 'selectStoreLabel'", TextView.class);
        target.stores = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.stores, "field 'stores'"), R.id.stores, "field 'stores'", RecyclerView.class);
        target.save = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'", MaterialButton.class);
    }

    @Override public void unbind() {

    }
}
