package com.ixravel.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import binding.ViewBinder;

public class CheckoutActivity_ViewBinding implements Unbinder {
    public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
        target.container = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.back = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        // title and message use ids from com.checkout.R, not the app R. The layout must declare
        // those ids.
        target.title = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, com.checkout.R.id.title, "field 'title'"), com.checkout.R.id.title, "field 'title'", TextView.class);
        target.message = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, com.checkout.R.id.message, "field 'message'"), com.checkout.R.id.message, "field 'message'", TextView.class);
        target.thankYou = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, R.id.thank_you, "field 'thankYou'"), R.id.thank_you, "field 'thankYou'", TextView.class);
        target.cancel = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", TextView.class);
        target.thankYouContainer = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, R.id.thank_you_container, "field 'thankYouContainer'"), R.id.thank_you_container, "field 'thankYouContainer'", LinearLayout.class);
        target.view = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(source, R.id.view, "field 'view'"), R.id.view, "field 'view'", Button.class);
    }

    /**
     * Nothing is cleared here. The fields keep their views for the life of the activity.
     */
    @Override public void unbind() {

    }
}
