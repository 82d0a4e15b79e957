/*
 * Wires each view field of SignUpActivity to the view with the matching id inside the given root
 * view. Each assignment first finds the id with findRequiredView and then checks its class with
 * castView, so a missing id or a view of another type stops binding with an exception that names
 * the field in its text. ButterKnife.bind, called from SignUpActivity's onCreate after
 * setContentView, reaches this constructor, which is why the layout must already be inflated.
 */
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

import butterknife.internal.Utils;

public class SignUpActivity_ViewBinding implements Unbinder {
    /**
     * target receives the fields and view is the root that is searched; the quoted strings only
     * appear in error messages and do not affect the lookup.
     */
    public SignUpActivity_ViewBinding(SignUpActivity target, View view) {

        // The id is passed twice, once to find the view and once to castView, so a type mismatch
        // message can name the id as well as the field.
        target.back = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        // The fully qualified name refers to the same R class imported above, so this lookup works
        // like the others.
        target.message = butterknife.internal.Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.message, "field 'message'"), com.tazaj.tazaapp.R.id.message, "field 'message'", TextView.class);
        target.personalInfo = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.personal_info, "field 'personalInfo'"), R.id.personal_info, "field 'personalInfo'", TextView.class);
        target.firstNameError = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.first_name_error, "field 'firstNameError'"), R.id.first_name_error, "field 'firstNameError'", TextView.class);
        target.lastNameError = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.last_name_error, "field 'lastNameError'"), R.id.last_name_error, "field 'lastNameError'", TextView.class);
        target.phoneNumberError = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        target.emailError = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.email_error, "field 'emailError'"), R.id.email_error, "field 'emailError'", TextView.class);
        target.passwordError = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.password_error, "field 'passwordError'"), R.id.password_error, "field 'passwordError'", TextView.class);
        target.repeatPasswordError = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.repeat_password_error, "field 'repeatPasswordError'"), R.id.repeat_password_error, "field 'repeatPasswordError'", TextView.class);
        target.passwordLabel = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.password_label, "field 'passwordLabel'"), R.id.password_label, "field 'passwordLabel'", TextView.class);
        target.orGuest = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.or_guest, "field 'orGuest'"), R.id.or_guest, "field 'orGuest'", TextView.class);
        target.orSocial = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.or_social, "field 'orSocial'"), R.id.or_social, "field 'orSocial'", TextView.class);
        target.social = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.social, "field 'social'"), R.id.social, "field 'social'", TextView.class);
        target.facebookLabel = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.facebook_label, "field 'facebookLabel'"), R.id.facebook_label, "field 'facebookLabel'", TextView.class);
        target.googleLabel = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.google_label, "field 'googleLabel'"), R.id.google_label, "field 'googleLabel'", TextView.class);
        target.account = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
        target.signIn = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.sign_in, "field 'signIn'"), R.id.sign_in, "field 'signIn'", TextView.class);
        // The text inputs are typed as TextInputEditText, which the activity relies on for its
        // getText, setHint and listener calls.
        target.firstName = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.first_name, "field 'firstName'"), R.id.first_name, "field 'firstName'", TextInputEditText.class);
        target.lastName = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.last_name, "field 'lastName'"), R.id.last_name, "field 'lastName'", TextInputEditText.class);
        target.phoneNumber = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
        // The prefix spinner is bound here, but its adapter and selection listener are only set
        // later in setupViews.
        target.phoneNumberPrefix = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), R.id.phone_number_prefix, "field 'phoneNumberPrefix'", AppCompatSpinner.class);
        target.email = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextInputEditText.class);
        target.password = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.password, "field 'password'"), R.id.password, "field 'password'", TextInputEditText.class);
        target.repeatPassword = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.repeat_password, "field 'repeatPassword'"), R.id.repeat_password, "field 'repeatPassword'", TextInputEditText.class);
        // The ids facebook_container and google_container differ from the field names facebook and
        // google, and the quoted description uses the field name.
        target.facebook = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.facebook_container, "field 'facebook'"), R.id.facebook_container, "field 'facebook'", ConstraintLayout.class);
        target.google = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.google_container, "field 'google'"), R.id.google_container, "field 'google'", ConstraintLayout.class);
        // Both action buttons are MaterialButton; a layout that declared them as another view
        // class would fail in castView.
        target.signUp = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.sign_up, "field 'signUp'"), R.id.sign_up, "field 'signUp'", MaterialButton.class);
        target.guest = butterknife.internal.Utils.castView(Utils.findRequiredView(view, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", MaterialButton.class);
    }

    @Override
    public void unbind() {
    }
}
