package com.ixravel.auth.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import signin.AuthPresenter;

/**
 * Forgot-password dialog of the sign-in page: the phone number or email of the account goes to
 * the sign-in page's presenter, which asks the backend for a reset; the page shows the outcome and
 * closes this dialog on success.
 */
public final class ForgotPasswordDialogFragment extends DialogFragment {

    /** The sign-in page's presenter, set by whoever shows the dialog. */
    public AuthPresenter presenter;

    public EditText username;
    public TextView error;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_forgot_password, container, false);
        AppCache cache = AppCache.getInstance();
        TextView title = view.findViewById(R.id.forgot_title);
        title.setText(cache.translateWithFallback("forgot_password", "Forgot password"));
        username = view.findViewById(R.id.forgot_username);
        username.setHint(cache.translateWithFallback("enter_mobile_or_email_address", "Phone number or email"));
        error = view.findViewById(R.id.forgot_error);
        MaterialButton submit = view.findViewById(R.id.forgot_submit);
        submit.setText(cache.translateWithFallback("reset_password", "Reset password"));
        submit.setOnClickListener(v -> {
            showError("");
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLoadingDialog();
            }
            if (presenter != null) {
                presenter.resetPassword(username.getText().toString().trim());
            }
        });
        MaterialButton cancel = view.findViewById(R.id.forgot_cancel);
        cancel.setText(cache.translateWithFallback("cancel", "Cancel"));
        cancel.setOnClickListener(v -> dismiss());
        return view;
    }

    /** Shows the error under the field; "" hides it. */
    public void showError(String message) {
        if (error == null) {
            return;
        }
        error.setText(message);
        error.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
