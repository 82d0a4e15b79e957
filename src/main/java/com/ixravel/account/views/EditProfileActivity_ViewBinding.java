/*
 * ButterKnife-style binder for EditProfileActivity. The constructor looks up each bound view under
 * the given source view and writes it straight into the activity's public fields, so those fields
 * are set as soon as the binder is built. The third argument of each call names the field for the
 * exception message when a lookup fails. unbind does nothing, so the fields keep their views
 * afterwards.
 */
package com.ixravel.account.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.tazaj.tazaapp.R;

/**
 * Assigns each bound field of EditProfileActivity from the given root view; findRequiredView
 * throws if an id is absent from the layout, castView if the view has another class.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Assignments run in order, so the first missing or mistyped id throws and leaves every later
     * field unset.
     */
    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", MaterialButton.class);
        target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
        // Date of birth is bound as a plain TextView, unlike the editable name, phone and email
        // fields.
        target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.date_of_birth, "field 'dateOfBirth'", TextView.class);
        target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderSpinner'", Spinner.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
        // The field email maps to the id email_address, so renaming either side means changing
        // this line.
        target.email = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'email'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
        // addressLabel maps to the id bookmarked_addresses, another field whose name differs from
        // its id.
        target.addressLabel = Utils.findRequiredViewAsType(source, R.id.bookmarked_addresses, "field 'addressLabel'", TextView.class);
        // Only the list itself is found here. No adapter or layout manager is set by the binder.
        target.rvAddresses = Utils.findRequiredViewAsType(source, R.id.rv_addresses, "field 'rvAddresses'", RecyclerView.class);
        target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", MaterialButton.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", MaterialButton.class);
        // Labels and then error texts follow, each paired with its form field by id prefix, for
        // example first_name with first_name_label and first_name_error.
        target.firstNameLabel = Utils.findRequiredViewAsType(source, R.id.first_name_label, "field 'firstNameLabel'", TextView.class);
        target.lastNameLabel = Utils.findRequiredViewAsType(source, R.id.last_name_label, "field 'lastNameLabel'", TextView.class);
        target.dateOfBirthLabel = Utils.findRequiredViewAsType(source, R.id.date_of_birth_label, "field 'dateOfBirthLabel'", TextView.class);
        target.genderLabel = Utils.findRequiredViewAsType(source, R.id.gender_label, "field 'genderLabel'", TextView.class);
        target.emailAddressLabel = Utils.findRequiredViewAsType(source, R.id.email_address_label, "field 'emailAddressLabel'", TextView.class);
        target.phoneNumberLabel = Utils.findRequiredViewAsType(source, R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        target.firstNameError = Utils.findRequiredViewAsType(source, R.id.first_name_error, "field 'firstNameError'", TextView.class);
        target.lastNameError = Utils.findRequiredViewAsType(source, R.id.last_name_error, "field 'lastNameError'", TextView.class);
        target.phoneNumberError = Utils.findRequiredViewAsType(source, R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        target.newPasswordError = Utils.findRequiredViewAsType(source, R.id.new_password_error, "field 'newPasswordError'", TextView.class);
        target.confirmPasswordError = Utils.findRequiredViewAsType(source, R.id.confirm_password_error, "field 'confirmPasswordError'", TextView.class);
        target.emailError = Utils.findRequiredViewAsType(source, R.id.email_error, "field 'emailError'", TextView.class);
        // Section containers. Each layout element must be of the cast class or a subclass, so
        // changing email_container away from a CardView breaks this line.
        target.genderContainer = Utils.findRequiredViewAsType(source, R.id.gender_container, "field 'genderContainer'", LinearLayout.class);
        target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", CardView.class);
        target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", LinearLayout.class);
        // The saved-cards list and its label are the last bindings, and, like the address list,
        // the list gets no adapter here.
        target.rvSavedCards = Utils.findRequiredViewAsType(source, R.id.rv_saved_cards, "field 'rvSavedCards'", RecyclerView.class);
        target.savedCardsLabel = Utils.findRequiredViewAsType(source, R.id.saved_cards_label, "field 'savedCardsLabel'", TextView.class);
    }

    /**
     * No field is cleared, so the activity still holds its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
