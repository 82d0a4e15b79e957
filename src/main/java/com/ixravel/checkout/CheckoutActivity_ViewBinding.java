/*
 * Fills the view fields of a CheckoutActivity from an inflated layout, one required lookup per
 * field, in the pattern ButterKnife uses for its bindings.
 */
package com.ixravel.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class CheckoutActivity_ViewBinding implements Unbinder {
    /**
     * Each field is found by its resource id under source and cast to the declared widget type.
     * ButterKnife's required lookups throw IllegalStateException when the id is absent or the view
     * has another type, and the quoted field description appears in that error message. All eight
     * fields are assigned before the constructor returns, so the activity can use them as soon as
     * binding is done.
     */
    public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
        target.container = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.back = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.title, "field 'title'"), com.tazaj.tazaapp.R.id.title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.message, "field 'message'"), com.tazaj.tazaapp.R.id.message, "field 'message'", TextView.class);
        target.thankYou = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.thank_you, "field 'thankYou'"), R.id.thank_you, "field 'thankYou'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", TextView.class);
        target.thankYouContainer = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.thank_you_container, "field 'thankYouContainer'"), R.id.thank_you_container, "field 'thankYouContainer'", LinearLayout.class);
        target.view = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.view, "field 'view'"), R.id.view, "field 'view'", Button.class);
    }

    @Override public void unbind() {

    }
}
