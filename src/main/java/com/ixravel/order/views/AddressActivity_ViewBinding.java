/*
 * Copies the six bound views of AddressActivity out of a root view into the activity's public
 * fields: title and subtitle as TextViews, back and use as MaterialButtons, cart as a
 * ConstraintLayout and location as a floating action button. Each lookup goes through
 * findRequiredView, which throws an exception naming the field when the id is absent, and
 * castView, which throws when the view is not of the declared class. The constructor does all the
 * work.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

public class AddressActivity_ViewBinding implements Unbinder {
    /**
     * view is the root searched for every id; if one is missing, the constructor stops at that
     * field and the fields assigned before it stay set.
     */
    public AddressActivity_ViewBinding(AddressActivity addressActivity, View view) {
        addressActivity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        addressActivity.subtitle = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.subtitle, "field 'subtitle'"),
                com.tazaj.tazaapp.R.id.subtitle, "field 'subtitle'", TextView.class);
        addressActivity.back = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.back, "field 'back'"),
                com.tazaj.tazaapp.R.id.back, "field 'back'", MaterialButton.class);
        addressActivity.cartContainer = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.cart, "field 'cartContainer'"),
                com.tazaj.tazaapp.R.id.cart, "field 'cartContainer'", ConstraintLayout.class);
        addressActivity.location = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.location, "field 'location'"),
                com.tazaj.tazaapp.R.id.location, "field 'location'", FloatingActionButton.class);
        addressActivity.use = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.use, "field 'use'"),
                com.tazaj.tazaapp.R.id.use, "field 'use'", MaterialButton.class);
    }

    /**
     * Clears nothing, so the activity fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
