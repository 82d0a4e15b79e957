/*
 * Dialog fragment whose view is the password-changed layout. Its single message text is set from
 * the translation cache each time the view is created, with English as the fallback. No listeners
 * or arguments are set here.
 */
package com.ixravel.account.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tazaj.tazaapp.R;

import app.core.AppCache;

/** Tells the user that the new password was saved; the account screen closes it shortly after. */
public final class AccountDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.dialog_account_password_changed, container, false);
        TextView message = view.findViewById(R.id.message);
        message.setText(AppCache.getInstance().translateWithFallback("password_changed",
                "Your password was changed."));
        return view;
    }
}
