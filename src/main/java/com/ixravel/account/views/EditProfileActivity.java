/*
 * Lets the user edit their profile and delete saved cards. The presenter does the loading and
 * checking and reports back through the SignInView callbacks. onCreate inflates the layout, binds
 * the annotated fields and creates the presenter. Each onResume restarts the presenter, fetches
 * the account and passes in the "locations" extra. The presenter then calls populateFields,
 * showAddresses, the error setters and onProfileUpdated. setupViews wires the buttons and refills
 * the saved-cards list from AppCache into the same list object its adapter holds. The update
 * button checks locally that the two new passwords match before it hands the trimmed values to
 * updateProfile.
 */
package com.ixravel.account.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.x0_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.account.adapters.AccountDeleteSavedCardsAdapter;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tazaj.tazaapp.R;

import account.AccountAddressAdapter;
import account.AccountSpinnerAdapter;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.PriceFormatter2;
import app.listeners.ClickDispatcher;
import app.listeners2.DialogCancelClickListener;
import app.listeners2.SwitchingClickListener;
import app.payment.dispatch.CallbackDispatcher;

import editprofile.DateCancelClickListener;
import editprofile.DateSelectClickListener;
import editprofile.DateSetListener;
import editprofile.DeleteAccountClickListener;
import editprofile.GenderSelectedListener;
import editprofile.PhoneNumberTextWatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import britevia.DeleteCardDialogFragment;

import presenters.AccountPresenter;
import presenters.AccountPresenterImpl;
import presenters.SignInView;

/**
 * Several SignInView callbacks are left empty near the end because this screen has nothing to show
 * for them.
 */
public class EditProfileActivity extends BaseActivity implements SignInView {

    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.back)
    public MaterialButton back;

    @BindView(R.id.cart)
    public ConstraintLayout cart;

    @BindView(R.id.first_name)
    public EditText firstName;

    @BindView(R.id.last_name)
    public EditText lastName;

    @BindView(R.id.date_of_birth)
    public TextView dateOfBirth;

    @BindView(R.id.gender)
    public Spinner genderSpinner;

    @BindView(R.id.phone_number)
    public EditText phoneNumber;

    @BindView(R.id.email_address)
    public EditText email;

    @BindView(R.id.new_password)
    public EditText newPassword;

    @BindView(R.id.confirm_password)
    public EditText confirmPassword;

    @BindView(R.id.bookmarked_addresses)
    public TextView addressLabel;

    @BindView(R.id.rv_addresses)
    public RecyclerView rvAddresses;

    @BindView(R.id.update)
    public MaterialButton update;

    @BindView(R.id.delete)
    public MaterialButton delete;

    @BindView(R.id.first_name_label)
    public TextView firstNameLabel;

    @BindView(R.id.last_name_label)
    public TextView lastNameLabel;

    @BindView(R.id.date_of_birth_label)
    public TextView dateOfBirthLabel;

    @BindView(R.id.gender_label)
    public TextView genderLabel;

    @BindView(R.id.email_address_label)
    public TextView emailAddressLabel;

    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;

    @BindView(R.id.first_name_error)
    public TextView firstNameError;

    @BindView(R.id.last_name_error)
    public TextView lastNameError;

    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;

    @BindView(R.id.new_password_error)
    public TextView newPasswordError;

    @BindView(R.id.confirm_password_error)
    public TextView confirmPasswordError;

    @BindView(R.id.email_error)
    public TextView emailError;

    @BindView(R.id.gender_container)
    public LinearLayout genderContainer;

    @BindView(R.id.email_container)
    public CardView emailContainer;

    @BindView(R.id.password_container)
    public LinearLayout passwordContainer;

    /**
     * Created in onCreate, and setPresenter can swap it out. Every presenter call in this class
     * goes through this field.
     */
    public AccountPresenter presenter;

    /**
     * Built once, on the first setupViews call, and reused afterwards. It holds a reference to
     * savedCards.
     */
    public AccountDeleteSavedCardsAdapter savedCardsAdapter;

    public DeleteCardDialogFragment dialogManager;


    /**
     * The adapter shares this list object. It must be refilled in place and never reassigned, or
     * the adapter would keep showing the old list.
     */
    public ArrayList savedCards = new ArrayList<>();

    /**
     * Kept so that populateFields can detach the previous watcher before it writes new text.
     */
    private PhoneNumberTextWatcher phoneNumberTextWatcher;

    @BindView(R.id.rv_saved_cards)
    public RecyclerView rvSavedCards;

    @BindView(R.id.saved_cards_label)
    public TextView savedCardsLabel;

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupViews() {
        back.setVisibility(View.VISIBLE);
        cart.setVisibility(View.GONE);
        back.setOnClickListener(new ClickDispatcher(this, 3));
        genderContainer.setOnClickListener(new DialogCancelClickListener(this, 2));
        // The same concept-key check appears in populateFields. When it matches, the email row is
        // hidden here and made editable there.
        if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            emailAddressLabel.setVisibility(View.GONE);
            emailContainer.setVisibility(View.GONE);
        }
        // The Done key on the last field acts like a tap on update and then closes the keyboard.
        // Returning true consumes the action, and any other action returns false so the default
        // handling runs.
        confirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    update.performClick();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(confirmPassword.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The loading dialog opens before the check below. On a mismatch,
                // showConfirmPasswordError closes it again, because its message is not empty.
                showLoadingDialog();
                String confirmText = Objects.requireNonNull(confirmPassword.getText().toString());
                // Both sides are trimmed before comparing, so "abc " matches "abc". Two empty
                // fields also match, which lets a profile update go through without a new
                // password.
                if (!confirmText.trim().equals(newPassword.getText().toString().trim())) {
                    showConfirmPasswordError(AppCache.getInstance().translateWithFallback("passwords_do_not_match", "Passwords do not match"));
                    return;
                }
                // The phone text is trimmed and has every "+" removed before PriceFormatter2
                // converts it. The email sent comes from the signed-in user's stored attributes,
                // not from the email field. The date of birth is sent as the displayed text,
                // without trimming.
                presenter.updateProfile(firstName.getText().toString().trim(), lastName.getText().toString().trim(), dateOfBirth.getText().toString(), (String) genderSpinner.getSelectedItem(), PriceFormatter2.toRawPhoneNumber(phoneNumber.getText().toString().trim().replace("+", "")), AuthManager.getInstance().getCurrentUser().getAttributes().getEmail(), newPassword.getText().toString().trim());
            }
        });

        if (savedCardsAdapter == null) {
            savedCardsAdapter = new AccountDeleteSavedCardsAdapter(savedCards, new CallbackDispatcher(this, 12));
        }
        rvSavedCards.setAdapter(savedCardsAdapter);

        // Clearing and refilling in place keeps the adapter and this list in step. The label hides
        // when the cache holds no cards, and notifyDataSetChanged redraws the list.
        savedCards.clear();
        savedCards.addAll(AppCache.getInstance().getCustomerCards());
        savedCardsLabel.setVisibility(savedCards.isEmpty() ? View.GONE : View.VISIBLE);
        savedCardsAdapter.notifyDataSetChanged();

    }

    /**
     * Each label gets its text from a translation key. Some calls also pass an English fallback
     * for when the key has no translation.
     */
    @Override
    public final void setupTranslations() {
        com.checkout.frames.di.component.d_2.setTranslatedText("back", back);
        androidx.recyclerview.widget.Translations.setTranslatedText("account", title);
        androidx.recyclerview.widget.Translations.setTranslatedText("first_name", firstNameLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("last_name", "LAST NAME", lastNameLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("date_of_birth_caps", "DATE OF BIRTH", dateOfBirthLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("gender_caps", "GENDER", genderLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("email_address", emailAddressLabel);
        androidx.recyclerview.widget.Translations.setTranslatedText("phone_number", phoneNumberLabel);
        firstName.setHint(AppCache.getInstance().translate("enter_first_name"));
        lastName.setHint(AppCache.getInstance().translate("enter_last_name"));
        phoneNumber.setHint(AppCache.getInstance().translate("enter_phone_number_caps"));
        email.setHint(AppCache.getInstance().translate("enter_email"));
        newPassword.setHint(AppCache.getInstance().translate("enter_new_password"));
        confirmPassword.setHint(AppCache.getInstance().translate("confirm_new_password"));
        androidx.recyclerview.widget.Translations.setTranslatedText("bookmarked_addresses_caps", addressLabel);
        android.support.v4.media.b_2.setTranslatedText("update_account_caps", "UPDATE", update);
        android.support.v4.media.b_2.setTranslatedText("delete_account_caps", "DELETE ACCOUNT", delete);
        // The translated text is upper-cased after lookup, so a lower-case translation still shows
        // in capitals.
        savedCardsLabel.setText(AppCache.getInstance().translateWithFallback("saved_cards", "SAVED CARDS").toUpperCase());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the views up in it and
        // throws if a required one is missing.
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        presenter = new AccountPresenterImpl(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // This runs on every resume, not only on the first, so returning to the screen reloads the
        // account details. The "locations" extra falls back to "" when the key is absent.
        presenter.start();
        presenter.fetchAccountDetails();
        presenter.handleLocations(getIntent().getExtras().getString("locations", ""));
    }

    @Override
    public final void setPresenter(Object presenter) {
        // The cast throws ClassCastException if the object passed is not an AccountPresenter.
        this.presenter = (AccountPresenter) presenter;
    }

    @Override
    public final void onProfileUpdated() {

        // Closes the loading dialog, shows a toast, then goes back and finishes the activity. A
        // NullPointerException in these steps is swallowed, and the method simply stops.
        try {
            dismissDialogs();
            Toast.makeText(this, AppCache.getInstance().translate("profile_updated"), Toast.LENGTH_SHORT).show();
            onBackPressed();
            finish();
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public final void showPasswordChangedDialog() {
        // The success dialog replaces any loading dialog. A task is posted to run 2300 ms later on
        // the Handler of the calling thread, and that thread needs a Looper.
        dismissDialogs();
        AccountDialogFragment dialog = new AccountDialogFragment();
        dialog.show(getSupportFragmentManager(), "AccountDialogFragment");
        try {
            new Handler().postDelayed(new x0_2(this, 15), 2300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showAddresses(ArrayList<Address> addresses) {
        // A non-empty list shows the label and gets a new adapter built from the presenter. An
        // empty list hides the label, and the line below hides the list as well.
        if (addresses.size() > 0) {
            addressLabel.setVisibility(View.VISIBLE);
            AccountAddressAdapter accountAddressAdapter = new AccountAddressAdapter(presenter, true);
            rvAddresses.setAdapter(accountAddressAdapter);
        } else {
            addressLabel.setVisibility(View.GONE);
        }

        rvAddresses.setVisibility(addresses.size() > 0 ? View.VISIBLE : View.GONE);
        dismissDialogs();
    }

    @Override
    public final void showAlert(String message) {
        // The alert is shown with an empty title and the message as its body.
        showAlertDialog("", message);
    }


    /**
     * The six error setters follow the same rule. An empty message hides the error text. A
     * non-empty message shows it and closes the loading dialog that the update button opened.
     */
    @Override
    public final void showFirstNameError(String message) {
        if (message.isEmpty()) {
            firstNameError.setVisibility(View.GONE);
        } else {
            firstNameError.setText(message);
            firstNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public final void showLastNameError(String message) {
        if (message.isEmpty()) {
            lastNameError.setVisibility(View.GONE);
        } else {
            lastNameError.setText(message);
            lastNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public final void showNewPasswordError(String message) {
        if (message.isEmpty()) {
            newPasswordError.setVisibility(View.GONE);
        } else {
            newPasswordError.setText(message);
            newPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public final void showConfirmPasswordError(String message) {
        if (message.isEmpty()) {
            confirmPasswordError.setVisibility(View.GONE);
        } else {
            confirmPasswordError.setText(message);
            confirmPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public final void showPhoneNumberError(String message) {
        if (message.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(message);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public final void showEmailError(String message) {
        if (message.isEmpty()) {
            emailError.setVisibility(View.GONE);
        } else {
            emailError.setText(message);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public final void onMessageShown(String message) {
    }

    @Override
    public final void onEmailSent(String msg) {
    }

    @Override
    public final void hideAddresses() {
        addressLabel.setVisibility(View.GONE);
        rvAddresses.setVisibility(View.GONE);
    }

    @Override
    public final void populateFields(String firstNameText, String lastNameText, String genderText, String phoneNumberText, String emailText) {
        // Text replaces whatever the field already holds.
        firstName.setText(firstNameText);
        lastName.setText(lastNameText);
        List<String> genderList = presenter.getGenders();
        ArrayAdapter<String> viewAdapter = new AccountSpinnerAdapter(this, genderList);
        viewAdapter.setDropDownViewResource(R.layout.item_account_spinner);
        genderSpinner.setAdapter(viewAdapter);
        // The spinner gets its position from the presenter's gender list. The selection listener
        // is attached only after this first selection is set.
        genderSpinner.setSelection(presenter.getGenderPosition(genderText));
        genderSpinner.setOnItemSelectedListener(new GenderSelectedListener(this));

        // With the matching concept key, the first character of the stored number is replaced by
        // the concept's dialing code. For example, "0123" with code "+9" becomes "+9123". In that
        // case the email is editable and the phone is locked. Otherwise the email is locked and
        // the phone's enabled state is left as it was.
        if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            phoneNumberText = AppCache.getInstance().getConcept().getDialingCode() + phoneNumberText.substring(1);
            email.setEnabled(true);
            phoneNumber.setEnabled(false);
        } else {
            email.setEnabled(false);
        }

        // Removing the old watcher before setText means the programmatic text does not trigger it,
        // and repeated populateFields calls do not stack watchers.
        if (phoneNumberTextWatcher != null) {
            phoneNumber.removeTextChangedListener(phoneNumberTextWatcher);
        }
        phoneNumber.setText(PriceFormatter2.toDisplayPhoneNumber(phoneNumberText));
        email.setText(emailText);

        // The new watcher is attached after the text is set, so it only sees edits the user makes
        // later.
        PhoneNumberTextWatcher textWatcher = new PhoneNumberTextWatcher(this);
        phoneNumber.addTextChangedListener(textWatcher);
        phoneNumberTextWatcher = textWatcher;
        // The delete button shows only when the account type equals "full", ignoring case. The
        // click listener is attached either way.
        boolean isGuestAccount = !AuthManager.getInstance().getCurrentUser().getAttributes().getAccountType()
                .equalsIgnoreCase("full");
        delete.setVisibility(isGuestAccount ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new DeleteAccountClickListener(this));
    }

    /**
     * Builds the date picker but does not show it. With no saved date, the picker starts at today
     * and the field shows a placeholder in the last-name hint colour. With a saved date, the
     * picker starts at dateObject and the field shows the saved text in black.
     */
    @Override
    public final void showDateOfBirthPicker(Date dateObject, String dateOfBirthText) {
        Calendar calendar = Calendar.getInstance();

        int color = 0;
        if (dateOfBirthText == null || dateOfBirthText.isEmpty()) {
            calendar.setTime(new Date());
            com.checkout.frames.di.component.a_2.setTranslatedText("select_dob", "Select date of birth",
                    dateOfBirth);
            color = lastName.getCurrentHintTextColor();
        } else {
            calendar.setTime(dateObject);
            dateOfBirth.setText(dateOfBirthText);
            color = Color.BLACK;
        }
        dateOfBirth.setTextColor(color);
        // Calendar.MONTH is zero-based, and so is the month DatePickerDialog expects, so it is
        // passed without adjustment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DateSetListener.INSTANCE,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The maximum date is the current moment, so a future date of birth cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

        // The select button's listener gets the same calendar that seeded the picker.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                AppCache.getInstance().translateWithFallback("select", "SELECT"),
                new DateSelectClickListener(this, datePickerDialog, calendar));

        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                AppCache.getInstance().translateWithFallback("cancel", "CANCEL"), DateCancelClickListener.INSTANCE);

        // A tap on the date field goes to a SwitchingClickListener that holds this dialog. Each
        // call replaces the previous dialog and listener.
        dateOfBirth.setOnClickListener(new SwitchingClickListener(datePickerDialog, 3));
    }

    /**
     * Points, data, visibility, loading and refresh callbacks are left empty; this screen does not
     * react to them.
     */
    @Override
    public final void onPointsLoaded(Double points) {

    }

    @Override
    public final void onDataLoaded() {
    }

    @Override
    public final void onVisibilityChanged(boolean show) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Only items is forwarded. The event name is always "MyAccountView", the reference is null and
     * the value is 0.0, whatever was passed in.
     */
    @Override
    public final void logEvent(String cartUpdatedEvent, HashMap<String, String> items, String referenceID, double value) {
        logEventAttributesMetric("MyAccountView", items, null, 0.0);
    }

    @Override
    public final void onRefresh() {

    }
}
