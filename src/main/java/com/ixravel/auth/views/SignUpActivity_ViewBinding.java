package com.ixravel.auth.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.tazaj.tazaapp.R;

import d5.ViewBinder;

public class SignUpActivity_ViewBinding implements Unbinder {
    public SignUpActivity_ViewBinding(SignUpActivity target, View view) {

        // Each line pairs an id with the field description and with the class the found view is
        // cast to. All three must match the @BindView field of the same name in SignUpActivity,
        // and the layout must contain every id.
        target.back = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        // This view uses the id from com.checkout.R rather than the app's R, matching its
        // @BindView. The layout must therefore use that id for the lookup to find it.
        target.message = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, com.checkout.R.id.message, "field 'message'"), com.checkout.R.id.message, "field 'message'", TextView.class);
        target.personalInfo = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.personal_info, "field 'personalInfo'"), R.id.personal_info, "field 'personalInfo'", TextView.class);
        target.firstNameError = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.first_name_error, "field 'firstNameError'"), R.id.first_name_error, "field 'firstNameError'", TextView.class);
        target.lastNameError = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.last_name_error, "field 'lastNameError'"), R.id.last_name_error, "field 'lastNameError'", TextView.class);
        target.phoneNumberError = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        target.emailError = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.email_error, "field 'emailError'"), R.id.email_error, "field 'emailError'", TextView.class);
        target.passwordError = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.password_error, "field 'passwordError'"), R.id.password_error, "field 'passwordError'", TextView.class);
        target.repeatPasswordError = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.repeat_password_error, "field 'repeatPasswordError'"), R.id.repeat_password_error, "field 'repeatPasswordError'", TextView.class);
        target.passwordLabel = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.password_label, "field 'passwordLabel'"), R.id.password_label, "field 'passwordLabel'", TextView.class);
        target.orGuest = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.or_guest, "field 'orGuest'"), R.id.or_guest, "field 'orGuest'", TextView.class);
        target.orSocial = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.or_social, "field 'orSocial'"), R.id.or_social, "field 'orSocial'", TextView.class);
        target.social = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.social, "field 'social'"), R.id.social, "field 'social'", TextView.class);
        target.facebookLabel = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.facebook_label, "field 'facebookLabel'"), R.id.facebook_label, "field 'facebookLabel'", TextView.class);
        target.googleLabel = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.google_label, "field 'googleLabel'"), R.id.google_label, "field 'googleLabel'", TextView.class);
        target.account = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
        target.signIn = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.sign_in, "field 'signIn'"), R.id.sign_in, "field 'signIn'", TextView.class);
        // These input fields are bound as TextInputEditText, so the layout must declare that type
        // for each of these ids to match the field types.
        target.firstName = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.first_name, "field 'firstName'"), R.id.first_name, "field 'firstName'", TextInputEditText.class);
        target.lastName = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.last_name, "field 'lastName'"), R.id.last_name, "field 'lastName'", TextInputEditText.class);
        target.phoneNumber = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
        // The phone prefix binds as an AppCompatSpinner, the type that setupViews gives its
        // CountryAdapter and item selection listener.
        target.phoneNumberPrefix = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), R.id.phone_number_prefix, "field 'phoneNumberPrefix'", AppCompatSpinner.class);
        target.email = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextInputEditText.class);
        target.password = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.password, "field 'password'"), R.id.password, "field 'password'", TextInputEditText.class);
        target.repeatPassword = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.repeat_password, "field 'repeatPassword'"), R.id.repeat_password, "field 'repeatPassword'", TextInputEditText.class);
        // facebook and google bind to their container layouts, not the label views, so the click
        // listeners set in setupViews cover the whole container.
        target.facebook = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.facebook_container, "field 'facebook'"), R.id.facebook_container, "field 'facebook'", ConstraintLayout.class);
        target.google = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.google_container, "field 'google'"), R.id.google_container, "field 'google'", ConstraintLayout.class);
        target.signUp = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.sign_up, "field 'signUp'"), R.id.sign_up, "field 'signUp'", MaterialButton.class);
        target.guest = d5.ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", MaterialButton.class);
    }
}
