/*
 * Fills LearnPointsDialog's five view fields from a view tree. Each id is looked up with
 * ButterKnife's required-view helper and cast to TextView or MaterialButton, and the field name
 * appears in the error if the view is missing or of another type. The title id uses the same
 * imported R class, written with its full name. unbind leaves the fields set.
 */
package com.ixravel.loyalty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class LearnPointsDialog_ViewBinding implements Unbinder {
    public LearnPointsDialog_ViewBinding(LearnPointsDialog target, View source) {
        target.btnOkay = Utils.castView(Utils.findRequiredView(source, R.id.btnOkay, "field 'btnOkay'"), R.id.btnOkay, "field 'btnOkay'", MaterialButton.class);
        target.title = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.title, "field 'title'"), com.tazaj.tazaapp.R.id.title, "field 'title'", TextView.class);
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
        target.expiry = Utils.castView(Utils.findRequiredView(source, R.id.expiry, "field 'expiry'"), R.id.expiry, "field 'expiry'", TextView.class);
        target.promotionalProducts = Utils.castView(Utils.findRequiredView(source, R.id.promotional_products, "field 'promotionalProducts'"), R.id.promotional_products, "field 'promotionalProducts'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
