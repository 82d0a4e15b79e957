package com.ixravel.auth.views;

import android.content.Intent;
import android.os.Bundle;

import com.ixravel.base.BaseActivity;

import signin.AuthPresenter;

/**
 * Legacy guest sign-in entry (from SignInActivity and SignUpActivity): opens the guest screen of
 * the auth flow (AuthActivity with guest=true) and closes; the origin flags go along.
 */
public class GuestActivity extends BaseActivity {

    /**
     * Signs in the account a Facebook answer names (see app.auth.FacebookResultCallback); none
     * while this screen only forwards to the auth flow.
     */
    public AuthPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AuthActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("guest", true);
        startActivity(intent);
        finish();
    }

    /** Shows a sign-in error over the screen, closing the loading dialog. */
    public void showError(String message) {
        dismissDialogs();
        showAlertDialog("", message);
    }
}
