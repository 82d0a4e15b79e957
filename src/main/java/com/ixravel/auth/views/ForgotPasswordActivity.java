/*
 * Reads a phone number or email, asks AccountRepository to reset that account's password and shows
 * the result. A blank entry is refused without a request, a failure appears under the field, and
 * success opens an alert whose OK button finishes the activity. BaseActivity's loading dialog
 * covers the request; the success alert replaces it, and on error it is closed.
 */
package com.ixravel.auth.views;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.auth.AccountRepository;
import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import app.network.ResponseCallback;

/**
 * Legacy forgot-password screen (from SignInActivity): the phone number or email of the account
 * gets a password reset from the backend; the backend's message is shown and OK closes the screen.
 */
public class ForgotPasswordActivity extends BaseActivity {

    public EditText username;
    public TextView error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dialog_forgot_password);
        AppCache cache = AppCache.getInstance();
        ((TextView) findViewById(R.id.forgot_title)).setText(cache.translateWithFallback("forgot_password", "Forgot password"));
        username = findViewById(R.id.forgot_username);
        username.setHint(cache.translateWithFallback("enter_mobile_or_email_address", "Phone number or email"));
        error = findViewById(R.id.forgot_error);
        MaterialButton submit = findViewById(R.id.forgot_submit);
        submit.setText(cache.translateWithFallback("reset_password", "Reset password"));
        // The entry is trimmed before the check, so a field holding only spaces counts as empty.
        submit.setOnClickListener(v -> reset(username.getText().toString().trim()));
        MaterialButton cancel = findViewById(R.id.forgot_cancel);
        cancel.setText(cache.translateWithFallback("cancel", "Cancel"));
        cancel.setOnClickListener(v -> finish());
    }

    private void reset(String name) {
        AppCache cache = AppCache.getInstance();
        if (name.isEmpty()) {
            showError(cache.translateWithFallback("username_required", "Enter your phone number or email"));
            return;
        }
        // Clears an error left by an earlier attempt before the request starts.
        showError("");
        showLoadingDialog();
        AccountRepository.getInstance().resetPassword(name, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // showAlertDialog first closes the loading dialog, so no separate dismiss is
                // needed on this path.
                showAlertDialog("", AccountRepository.message(data, cache.translateWithFallback("password_reset_sent",
                        "A password reset link was sent")), cache.translate("ok"), (dialog, which) -> finish());
            }

            @Override
            public void onError(Object failure) {
                // On failure the screen stays open for another try.
                dismissDialogs();
                showError(AccountRepository.errorText(failure, cache.translateWithFallback("an_error_occurred", "An error occurred")));
            }
        });
    }

    private void showError(String message) {
        error.setText(message);
        // GONE rather than INVISIBLE, so an empty message also frees the label's space in the
        // layout.
        error.setVisibility(message.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
