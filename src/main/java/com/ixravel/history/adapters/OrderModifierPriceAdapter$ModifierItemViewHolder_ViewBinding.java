/*
 * ButterKnife binding for ModifierItemViewHolder: the constructor looks up each required view of
 * the row by id and stores it in the matching holder field.
 */
package com.ixravel.history.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class OrderModifierPriceAdapter$ModifierItemViewHolder_ViewBinding implements Unbinder {
    public OrderModifierPriceAdapter$ModifierItemViewHolder_ViewBinding(OrderModifierPriceAdapter.ModifierItemViewHolder target, View source) {
        // findRequiredView throws if the id is absent from the row, and castView throws if the
        // view is not a TextView; the quoted field names appear in those error messages.
        target.modifierPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtModifiersprice, "field 'modifierPrice'"), R.id.txtModifiersprice, "field 'modifierPrice'", TextView.class);
        target.txtModifierLabel = Utils.castView(Utils.findRequiredView(source, R.id.modifierLabel, "field 'txtModifierLabel'"), R.id.modifierLabel, "field 'txtModifierLabel'", TextView.class);
    }


    /**
     * Nothing is released here, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
