/*
 * Verifies a phone number with a code sent to it. onCreate reads the arguments, strips the phone
 * to digits and creates a VerificationPresenterImpl for this view, which onViewCreated starts once
 * every view is looked up. setupViews shows the phone row and send button only when no phone came
 * in; send builds the full number and submits it, and verify checks the typed code as a guest or
 * as a registered account. onRetry clears the host's dialogs, tells the parent fragment and
 * closes.
 */
package com.ixravel.verification.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.ixravel.auth.views.SignInFragment;
import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import java.util.HashMap;

import app.core.AppCache;
import auth.AuthView;
import verification.VerificationPresenter;
import verification.VerificationPresenterImpl;
import verification.VerificationView;

/**
 * Dialog asking for the code sent to the phone (arguments guest, customer_id, email, password,
 * phone_number). Without a phone number it first asks for one and has a code sent to it. A checked
 * code signs the account in; the dialog then tells its parent screen (the guest screen's
 * onLoginSuccess, the auth screen's onRetryRequested) and closes.
 */
public class VerifyCodeDialogFragment extends DialogFragment implements VerificationView {

    public VerificationPresenter presenter;
    /** The account the code is for ("" for a guest). */
    public String requestId = "";
    /** The phone the code was sent to, as digits with its dial code. */
    public String fullPhone = "";
    public boolean guest;
    public String email = "";
    public String password = "";

    public TextView title;
    public View phoneRow;
    public TextView phoneNumberPrefix;
    public EditText phoneNumber;
    public TextView phoneNumberError;
    public MaterialButton send;
    public EditText code;
    public MaterialButton verify;
    public MaterialButton close;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        guest = arguments.getBoolean("guest");
        // nonNull turns missing string arguments into "", so later string calls never see null.
        requestId = nonNull(arguments.getString("customer_id"));
        email = nonNull(arguments.getString("email"));
        password = nonNull(arguments.getString("password"));
        // Every non-digit is removed, e.g. "+1 (555) 010-2000" becomes "15550102000"; an empty
        // result makes setupViews ask for the phone.
        fullPhone = nonNull(arguments.getString("phone_number")).replaceAll("[^0-9]", "");
        // Built before any view exists; start waits until onViewCreated, after onCreateView has
        // found the views the setup methods touch.
        presenter = new VerificationPresenterImpl(this);
    }

    private static String nonNull(String text) {
        return text != null ? text : "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_verify_code, container, false);
        title = view.findViewById(R.id.verify_title);
        phoneRow = view.findViewById(R.id.verify_phone_row);
        phoneNumberPrefix = view.findViewById(R.id.verify_phone_prefix);
        phoneNumber = view.findViewById(R.id.verify_phone_number);
        phoneNumberError = view.findViewById(R.id.verify_phone_error);
        send = view.findViewById(R.id.verify_send);
        code = view.findViewById(R.id.verify_code);
        verify = view.findViewById(R.id.verify_submit);
        close = view.findViewById(R.id.verify_close);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (VerificationPresenter) presenter;
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupViews() {
        boolean askPhone = fullPhone.isEmpty();
        phoneRow.setVisibility(askPhone ? View.VISIBLE : View.GONE);
        send.setVisibility(askPhone ? View.VISIBLE : View.GONE);
        java.util.List<com.ixravel.solosdk.api.models.objects.AllowedCountries> countries =
                AppCache.getInstance().getConfig().getAllowedCountries();
        // The first allowed country supplies the dial code; an empty list leaves no prefix, and
        // the full number is then only the local digits.
        phoneNumberPrefix.setText(countries.isEmpty() ? "" : countries.get(0).getDialCode());
        send.setOnClickListener(v -> {
            String local = phoneNumber.getText().toString().trim().replaceAll("[^0-9]", "");
            // The plus is dropped and one leading zero of the local number removed, e.g. prefix
            // "+44" and "07700 900123" give "447700900123".
            fullPhone = phoneNumberPrefix.getText().toString().trim().replace("+", "")
                    + (local.startsWith("0") ? local.substring(1) : local);
            presenter.submitCode(requestId, fullPhone);
        });
        verify.setOnClickListener(v -> {
            // The loading dialog goes up before the check; onRetry clears it through the host's
            // dismissDialogs.
            showLoading();
            String entered = code.getText().toString().trim();
            // A guest check sends only the phone and the code; otherwise the account id, email and
            // password go along too.
            if (guest) {
                presenter.verifyGuestPhone(fullPhone, entered);
            } else {
                presenter.verifyRegisteredPhone(requestId, email, password, fullPhone, entered);
            }
        });
        close.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setupTranslations() {
        AppCache cache = AppCache.getInstance();
        title.setText(cache.translateWithFallback("enter_verification_code", "Enter the verification code"));
        code.setHint(cache.translateWithFallback("verification_code", "Verification code"));
        phoneNumber.setHint(cache.translateWithFallback("enter_phone_number", "Phone number"));
        send.setText(cache.translateWithFallback("send_verification_code", "Send code"));
        verify.setText(cache.translateWithFallback("verify_number", "Verify"));
        close.setText(cache.translateWithFallback("cancel", "Cancel"));
    }

    /** Puts a code read from the SMS into the code field. */
    public void setVerificationCode(String verificationCode) {
        // Before onCreateView the field is null, so a code read from an SMS at that point is
        // dropped.
        if (code != null && verificationCode != null) {
            code.setText(verificationCode);
        }
    }

    private BaseActivity host() {
        FragmentActivity activity = getActivity();
        // Null when the activity is missing or not a BaseActivity; loading, alerts and event
        // logging are then skipped.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    private void showLoading() {
        BaseActivity host = host();
        if (host != null) {
            host.showLoadingDialog();
        }
    }

    @Override
    public void showPhoneError(String error) {
        if (phoneNumberError == null) {
            return;
        }
        phoneNumberError.setText(error);
        // error must not be null; an empty string hides the error line and any other text shows
        // it.
        phoneNumberError.setVisibility(error.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAlert(String message) {
        BaseActivity host = host();
        if (host != null) {
            host.showAlertDialog("", message);
        }
    }

    @Override
    public void onComplete(String message) {
    }

    @Override
    public void onOpen() {
        // A code was sent, so phone entry and send are hidden and only code entry remains.
        phoneRow.setVisibility(View.GONE);
        send.setVisibility(View.GONE);
        if (getContext() != null) {
            Toast.makeText(getContext(), AppCache.getInstance().translateWithFallback("verification_code_sent",
                    "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onRetry() {
        BaseActivity host = host();
        if (host != null) {
            host.dismissDialogs();
        }
        Fragment parent = getParentFragment();
        // AuthView is checked first, so a parent that also implements SignInListener gets only
        // onLoginSuccess.
        if (parent instanceof AuthView) {
            ((AuthView) parent).onLoginSuccess();
        } else if (parent instanceof SignInFragment.SignInListener) {
            ((SignInFragment.SignInListener) parent).onRetryRequested();
        }
        // isAdded avoids dismissing a detached fragment, and the state-loss variant still works
        // after the activity has saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> data, String sessionId, double revenue) {
        BaseActivity host = host();
        if (host != null) {
            // Only the event name and data are forwarded; sessionId and revenue are replaced by
            // null and 0.
            host.logEventAttributesMetric(eventName, data, null, 0);
        }
    }
}
