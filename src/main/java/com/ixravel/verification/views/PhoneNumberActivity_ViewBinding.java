/*
 * Fills the seven bound view fields of PhoneNumberActivity from a root view.
 * ButterKnife.bind(this) in that activity reaches this class by the target class name plus
 * _ViewBinding and calls its (target, View) constructor.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws if an id is absent from the layout and castView throws if the view
     * has another type, so a mismatched layout fails during binding rather than later.
     */
    public PhoneNumberActivity_ViewBinding(PhoneNumberActivity activity, View view) {
        activity.back = Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        activity.title = Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.title, "field 'title'"), com.tazaj.tazaapp.R.id.title, "field 'title'", TextView.class);
        activity.enter = Utils.castView(Utils.findRequiredView(view, R.id.enter, "field 'enter'"), R.id.enter, "field 'enter'", TextView.class);
        activity.phoneNumberError = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        activity.send = Utils.castView(Utils.findRequiredView(view, R.id.send, "field 'send'"), R.id.send, "field 'send'", TextView.class);
        activity.phoneNumber = Utils.castView(Utils.findRequiredView(view, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
        activity.verify = Utils.castView(Utils.findRequiredView(view, R.id.verify, "field 'verify'"), R.id.verify, "field 'verify'", MaterialButton.class);
    }

    /**
     * Nothing is cleared here, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
        // nothing to release
    }
}
