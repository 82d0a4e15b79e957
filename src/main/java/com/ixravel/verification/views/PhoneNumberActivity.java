/*
 * Collects a phone number for verification. onCreate inflates the layout, binds the views, creates
 * a VerificationPresenterImpl around this activity and copies any extras it finds into fields, and
 * onResume calls presenter.start(). The input is prefilled from the phone_number extra and
 * reformatted on every edit. Tapping verify shows a loading dialog and hands the customer id and a
 * normalized number to the presenter. The presenter answers through showPhoneError, which shows or
 * hides the error line, and openCodeScreen, which forwards every carried extra plus the typed
 * number to CodeActivity.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import fonts.FontManager;

import app.core.PriceFormatter2;

import verification.VerificationPresenter;
import verification.VerificationPresenterImpl;
import verification.VerificationView;

import java.util.HashMap;

/**
 * Phone Number Verification View
 */
public class PhoneNumberActivity extends BaseActivity implements VerificationView {
    /**
     * Built in onCreate and replaceable through setPresenter; onResume calls start() on it, so it
     * must exist before the first resume.
     */
    public VerificationPresenter presenter;
    @BindView(R.id.back)
    public ImageButton back;

    @BindView(com.tazaj.tazaapp.R.id.title)
    public TextView title;
    @BindView(R.id.enter)
    public TextView enter;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.send)
    public TextView send;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    /**
     * Read from the incoming extras and passed on unchanged to CodeActivity in openCodeScreen;
     * nothing else in this class reads them.
     */
    public boolean orderHistory, cart, orderType, favoriteHome, favoriteMenuItem;
    /**
     * customerId goes to sendVerificationCode and phoneNumberExtra only seeds the input box; email
     * and password are just forwarded to CodeActivity.
     */
    public String customerId, phoneNumberExtra, email, password;
    @BindView(R.id.verify)
    public MaterialButton verify;

    /**
     * These defaults stay in place for any extra the launching intent omits, so the strings start
     * empty rather than null.
     */
    public PhoneNumberActivity() {
        orderHistory = false;
        cart = false;
        orderType = false;
        favoriteHome = false;
        favoriteMenuItem = false;
        customerId = "";
        phoneNumberExtra = "";
        email = "";
        password = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        ButterKnife.bind(this);
        presenter = new VerificationPresenterImpl(this);
        // Each field is overwritten only when its key is present; a present key whose value is
        // null leaves null in a string field.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("order_history")) {
                orderHistory = extras.getBoolean("order_history");
            }
            if (extras.containsKey("cart")) {
                cart = extras.getBoolean("cart");
            }
            if (extras.containsKey("order_type")) {
                orderType = extras.getBoolean("order_type");
            }
            if (extras.containsKey("favorite_home")) {
                favoriteHome = extras.getBoolean("favorite_home");
            }
            if (extras.containsKey("favorite_menu_item")) {
                favoriteMenuItem = extras.getBoolean("favorite_menu_item");
            }
            if (extras.containsKey("customer_id")) {
                customerId = extras.getString("customer_id");
            }
            if (extras.containsKey("phone_number")) {
                phoneNumberExtra = extras.getString("phone_number");
            }
            if (extras.containsKey("email")) {
                email = extras.getString("email");
            }
            if (extras.containsKey("password")) {
                password = extras.getString("password");
            }
        }
    }

    /**
     * Replaces what getIntent() returns, but extras are read only in onCreate, so the fields keep
     * their earlier values.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();
    }

    /**
     * Throws ClassCastException if the argument is not a VerificationPresenter.
     */
    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (VerificationPresenter) presenter;
    }

    @Override
    public final void setupFonts() {
        phoneNumber.setTypeface(FontManager.getInputTypeface());
    }

    @Override
    public final void setupTranslations() {
        androidx.recyclerview.widget.Translations.setTranslatedText("phone_verification", title);
        androidx.recyclerview.widget.Translations.setTranslatedText("enter_phone_number_caps", enter);
        androidx.recyclerview.widget.Translations.setTranslatedText("send_code_to_number", send);
        com.checkout.frames.di.component.d_2.setTranslatedText("send_verification_code", verify);
    }

    @Override
    public final void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Clearing then appending leaves the cursor after the prefilled text; the watcher is not
        // attached yet, so this prefill is formatted by this direct call only.
        phoneNumber.setText("");
        phoneNumber.append(PriceFormatter2.formatPhoneNumber(phoneNumberExtra));
        final TextWatcher txwatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // ignore

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // ignore
            }

            public void afterTextChanged(Editable s) {
                // The watcher detaches itself because the setText below would fire
                // afterTextChanged again and recurse without end; it is re-added once the
                // formatted text is in place.
                phoneNumber.removeTextChangedListener(this);
                String cleanString = phoneNumber.getText().toString();
                phoneNumber.setText(PriceFormatter2.formatPhoneNumber(cleanString));
                // setText resets the cursor, so it is put back at the end, even when the user was
                // editing in the middle.
                phoneNumber.setSelection(phoneNumber.getText().length());
                phoneNumber.addTextChangedListener(this);
            }
        };
        phoneNumber.addTextChangedListener(txwatcher);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The shown text is trimmed and every '+' removed before normalizing, so " +44 20
                // " becomes "44 20" ahead of normalizePhoneNumber.
                presenter.sendVerificationCode(customerId, PriceFormatter2.normalizePhoneNumber(phoneNumber.getText().toString().trim().replace("+", "")));
            }
        });
    }

    @Override
    public final void showPhoneError(String error) {
        // error must be non-null because isEmpty() is called on it; an empty string hides the line
        // and leaves the loading dialog open, while any other text is shown and the dialogs are
        // dismissed.
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public final void onComplete(String message) {
    }

    @Override
    public final void onSuccess(String message) {

    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final void openCodeScreen() {
        Intent intent = new Intent(PhoneNumberActivity.this, CodeActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        // Sends the formatted, trimmed text as displayed, not the normalized number given to the
        // presenter.
        intent.putExtra("phone_number", phoneNumber.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public final void showAlert(String message) {
        showAlertDialog("", message);
    }

    @Override
    public final void logEvent(String eventName, HashMap<String, String> data, String sessionId, double revenue) {
        logEventAttributesMetric(eventName, data, null, 0);
    }
}
