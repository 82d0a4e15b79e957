/*
 * Password change form. onCreate binds the views with ButterKnife, hides the header's action
 * button and cart, sets translated labels and wires the confirm button to submit. submit checks
 * all three fields in one pass, then sends the current and new passwords through AccountRepository
 * behind a loading dialog. On success it stores the new password in AuthManager, shows a toast and
 * finishes. On error it puts the backend's message under the current-password field.
 */
package com.ixravel.account.views;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.auth.AccountRepository;
import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import app.core.AuthManager;
import app.network.ResponseCallback;

/**
 * Changes the signed-in customer's password: the current one, the new one (at least 6
 * characters) and its confirmation; the backend checks the current password.
 */
public class ChangePasswordActivity extends BaseActivity {

    public TextView title;
    public MaterialButton back;
    public MaterialButton action;
    public ConstraintLayout cart;
    public MaterialButton confirm;
    public TextView currentPasswordLabel;
    public TextView newPasswordLabel;
    public TextView confirmNewPasswordLabel;
    public EditText currentPassword;
    public EditText newPassword;
    public EditText confirmNewPassword;
    public TextView currentPasswordError;
    public TextView newPasswordError;
    public TextView confirmNewPasswordError;

    /**
     * Every label and error message passes through here, so each one has an English fallback when
     * its key has no translation.
     */
    private static String text(String key, String fallback) {
        return AppCache.getInstance().translateWithFallback(key, fallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView and come before any field is used, otherwise the
        // fields are still null.
        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        action.setVisibility(View.GONE);
        cart.setVisibility(View.GONE);
        back.setOnClickListener(v -> onBackPressed());
        title.setText(text("change_password", "Change password"));
        back.setText(text("back", "Back"));
        currentPasswordLabel.setText(text("current_password_caps", "CURRENT PASSWORD"));
        newPasswordLabel.setText(text("new_password_caps", "NEW PASSWORD"));
        confirmNewPasswordLabel.setText(text("confirm_new_password_caps", "CONFIRM NEW PASSWORD"));
        confirm.setText(text("change_password_caps", "CHANGE PASSWORD"));
        confirm.setOnClickListener(v -> submit());
    }

    private void submit() {
        String current = currentPassword.getText().toString();
        // The new password is trimmed but the current one is not: "  abc123  " becomes "abc123"
        // and passes the six-character check, while spaces in the current password are sent as
        // typed.
        String password = newPassword.getText().toString().trim();
        boolean valid = showError(currentPasswordError, current.isEmpty()
                ? text("current_password_required", "Enter your current password") : "");
        // The non-short-circuit &= keeps every showError call running, so all three fields show or
        // clear their errors in one pass even after one fails.
        valid &= showError(newPasswordError, password.length() < 6
                ? text("password_length", "The password must have at least 6 characters") : "");
        // The confirmation is trimmed the same way, so "abc123 " matches a new password of
        // "abc123".
        valid &= showError(confirmNewPasswordError, !password.equals(confirmNewPassword.getText().toString().trim())
                ? text("passwords_do_not_match", "The passwords do not match") : "");
        if (!valid) {
            return;
        }
        // The loading dialog stays up until one of the two callbacks dismisses it.
        showLoadingDialog();
        AccountRepository.getInstance().changePassword(current, password, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissDialogs();
                // The stored password becomes the trimmed value that was actually sent.
                AuthManager.getInstance().setPassword(password);
                Toast.makeText(ChangePasswordActivity.this, text("password_changed", "Your password was changed."),
                        Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(Object error) {
                dismissDialogs();
                // errorText also reports the error to ErrorHandler. Whatever the cause, the
                // message is placed under the current-password field.
                showError(currentPasswordError, AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    /** Shows message under the field (an empty one hides it); true when there is no error. */
    private static boolean showError(TextView error, String message) {
        error.setText(message);
        error.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        return message.isEmpty();
    }
}
